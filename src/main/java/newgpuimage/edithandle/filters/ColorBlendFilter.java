/*
 * A list entry carrying a packed colour, which FilterChain.addFilter reads.
 */
package newgpuimage.edithandle.filters;

import newgpuimage.edithandle.FilterItem;

public class ColorBlendFilter extends FilterItem {
    private int color;

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
