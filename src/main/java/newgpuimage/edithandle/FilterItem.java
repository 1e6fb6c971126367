/*
 * Plain data for one list entry, which FuncBottomListView reads to draw the icon, name and lock
 * mark.
 */
package newgpuimage.edithandle;

import newgpuimage.edithandle.filters.FilterType;

/**
 * One entry of a list: its icon (a resource, or an asset given as file:///android_asset/...) and
 * its name.
 */
public class FilterItem {
    public String name, iconUri;
    public int iconResId;
    public FilterType filterType;
    public boolean locked;
}
