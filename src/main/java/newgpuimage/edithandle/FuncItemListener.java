/*
 * Callback for a tapped list entry, called after that entry is marked selected.
 */
package newgpuimage.edithandle;

public interface FuncItemListener {
    void onFuncItemSelected(FilterItem item);
}
