/*
 * Builds a fresh list of nine slider adjustments on each call, each an AdjustFilter carrying an
 * icon, display name, filter type, numeric range and default. Entries are appended in a fixed
 * order, and callers iterating the list see them in that order. Every call creates new objects, so
 * changing one returned list or entry has no effect on later calls. For the seven entries that set
 * a step, (max − min) / step comes to exactly 100 increments.
 */
package cn.seldeno.edithandle.newcode.data;

import com.analoglook.lightpink.filter2.R;

import java.util.ArrayList;

import newgpuimage.edithandle.filters.AdjustFilter;
import newgpuimage.edithandle.filters.FilterType;

public class AdjustPresets {

    /**
     * Returns nine entries in this order: Contrast, Exposure, Saturation, Sharpness, Brightness,
     * HUE, Light, Dark, Mask.
     */
    public static ArrayList<AdjustFilter> createAdjustFilters()
    {
        ArrayList<AdjustFilter> filters = new ArrayList<AdjustFilter>();

        // Contrast runs from 0 to 4 with a default of 1, so (4 − 0) / 0.04 = 100 steps.
        AdjustFilter adjustFilter = new AdjustFilter();
        adjustFilter.iconResId = R.drawable.adjust_contrast_light;
        adjustFilter.name = "Contrast";
        adjustFilter.filterType = FilterType.CONTRAST;
        adjustFilter.maxValue = 4.0f;
        adjustFilter.minValue = 0.0f;
        adjustFilter.defaultValue = 1.0f;
        adjustFilter.step = 0.04f;
        filters.add(adjustFilter);

        // The one variable is reused for each entry, which is safe because each block assigns a
        // new instance before setting fields and adds it to the list before the next reassignment.
        adjustFilter = new AdjustFilter();
        adjustFilter.iconResId = R.drawable.adjust_exposure_light;
        adjustFilter.name = "Exposure";
        adjustFilter.filterType = FilterType.EXPOSURE;
        // Exposure is symmetric around a default of 0: (10 − (−10)) / 0.2 = 100 steps.
        adjustFilter.maxValue = 10f;
        adjustFilter.minValue = -10f;
        adjustFilter.defaultValue = 0f;
        adjustFilter.step = 0.2f;
        filters.add(adjustFilter);

        adjustFilter = new AdjustFilter();
        adjustFilter.iconResId = R.drawable.adjust_saturation_light;
        adjustFilter.name = "Saturation";
        adjustFilter.filterType = FilterType.SATURATION;
        // Saturation has a default of 1, the midpoint of 0 to 2, and (2 − 0) / 0.02 = 100 steps.
        adjustFilter.maxValue = 2.0f;
        adjustFilter.minValue = 0.0f;
        adjustFilter.defaultValue = 1.0f;
        adjustFilter.step = 0.02f;
        filters.add(adjustFilter);

        adjustFilter = new AdjustFilter();
        adjustFilter.iconResId = R.drawable.adjust_sharpness_light;
        adjustFilter.name = "Sharpness";
        adjustFilter.filterType = FilterType.SHARPEN;
        // Sharpness covers −4 to 4 with a default of 0, so 8 / 0.08 = 100 steps.
        adjustFilter.maxValue = 4.0f;
        adjustFilter.minValue = -4.0f;
        adjustFilter.defaultValue = 0.0f;
        adjustFilter.step = 0.08f;
        filters.add(adjustFilter);


        adjustFilter = new AdjustFilter();
        adjustFilter.iconResId = R.drawable.adjust_brightness_light;
        adjustFilter.name = "Brightness";
        adjustFilter.filterType = FilterType.BRIGHTNESS;
        // Brightness covers −1 to 1 with a default of 0, so 2 / 0.02 = 100 steps.
        adjustFilter.maxValue = 1.0f;
        adjustFilter.minValue = -1.0f;
        adjustFilter.defaultValue = 0.0f;
        adjustFilter.step = 0.02f;
        filters.add(adjustFilter);

        adjustFilter = new AdjustFilter();
        adjustFilter.iconResId = R.drawable.adjust_hue_light;
        adjustFilter.name = "HUE";
        adjustFilter.filterType = FilterType.HUE;
        // Hue's default sits at the lower bound rather than the middle, and (100 − 0) / 1 = 100
        // steps.
        adjustFilter.maxValue = 100.0f;
        adjustFilter.minValue = 0.0f;
        adjustFilter.defaultValue = 0.0f;
        adjustFilter.step = 1.0f;
        filters.add(adjustFilter);

        adjustFilter = new AdjustFilter();
        adjustFilter.iconResId = R.drawable.adjust_level_light;
        adjustFilter.name = "Light";
        adjustFilter.filterType = FilterType.LEVEL_Light;
        // Light's default of 1 sits one third of the way along 0 to 3, and 3 / 0.03 = 100 steps.
        adjustFilter.maxValue = 3f;
        adjustFilter.minValue = 0.0f;
        adjustFilter.defaultValue = 1f;
        adjustFilter.step = 0.03f;
        filters.add(adjustFilter);

        adjustFilter = new AdjustFilter();
        adjustFilter.iconResId = R.drawable.adjust_dark_light;
        adjustFilter.name = "Dark";
        adjustFilter.filterType = FilterType.LEVEL_Dark;
        // Dark covers 0 to 80 with its default at the lower bound.
        adjustFilter.maxValue = 80.0f;
        adjustFilter.minValue = 0.0f;
        adjustFilter.defaultValue = 0.0f;
        filters.add(adjustFilter);


        adjustFilter = new AdjustFilter();
        adjustFilter.iconResId = R.drawable.adjust_vignette_light;
        adjustFilter.name = "Mask";
        // The entry shown as "Mask" uses the VIGNETTE filter type, covering 0 to 80 with a default
        // of 0.
        adjustFilter.filterType = FilterType.VIGNETTE;
        adjustFilter.maxValue = 80.0f;
        adjustFilter.minValue = 0.0f;
        adjustFilter.defaultValue = 0.0f;

        filters.add(adjustFilter);
        return filters;
    }


}
