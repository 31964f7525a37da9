// Stand-in for the ad SDK's ad manager (native, interstitial, banner, rewarded and splash ads): no ad is ever served here.
package com.nlbn.ads.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.callback.AdCallback;
import app.callback.InterstitialAdCallback;
import app.reward.RewardCallback;
import banner.BannerAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class AdConfigProvider {

    private static final AdConfigProvider INSTANCE = new AdConfigProvider();

    // Callbacks touch views, so every answer is delivered on the main thread, after the call returns.
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AdConfigProvider() {
    }

    public static AdConfigProvider getInstance() {
        return INSTANCE;
    }

    /** Whether the large ("full") ad layouts and the ad-backed dialogs are on: never here. */
    public boolean isAdsEnabled() {
        return false;
    }

    /** Purchase state "ads removed": nothing is ever bought here. */
    public boolean isAdsRemoved() {
        return false;
    }

    /** A native ad never loads: the callback hears onAdFailedToLoad (which also reaches onAdFailed). */
    public void loadNativeAd(Context context, String adUnitId, AdCallback callback) {
        mainHandler.post(callback::onAdFailedToLoad);
    }

    /** No NativeAd ever exists, so there is nothing to bind. */
    public void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
    }

    /** An interstitial never loads: onAdFailedToLoad(null), never onInterstitialLoaded. */
    public void loadInterstitialAd(Context context, String adUnitId, InterstitialAdCallback callback) {
        mainHandler.post(() -> callback.onAdFailedToLoad(null));
    }

    /**
     * "Show, then go on": there is no ad to show, so the callback hears onAdFailedToShow(null) at
     * once, the hook on which callers continue. onNextAction (ad on screen) is never sent.
     */
    public void showInterstitialAd(Context context, InterstitialAd ad, InterstitialAdCallback callback) {
        mainHandler.post(() -> callback.onAdFailedToShow(null));
    }

    /** The splash interstitial never shows: the splash goes on (onNextAction) once, at once. */
    public void loadSplashInterstitial(Activity activity, String adUnitId, long timeoutMillis,
                                       InterstitialAdCallback callback) {
        if (callback != null) {
            mainHandler.post(callback::onNextAction);
        }
    }

    /** Nothing is pending, so nothing is delivered again on resume. */
    public void onSplashResume(Activity activity, InterstitialAdCallback callback, int delayMillis) {
    }

    public void release() {
    }

    /** A banner never loads into the activity's banner container. */
    public void loadBanner(Activity activity, String adUnitId) {
    }

    /** A banner never loads: its container and its loading placeholder are hidden. */
    public void loadBanner(Activity activity, ViewGroup bannerContainer, ViewGroup shimmer,
                           BannerAd.BannerConfig config) {
        if (bannerContainer != null) {
            bannerContainer.setVisibility(View.GONE);
        }
        if (shimmer != null) {
            shimmer.setVisibility(View.GONE);
        }
    }

    /** Preloads a rewarded ad: none is ever loaded. */
    public void showRewardLoading(Activity activity, String adUnitId) {
    }

    /** No rewarded ad is shown and no reward is ever granted: onAdFailedToShow(0). */
    public void showRewardedAd(Activity activity, RewardCallback callback) {
        mainHandler.post(() -> callback.onAdFailedToShow(0));
    }
}
