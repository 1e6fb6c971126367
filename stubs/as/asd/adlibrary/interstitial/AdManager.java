// Stand-in for the ad service's interstitial manager: no ad network, so nothing loads unless a test calls setLoaded(true).
package as.asd.adlibrary.interstitial;

import android.app.Activity;

public class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    private InterstitialAd.Listener listener;
    private boolean loaded;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void setListener(InterstitialAd.Listener listener) {
        this.listener = listener;
    }

    public void resume(Activity activity) {
    }

    public void release() {
        listener = null;
        loaded = false;
    }

    public boolean isLoaded() {
        return loaded;
    }

    // Test hook: pretends an interstitial has loaded.
    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    // The placeholder interstitial closes at once.
    public void showInterstitial() {
        loaded = false;
        if (listener != null) {
            listener.onAdClosed(null);
        }
    }
}
