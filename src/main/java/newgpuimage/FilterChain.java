/*
 * Holds the current value of every editing tool and turns them into one CGE filter configuration
 * string. The constructor seeds a FilterState for each adjust preset, plus lookup, light leak and
 * 3D entries. Setters change values and chosen assets. toConfig writes a step only for a tool that
 * has moved off its default or is switched on, always in the same order: lookup, plain adjusts,
 * sharpen or blur, hue, level, colour blend, light leak, emboss, vignette. applyIntensity changes
 * one value and pushes the whole string to the view.
 */
package newgpuimage;

import android.graphics.Color;

import cn.seldeno.edithandle.newcode.data.AdjustPresets;

import java.util.EnumMap;
import java.util.Locale;

import newgpuimage.edithandle.filters.AdjustFilter;
import newgpuimage.edithandle.filters.ColorBlendFilter;
import newgpuimage.edithandle.filters.FilterType;

import org.wysaid.view.ImageGLSurfaceView;

/**
 * What the photo looks like: a state per tool, written by toConfig as a CGE (org.wysaid) filter
 * configuration. A new chain is the unfiltered photo.
 */
public class FilterChain {

    private static final FilterType[] PLAIN = {FilterType.CONTRAST, FilterType.EXPOSURE,
            FilterType.SATURATION, FilterType.BRIGHTNESS};

    /**
     * Set true by setLookup and setLightLeak and never reset in this class.
     */
    public boolean lookupApplied, lightShadowApplied;
    /**
     * A type with no key here has no state, and findState returns null for it.
     */
    private final EnumMap<FilterType, FilterState> states = new EnumMap<>(FilterType.class);
    /**
     * Asset paths; null until chosen, and toConfig skips their steps while they are null.
     */
    private String lookup, lightLeak;
    /**
     * Only allows the vignette step; the vignette value must also differ from its default.
     */
    private boolean vignette;
    /**
     * Packed ARGB taken from the last ColorBlendFilter; toConfig writes only red, green and blue,
     * with a fixed 255.
     */
    private int blendColor;

    public FilterChain() {
        // The presets must cover every type that toConfig reads without a null check (the PLAIN
        // types, SHARPEN, HUE, LEVEL_Light, LEVEL_Dark, VIGNETTE), otherwise v() dereferences
        // null.
        for (AdjustFilter f : AdjustPresets.createAdjustFilters()) {
            states.put(f.filterType, new FilterState(f.minValue, f.maxValue, f.step, f.defaultValue));
        }
        // A lookup or light leak picked from a list applies fully; the 3D effect starts off.
        states.put(FilterType.FILTER_LOOKUP, new FilterState(0, 1, 0.01f, 1));
        states.put(FilterType.AddBlend, new FilterState(0, 1, 0.01f, 1));
        states.put(FilterType.ThreeD_Effect, new FilterState(0, 1, 0.01f, 0));
    }

    /**
     * Null for a type the chain keeps no state for (FILTER_NONE, ADJUST, BLEND_SHADOW...).
     */
    public FilterState findState(FilterType type) {
        return states.get(type);
    }

    /**
     * Same result as findState; callers that dereference it need a type that has a state.
     */
    public FilterState getState(FilterType type) {
        return findState(type);
    }

    public void setLookup(String assetPath) {
        lookup = assetPath;
        lookupApplied = true;
    }

    public void setLightLeak(String assetPath) {
        lightLeak = assetPath;
        lightShadowApplied = true;
    }

    /**
     * Only stores the value; the picture changes on the next toConfig pushed to a view.
     */
    public void setIntensity(float value, FilterType type) {
        getState(type).intensity = value;
    }

    public void setVignette(boolean on) {
        vignette = on;
    }

    public void applyIntensity(float value, FilterType type, ImageGLSurfaceView view) {
        // A type with no state is ignored, and no config is pushed for it.
        if (getState(type) != null) {
            setIntensity(value, type);
            view.setFilterWithConfig(toConfig());
        }
    }

    public void addFilter(ColorBlendFilter filter) {
        blendColor = filter.getColor();
        // Replaces any earlier colour blend state, so every new colour starts at full strength 1.
        states.put(FilterType.ColorBlend, new FilterState(0, 1, 0.01f, 1));
    }

    private float v(FilterType type) {
        return getState(type).intensity;
    }

    private boolean changed(FilterType type) {
        // Exact float comparison: a seek bar that lands back on the default drops the step.
        return v(type) != getState(type).defaultValue;
    }

    private static String n(float value) {
        // Keeps three decimals to shorten the string: 0.12345 times 1000 rounds to 123, and 123
        // divided by 1000 is 0.123.
        return String.valueOf(Math.round(value * 1000) / 1000f);
    }

    public String toConfig() {
        StringBuilder sb = new StringBuilder();
        // A strength of 0 turns the lookup off even when an asset has been chosen.
        if (lookup != null && v(FilterType.FILTER_LOOKUP) > 0) {
            sb.append(" @adjust lut ").append(lookup).append(' ').append(n(v(FilterType.FILTER_LOOKUP)));
        }
        for (FilterType t : PLAIN) {
            if (changed(t)) {
                sb.append(" @adjust ").append(t.name().toLowerCase(Locale.ROOT)).append(' ').append(n(v(t)));
            }
        }
        float s = v(FilterType.SHARPEN);
        // A value of exactly 0 writes neither sharpen nor blur.
        if (s > 0) {
            sb.append(" @adjust sharpen ").append(n(s));
        } else if (s < 0) {
            // CGE sharpens from 0 up; below 0 the preset's range maps onto a 0..1 blur.
            sb.append(" @adjust blur ").append(n(s / getState(FilterType.SHARPEN).minValue));
        }
        // For example, 50 against a maximum of 100 is half a turn: 0.5 × 2π, written as 3.142.
        if (changed(FilterType.HUE)) {
            // CGE turns the hue by radians: the preset's maximum is one full turn.
            sb.append(" @adjust hue ").append(n(v(FilterType.HUE) / getState(FilterType.HUE).maxValue * 2 * (float) Math.PI));
        }
        // CGE's level is "dark light gamma". Light is its white point as is (1 none, 0.88 = 225/255
        // brightens, above 1 darkens; 0, which the random look writes for none, is off). Dark is the
        // black point: below 1 already a fraction (the random look's 30/255), else levels of 255
        // (the seek bar's 0..80).
        float light = v(FilterType.LEVEL_Light), dark = v(FilterType.LEVEL_Dark);
        if (light == 0) {
            light = 1;
        }
        // The step is skipped only for white point 1 with black point 0; for example, dark 40 with
        // light 0 writes " @adjust level 0.157 1.0 1", since 40/255 ≈ 0.157.
        if (light != 1 || dark != 0) {
            sb.append(" @adjust level ").append(n(dark < 1 ? dark : dark / 255)).append(' ').append(n(light)).append(" 1");
        }
        // Checked with findState because the ColorBlend state exists only after addFilter; a
        // strength of 0.5 writes 50 as the last number.
        if (findState(FilterType.ColorBlend) != null && v(FilterType.ColorBlend) > 0) {
            sb.append(" @pixblend color ").append(Color.red(blendColor)).append(' ').append(Color.green(blendColor))
                    .append(' ').append(Color.blue(blendColor)).append(" 255 ").append(Math.round(v(FilterType.ColorBlend) * 100));
        }
        if (lightLeak != null && v(FilterType.AddBlend) > 0) {
            // The strength is written as a percentage: 0.8 becomes 80.
            sb.append(" @blend screen ").append(lightLeak).append(' ').append(Math.round(v(FilterType.AddBlend) * 100));
        }
        if (v(FilterType.ThreeD_Effect) > 0) {
            // CGE has no 3D (channel shift) filter: a relief (emboss) of that strength stands in.
            sb.append(" @style emboss ").append(n(v(FilterType.ThreeD_Effect))).append(" 2 1.57");
        }
        // At the preset's maximum the darkening starts at 0.7 - 0.5 = 0.2; at half the maximum it
        // starts at 0.45.
        if (vignette && changed(FilterType.VIGNETTE)) {
            // Darkening starts nearer the centre as the value grows to the preset's maximum.
            sb.append(" @vignette ").append(n(0.7f - v(FilterType.VIGNETTE) / getState(FilterType.VIGNETTE).maxValue / 2)).append(" 0.6");
        }
        // Every step begins with a space, so trim removes only the leading one; an untouched chain
        // gives an empty string.
        return sb.toString().trim();
    }
}
