/*
 * Binds and unbinds ImageTextButton's two child views by id. The constructor looks up imageview
 * and textview inside source and assigns them, and findRequiredViewAsType fails if either view is
 * missing or has the wrong type. unbind nulls both fields and drops the target.
 */
package cn.seldeno.edithandle.newcode.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.analoglook.lightpink.filter2.R;

import me.grantland.widget.AutofitTextView;

public class ImageTextButton_ViewBinding<T extends ImageTextButton> implements Unbinder {
    protected T target;

    @UiThread
    public ImageTextButton_ViewBinding(T target, View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageView'", ImageView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textView'", AutofitTextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Because the target is set to null below, calling unbind a second time throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.imageView = null;
        target.textView = null;
        this.target = null;
    }
}
