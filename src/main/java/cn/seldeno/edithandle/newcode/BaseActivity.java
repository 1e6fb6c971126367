/*
 * Keeps one lazily built loading dialog per activity: showLoading creates it once and never shows
 * it twice, and onAdShown hides it only if it exists.
 */
package cn.seldeno.edithandle.newcode;

import android.app.Activity;
import android.app.ProgressDialog;

public class BaseActivity extends Activity {
    private ProgressDialog loading;

    public void showLoading() {
        if (loading == null) {
            loading = new ProgressDialog(this);
            loading.setMessage("Loading...");
        }
        if (!loading.isShowing())
            loading.show();
    }

    public void onAdShown() {
        if (loading != null)
            loading.dismiss();
    }
}
