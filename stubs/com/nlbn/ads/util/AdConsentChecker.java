// Stand-in for the ad SDK's consent manager (gathers consent, answers "may ads be requested"): no ad is ever served here.
package com.nlbn.ads.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AdConsentChecker {

    /** Told once when consent gathering is over. */
    public interface ConsentCallback {
        void onConsentResult(boolean canRequestAds);
    }

    private static final AdConsentChecker INSTANCE = new AdConsentChecker();

    private AdConsentChecker() {
    }

    public static AdConsentChecker getInstance(Context context) {
        return INSTANCE;
    }

    /** Ads may never be requested here. */
    public boolean canRequestAds() {
        return false;
    }

    public boolean isInitialized() {
        return true;
    }

    public void initialize() {
    }

    /** Resolves at once, on the main thread, with "ads may not be requested". */
    public void checkConsent(Activity activity, ConsentCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onConsentResult(false));
    }
}
