// Stand-in for the ad SDK's interstitial (and splash/resume ad) callback: no ad is ever served here.
package app.callback;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class InterstitialAdCallback {

    public InterstitialAdCallback() {
    }

    public void onInterstitialLoaded(InterstitialAd interstitialAd) {
    }

    /** The ad flow lets the caller go on (the splash leaves on it). */
    public void onNextAction() {
    }

    /** By default also reported as onAdFailed. */
    public void onAdFailedToLoad(LoadAdError error) {
        onAdFailed();
    }

    /** By default also reported as onAdFailed. */
    public void onAdFailedToShow(AdError error) {
        onAdFailed();
    }

    public void onAdFailed() {
    }

    public void onAdClosedByUser() {
    }

    public void onAdClosed() {
    }

    public void onAdDismissed() {
    }

    public void onAdImpression() {
    }
}
