/*
 * Binds the main editing screen's views into fields of the target activity and wires two buttons
 * to its handlers, in ButterKnife style. The constructor looks up each view by id in source, and
 * unbind later clears every field and both listeners. Each lookup fails at once when the id is
 * absent or the view has the wrong type, and the message names the field and, for buttons, the
 * method. The two clickable views are also held in this binding's own fields, so unbind can still
 * reach them after the target's fields are nulled.
 */
package cn.seldeno.edithandle.newcode;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.seldeno.edithandle.newcode.view.MainBottomBar;

import com.analoglook.lightpink.filter2.R;

import newgpuimage.edithandle.FuncBottomListView;

import util.MainTopBar;
import util.TwoLineSeekBar;

/**
 * Generic in T so that a subclass of the activity can use this binding with its own fields.
 */
public class MainViewActivity_ViewBinding<T extends MainViewActivity> implements Unbinder {
    /**
     * Null after unbind; a second unbind then throws.
     */
    protected T target;
    /**
     * Held only so that unbind can remove the click listener from this view.
     */
    private View viewArrowdown;
    private View viewRandomFilter;

    @UiThread
    public MainViewActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.adContainerView = Utils.findRequiredViewAsType(source, R.id.adContainerView, "field 'adContainerView'", FrameLayout.class);
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", MainTopBar.class);
        target.mimageContainer = Utils.findRequiredViewAsType(source, R.id.imagecontainer, "field 'mimageContainer'", FrameLayout.class);
        target.mainbottombar = Utils.findRequiredViewAsType(source, R.id.func_bottombar, "field 'mainbottombar'", MainBottomBar.class);
        target.filterhandlecontianer = Utils.findRequiredViewAsType(source, R.id.filterhandlecontianer, "field 'filterhandlecontianer'", FrameLayout.class);
        // findRequiredView followed by castView, rather than findRequiredViewAsType, keeps a plain
        // View reference for attaching the listener.
        view = Utils.findRequiredView(source, R.id.arrowdownbutton, "field 'arrowdownbutton' and method 'onArrowdownClicked'");
        target.arrowdownbutton = Utils.castView(view, R.id.arrowdownbutton, "field 'arrowdownbutton'", ImageButton.class);
        viewArrowdown = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // first one, so a double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Captures the final constructor parameter, not this.target, so the listener would
                // still reach the activity after unbind if unbind did not remove it.
                target.onArrowdownClicked();
            }
        });
        target.bottomcontainer = Utils.findRequiredViewAsType(source, R.id.bottomcontainer, "field 'bottomcontainer'", FrameLayout.class);
        target.adjustseekbar = Utils.findRequiredViewAsType(source, R.id.adjustseekbar, "field 'adjustseekbar'", TwoLineSeekBar.class);
        target.lightshadowfilterlistview = Utils.findRequiredViewAsType(source, R.id.lightshadowfilterlistview, "field 'lightshadowfilterlistview'", FuncBottomListView.class);
        target.filterListView = Utils.findRequiredViewAsType(source, R.id.filterlistview, "field 'filterListView'", FuncBottomListView.class);
        target.adjustListView = Utils.findRequiredViewAsType(source, R.id.adjustlistview, "field 'adjustListView'", FuncBottomListView.class);
        view = Utils.findRequiredView(source, R.id.randomfilterbutton, "field 'randomfilterbutton' and method 'onRandomFilterButtonClicked'");
        target.randomfilterbutton = Utils.castView(view, R.id.randomfilterbutton, "field 'randomfilterbutton'", ImageButton.class);
        // Same pattern as the arrow button: the view is kept here for unbind.
        viewRandomFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRandomFilterButtonClicked();
            }
        });
        target.mSeekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekbar'", TwoLineSeekBar.class);
        target.originiamgeview = Utils.findRequiredViewAsType(source, R.id.originiamgeview, "field 'originiamgeview'", ImageView.class);
        target.showProgressTextView = Utils.findRequiredViewAsType(source, R.id.showprogresstextview, "field 'showProgressTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, because this.target is nulled as the last step.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.adContainerView = null;
        target.topbar = null;
        target.mimageContainer = null;
        target.mainbottombar = null;
        target.filterhandlecontianer = null;
        target.arrowdownbutton = null;
        target.bottomcontainer = null;
        target.adjustseekbar = null;
        target.lightshadowfilterlistview = null;
        target.filterListView = null;
        target.adjustListView = null;
        target.randomfilterbutton = null;
        target.mSeekbar = null;
        target.originiamgeview = null;
        target.showProgressTextView = null;
        // The listeners are removed through the binding's own references, because the target's
        // matching fields were already cleared above.
        viewArrowdown.setOnClickListener(null);
        viewArrowdown = null;
        viewRandomFilter.setOnClickListener(null);
        viewRandomFilter = null;
        this.target = null;
    }
}
