/*
 * Supplies preset lists of light-leak overlays and colour lookup filters, building each asset path
 * and icon URI from an index number. The light-leak list is rebuilt on every call. The lookup list
 * is built once and cached in a static field, so the lock flags it reads from AppFlags are fixed
 * at that first build. Both read their lock state through PicApplication.appContext, so that
 * context must be set before either method runs. Because it extends AdjustPresets,
 * createAdjustFilters is also reachable through this class.
 */
package cn.seldeno.edithandle.newcode.data;

import cn.seldeno.edithandle.newcode.PicApplication;

import java.util.ArrayList;

import newgpuimage.edithandle.filters.FilterType;
import newgpuimage.edithandle.filters.LightLeakFilter;
import newgpuimage.edithandle.filters.LookupFilter;

import purchase.AppFlags;

public class EffectPresets extends AdjustPresets {

    /**
     * Null until the first getLookupFilters call; after that, every caller gets this same list
     * instance.
     */
    static ArrayList<LookupFilter> lookupFilters;

    /**
     * Delegates with locked set to false.
     */
    private static LookupFilter createLookupFilter(int index) {
        return createLookupFilter(index, false);
    }

    private static LookupFilter createLookupFilter(int index, boolean locked) {
        String iconuri = String.format("file:///android_asset/filtericon/icon_%d.jpeg", index);
        String lookupUri = String.format("lookupfilter/filter_%d.png", index);
        LookupFilter filter = new LookupFilter();
        filter.iconUri = iconuri;
        filter.name = String.valueOf(index);
        filter.filterType = FilterType.FILTER_LOOKUP;
        filter.assetPath = lookupUri;
        filter.locked = locked;
        return filter;
    }

    /**
     * Returns 50 entries, all BLEND_SHADOW: H13–H30 (18), then LL1–LL19 (19), then H0–H12 (13).
     */
    public static ArrayList<LightLeakFilter> createLightLeakFilters() {

        ArrayList<LightLeakFilter> lightLeakFilters = new ArrayList<LightLeakFilter>();

        // The first group is always available
        for (int i = 13; i <= 30; i++) {
            // This loop never sets locked, so these entries keep whatever value LightLeakFilter
            // starts with.
            LightLeakFilter filter = new LightLeakFilter();
            filter.assetPath = "lightshadowfilter/lightleak_" + i + ".jpg";
            filter.iconUri = "file:///android_asset/lightshadowfilter/lightleak_" + i + ".jpg";
            filter.name = "H" + i;
            filter.filterType = FilterType.BLEND_SHADOW;
            lightLeakFilters.add(filter);
        }

        // AppFlags is read once per call, and the resulting value is shared by every LL and H0–H12
        // entry.
        boolean locked = !AppFlags.isEffectLocked(PicApplication.appContext);
        for (int i = 1; i <= 19; i++) {
            LightLeakFilter filter = new LightLeakFilter();
            // This group uses PNG files named lightleakpng1 to lightleakpng19, without an
            // underscore, and displays them as LL1 to LL19.
            filter.assetPath = "lightshadowfilter/lightleakpng" + i + ".png";
            filter.iconUri = "file:///android_asset/lightshadowfilter/lightleakpng" + i + ".png";
            filter.name = "LL" + i;
            filter.filterType = FilterType.BLEND_SHADOW;
            filter.locked = locked;
            lightLeakFilters.add(filter);
        }


        // H0–H12 come after the LL group despite their lower numbers, so the list is not in
        // numeric order.
        for (int i = 0; i <= 12; i++) {
            LightLeakFilter filter = new LightLeakFilter();
            filter.assetPath = "lightshadowfilter/lightleak_" + i + ".jpg";
            filter.iconUri = "file:///android_asset/lightshadowfilter/lightleak_" + i + ".jpg";
            filter.name = "H" + i;
            filter.filterType = FilterType.BLEND_SHADOW;
            filter.locked = locked;
            lightLeakFilters.add(filter);
        }
        return lightLeakFilters;
    }

    /**
     * Later calls return the cached list unchanged, so any edit a caller makes to it is seen by
     * all other callers, and later changes to AppFlags are not picked up.
     */
    public static ArrayList<LookupFilter> getLookupFilters() {
        if (lookupFilters != null)
            return lookupFilters;
        lookupFilters = new ArrayList<LookupFilter>();
        boolean locked = !AppFlags.isFilterLocked(PicApplication.appContext);
        // Indices 1–14 come from the one-argument overload, so they stay at locked = false.
        // Together with the next loop, the list holds 24 filters.
        for (int i = 1; i < 15; i++) {
            LookupFilter filter = createLookupFilter(i);
            lookupFilters.add(filter);
        }

        // Filters 15 to 24 stay locked until unlocked
        for (int i = 15; i <= 24; i++) {
            LookupFilter filter = createLookupFilter(i);
            // This overwrites the false set by the overload with the value computed once above.
            filter.locked = locked;
            lookupFilters.add(filter);
        }

        return lookupFilters;
    }
}
