/*
 * Base for compound views that inflate a layout straight into this FrameLayout and then bind the
 * subclass's annotated fields.
 */
package util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

/**
 * Compound view base: subclasses inflate their layout into themselves and get their fields bound.
 */
public class BaseView extends FrameLayout {

    public BaseView(Context context) {
        super(context);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void inflateLayout(int layoutId) {
        // Passing true for attachToRoot makes the layout's views children of this view, and
        // binding must come after it so those views exist when they are looked up.
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        // Finds <Class>_ViewBinding by name; the view itself is the source.
        ButterKnife.bind(this);
    }
}
