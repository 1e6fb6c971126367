/*
 * A list entry with an asset path and a separate thumbnail path.
 */
package newgpuimage.edithandle.filters;

import newgpuimage.edithandle.FilterItem;

public class LookupFilter extends FilterItem {
    public String assetPath, thumbnailPath;
}
