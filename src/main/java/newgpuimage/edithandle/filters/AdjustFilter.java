/*
 * A list entry with a tool's range, default and step.
 */
package newgpuimage.edithandle.filters;

import newgpuimage.edithandle.FilterItem;

public class AdjustFilter extends FilterItem {
    public float minValue, maxValue, defaultValue, step;
}
