/*
 * Draws a scrollable list of FilterItem entries using the settings handed over by FuncListBuilder,
 * and rebuilds every child view on each refresh. The selected index, the purchased flag and the
 * per-item thumbnails live in fields, so a rebuild after setDataList or setHasPurchase keeps them
 * and reapplies the selection mark. A tap marks the entry and then calls the builder's listener;
 * setItemSelected marks an entry without calling it.
 */
package newgpuimage.edithandle;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.base.util.DensityUtils;

import com.analoglook.lightpink.filter2.R;

import java.util.ArrayList;
import java.util.HashMap;

import util.tools.FileUtils;

/**
 * A scrolling row (or column) of items, each with its icon, its name, a lock mark while locked and
 * unpaid, and a mark on the selected one.
 */
public class FuncBottomListView extends FrameLayout {

    /**
     * Default settings until setup runs, so a refresh before a builder is applied still works.
     */
    private FuncListBuilder settings = new FuncListBuilder();
    private ArrayList<? extends FilterItem> items = new ArrayList<>();
    // Thumbnails from updateImage, kept by item so that a refresh keeps them.
    private final HashMap<FilterItem, String> images = new HashMap<>();
    /**
     * Null until the first refresh, which is why mark checks it.
     */
    private LinearLayout row;
    /**
     * -1 means no selection; after a data change the index may lie past the list, and mark then
     * does nothing.
     */
    private int selected = -1;
    /**
     * When true, every lock mark is hidden, but only from the next refresh on.
     */
    private boolean purchased;

    public FuncBottomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setup(FuncListBuilder builder) {
        settings = builder;
        setBackgroundColor(builder.backgroundColor);
        setDataList(builder.items);
    }

    public void setDataList(ArrayList<? extends FilterItem> list) {
        items = list;
        refresh();
    }

    // Child 0 is the scroll view, its only child the LinearLayout whose child i shows item i.
    public void refresh() {
        removeAllViews();
        Context c = getContext();
        // Both scroll views take a single child: the row built next.
        FrameLayout scroll = settings.horizontal ? new HorizontalScrollView(c) : new ScrollView(c);
        row = new LinearLayout(c);
        row.setOrientation(settings.horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        if (settings.showDivider) {
            GradientDrawable divider = new GradientDrawable();
            divider.setColor(getResources().getColor(R.color.grid_line));
            // A 1×1 drawable gives a one-pixel line between entries only, none before the first or
            // after the last.
            divider.setSize(1, 1);
            row.setDividerDrawable(divider);
            row.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        }
        scroll.addView(row);
        addView(scroll);
        for (int i = 0; i < items.size(); i++) {
            row.addView(itemView(i));
        }
        // Puts the mark back on the stored index after the views are rebuilt.
        mark(selected, true);
    }

    /**
     * Children of each entry, in order: icon 0, name 1, lock 2, and indicator 3 when enabled; mark
     * and updateImage depend on these positions.
     */
    private View itemView(final int i) {
        final FilterItem item = items.get(i);
        Context c = getContext();
        LinearLayout view = new LinearLayout(c);
        view.setOrientation(settings.horizontal ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        view.setGravity(Gravity.CENTER);
        // The margin is applied on all four sides, so neighbouring entries sit two spacings apart.
        int space = DensityUtils.dpToPx(c, settings.spacing);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.setMargins(space, space, space, space);
        view.setLayoutParams(params);
        // Icons are 60 dp square in a row and 36 dp in a column.
        int size = DensityUtils.dpToPx(c, settings.horizontal ? 60 : 36);
        ImageView icon = new ImageView(c);
        icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A thumbnail from updateImage wins over the resource, and the resource wins over the
        // asset uri.
        String path = images.get(item);
        if (path != null) {
            icon.setImageBitmap(BitmapFactory.decodeFile(path));
        } else if (item.iconResId != 0) {
            icon.setImageResource(item.iconResId);
        } else if (item.iconUri != null) {
            // Removing the asset prefix leaves a path relative to the assets folder.
            icon.setImageBitmap(FileUtils.loadAsset(c, item.iconUri.replace("file:///android_asset/", "")));
        }
        view.addView(icon, size, size);
        TextView name = new TextView(c);
        name.setText(item.name);
        name.setGravity(Gravity.CENTER);
        view.addView(name);
        TextView lock = new TextView(c);
        lock.setText("lock");
        lock.setVisibility(item.locked && !purchased ? VISIBLE : GONE);
        view.addView(lock);
        if (settings.showIndicator) {
            View indicator = new View(c);
            // A selectedColor of 0 gives a white indicator bar.
            indicator.setBackgroundColor(settings.selectedColor != 0 ? settings.selectedColor : Color.WHITE);
            indicator.setVisibility(INVISIBLE);
            view.addView(indicator, size, DensityUtils.dpToPx(c, 3));
        }
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is marked before the listener runs, so the listener already sees the
                // new selection.
                setItemSelected(i);
                if (settings.listener != null) {
                    settings.listener.onFuncItemSelected(item);
                }
            }
        });
        return view;
    }

    private void mark(int i, boolean on) {
        if (row == null || i < 0 || i >= row.getChildCount()) {
            return;
        }
        ViewGroup view = (ViewGroup) row.getChildAt(i);
        view.setSelected(on);
        // With selectedColor left at 0, the selected background is transparent, like the others.
        view.setBackgroundColor(on ? settings.selectedColor : 0);
        if (settings.showIndicator) {
            view.getChildAt(3).setVisibility(on ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * Marks item i (-1: none) without calling the listener.
     */
    public void setItemSelected(int i) {
        // The old index is unmarked first, so passing the current index leaves it marked.
        mark(selected, false);
        selected = i;
        mark(i, true);
    }

    public void resetSelection() {
        setItemSelected(-1);
    }

    public void updateImage(int position, String path) {
        // Keyed by the item object, so the thumbnail survives rebuilds; drawing it at once needs a
        // built row and a position inside it.
        images.put(items.get(position), path);
        ViewGroup view = (ViewGroup) row.getChildAt(position);
        ((ImageView) view.getChildAt(0)).setImageBitmap(BitmapFactory.decodeFile(path));
    }

    public void setHasPurchase(boolean hasPurchase) {
        purchased = hasPurchase;
        // A full rebuild is needed, because the lock marks are set only while building.
        refresh();
    }
}
