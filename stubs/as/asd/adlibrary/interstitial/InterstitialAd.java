// Stand-in for the ad service's interstitial ad and its listener.
package as.asd.adlibrary.interstitial;

public class InterstitialAd {

    public interface Listener {
        void onAdLoaded(InterstitialAd ad);

        void onAdFailed(InterstitialAd ad);

        void onAdClicked();

        void onAdClosed(InterstitialAd ad);
    }
}
