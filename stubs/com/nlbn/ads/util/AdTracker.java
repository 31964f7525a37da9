// Stand-in for the ad SDK's app-open (resume) ad manager: no ad is ever served here.
package com.nlbn.ads.util;

import app.callback.InterstitialAdCallback;

public final class AdTracker {

    private static final AdTracker INSTANCE = new AdTracker();

    private AdTracker() {
    }

    public static AdTracker getInstance() {
        return INSTANCE;
    }

    /** Allows the resume ad when the app comes back to this activity: no resume ad exists here. */
    public void enableResumeAd(Class<?> activityClass) {
    }

    /** Excludes this activity from the resume ad. */
    public void disableResumeAd(Class<?> activityClass) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** The callback is never called: no resume ad is ever shown. */
    public void setAdCallback(InterstitialAdCallback callback) {
    }
}
