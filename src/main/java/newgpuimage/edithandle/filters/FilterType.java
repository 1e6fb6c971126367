/*
 * Tool kinds; FilterChain's EnumMap keys its states by these, and the PLAIN types are written by
 * lower-cased name.
 */
package newgpuimage.edithandle.filters;

public enum FilterType {
    FILTER_NONE, FILTER_LOOKUP, ADJUST, AddBlend, BLEND_SHADOW, ColorBlend, ThreeD_Effect, CONTRAST, EXPOSURE,
    SATURATION, SHARPEN, BRIGHTNESS, HUE, LEVEL_Light, LEVEL_Dark, VIGNETTE
}
