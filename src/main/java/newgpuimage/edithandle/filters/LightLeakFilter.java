/*
 * A list entry that carries an asset path.
 */
package newgpuimage.edithandle.filters;

import newgpuimage.edithandle.FilterItem;

public class LightLeakFilter extends FilterItem {
    public String assetPath;
}
