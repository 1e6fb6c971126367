/*
 * Holds one tool's bounds, step and default, plus its current value, which starts at the default;
 * FilterChain reads and writes these public fields directly.
 */
package newgpuimage;

/**
 * One tool's range, step and default, and its current value (intensity).
 */
public class FilterState {
    public float intensity, minValue, maxValue, stepValue, defaultValue;

    public FilterState(float minValue, float maxValue, float stepValue, float defaultValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.stepValue = stepValue;
        this.defaultValue = defaultValue;
        intensity = defaultValue;
    }
}
