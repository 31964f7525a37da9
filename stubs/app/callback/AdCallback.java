// Stand-in for the ad SDK's native-ad load callback: no ad is ever served here, so only the failure hooks are ever called.
package app.callback;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdCallback {

    public AdCallback() {
    }

    public void onAdLoaded(NativeAd nativeAd) {
    }

    public void onNativeAdLoaded(NativeAd nativeAd) {
    }

    /** The load failed; by default this is also reported as onAdFailed. */
    public void onAdFailedToLoad() {
        onAdFailed();
    }

    public void onAdFailed() {
    }

    public void onAdRetry() {
    }

    public void onAdClosed() {
    }
}
