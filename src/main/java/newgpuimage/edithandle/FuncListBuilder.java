/*
 * A fluent setter chain for a FuncBottomListView. Each method stores one value in a
 * package-private field and returns the builder, and into() hands the builder itself to the view,
 * which keeps it and reads these fields on every refresh.
 */
package newgpuimage.edithandle;

import android.content.Context;

import java.util.ArrayList;

/**
 * Collects a list's settings and items; into(view) hands them to the view. A list is a row unless
 * horizontal(false) is set. circular is only kept.
 */
public class FuncListBuilder {
    /**
     * Optional; the list calls it only when it is set.
     */
    FuncItemListener listener;
    /**
     * All zero by default; spacing is in dp, and a selectedColor of 0 means a clear selected
     * background and a white indicator.
     */
    int backgroundColor, selectedColor, spacing;
    boolean showIndicator, showDivider, circular, horizontal = true;
    /**
     * The view keeps this same list, not a copy.
     */
    ArrayList<? extends FilterItem> items;

    /**
     * The context is not used; every call returns a fresh builder.
     */
    public static FuncListBuilder with(Context context) {
        return new FuncListBuilder();
    }

    public FuncListBuilder listener(FuncItemListener listener) {
        this.listener = listener;
        return this;
    }

    public FuncListBuilder backgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public FuncListBuilder selectedColor(int color) {
        selectedColor = color;
        return this;
    }

    public FuncListBuilder showIndicator(boolean show) {
        showIndicator = show;
        return this;
    }

    public FuncListBuilder showDivider(boolean show) {
        showDivider = show;
        return this;
    }

    public FuncListBuilder spacing(int dp) {
        spacing = dp;
        return this;
    }

    public FuncListBuilder circular(boolean circular) {
        this.circular = circular;
        return this;
    }

    public FuncListBuilder horizontal(boolean horizontal) {
        this.horizontal = horizontal;
        return this;
    }

    public FuncListBuilder items(ArrayList<? extends FilterItem> items) {
        this.items = items;
        return this;
    }

    /**
     * The view keeps this builder, so setter calls made afterwards take effect at the view's next
     * refresh.
     */
    public void into(FuncBottomListView view) {
        view.setup(this);
    }
}
