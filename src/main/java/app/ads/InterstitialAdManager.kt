/*
 * Keeps one cached interstitial ad per placement (intro, back, call, call message, auto message,
 * theme, home) and shows them through AdConfigProvider. Each load method requests an ad by a unit
 * id from string resources. When onInterstitialLoaded fires, it stores the ad through the matching
 * setter. Each show method reads that field and passes it to showInterstitialAd, so a load must
 * finish before the show call, or the older value or null goes in. Show callbacks write the shared
 * preferences IS_SHOWING_INTER and TURN_ON_OFF_INTER_SPACE_15S, reload the placement, and run the
 * caller's continuation on failure or close.
 */
package app.ads

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.nlbn.ads.util.AdConfigProvider
import com.nlbn.ads.util.AdConsentChecker
import com.santa.clause.christmas.videocall.prankcall.R
import app.util.AppUtils
import java.util.Calendar
import app.callback.InterstitialAdCallback

/**
 * The class has no instance members and everything lives in the companion object, so every caller
 * shares the same cached ads whichever Context it passes.
 */
class InterstitialAdManager {

    companion object {

        // Ads holders
        private var introAd: InterstitialAd? = null
        /**
         * Each holder keeps at most one ad for its placement; it is null until a load callback or
         * a setter stores one, and no show method clears it.
         */
        private var backAd: InterstitialAd? = null
        private var callAd: InterstitialAd? = null
        private var callMessAd: InterstitialAd? = null
        private var autoMessAd: InterstitialAd? = null
        private var themeAd: InterstitialAd? = null
        private var homeAd: InterstitialAd? = null

        // =======================
        //     LOADING METHODS
        // =======================

        fun loadIntroAd(context: Context) {
            // The intro load requires only network availability. Every other placement uses the
            // AdConsentChecker.getInstance(context).canRequestAds() check instead and never checks the network.
            if (AppUtils.isNetworkAvailable(context)) {
                // The ad unit id comes from R.string.inter_intro; introAd changes only when
                // onInterstitialLoaded runs, so getIntroAd keeps returning the previous value
                // until then.
                AdConfigProvider.getInstance().loadInterstitialAd(
                    context,
                    context.getString(R.string.inter_intro),
                    object : InterstitialAdCallback() {
                        override fun onInterstitialLoaded(ad: InterstitialAd?) {
                            // The super call lets the base InterstitialAdCallback handling run
                            // before the ad is cached.
                            super.onInterstitialLoaded(ad)
                            // Whatever the callback delivers, null included, overwrites the
                            // previously cached intro ad.
                            setIntroAd(ad)
                        }
                    }
                )
            }
        }

        fun loadBackAd(context: Context) {
            // When consent is missing, nothing is requested and backAd keeps its old value, so a
            // later showBackAdThenNext passes that old ad or null.
            if (AdConsentChecker.getInstance(context).canRequestAds()) {
                // Follows the same request pattern as loadIntroAd, with R.string.inter_back as the
                // unit id and setBackAd as the store.
                AdConfigProvider.getInstance().loadInterstitialAd(
                    context,
                    context.getString(R.string.inter_back),
                    object : InterstitialAdCallback() {
                        override fun onInterstitialLoaded(ad: InterstitialAd?) {
                            super.onInterstitialLoaded(ad)
                            // Stores the result, null included, over any older back ad.
                            setBackAd(ad)
                        }
                    }
                )
            }
        }

        fun loadCallAd(context: Context) {
            // Gated on consent like loadBackAd; fills callAd from R.string.inter_call.
            if (AdConsentChecker.getInstance(context).canRequestAds()) {
                AdConfigProvider.getInstance().loadInterstitialAd(
                    context,
                    context.getString(R.string.inter_call),
                    object : InterstitialAdCallback() {
                        override fun onInterstitialLoaded(ad: InterstitialAd?) {
                            super.onInterstitialLoaded(ad)
                            setCallAd(ad)
                        }
                    }
                )
            }
        }

        fun loadCallMessAd(context: Context) {
            // Gated on consent like loadBackAd; fills callMessAd from R.string.inter_call_mess.
            if (AdConsentChecker.getInstance(context).canRequestAds()) {
                AdConfigProvider.getInstance().loadInterstitialAd(
                    context,
                    context.getString(R.string.inter_call_mess),
                    object : InterstitialAdCallback() {
                        override fun onInterstitialLoaded(ad: InterstitialAd?) {
                            super.onInterstitialLoaded(ad)
                            setCallMessAd(ad)
                        }
                    }
                )
            }
        }

        fun loadAutoMessAd(context: Context) {
            // Gated on consent like loadBackAd; fills autoMessAd from R.string.inter_auto_mess.
            if (AdConsentChecker.getInstance(context).canRequestAds()) {
                AdConfigProvider.getInstance().loadInterstitialAd(
                    context,
                    context.getString(R.string.inter_auto_mess),
                    object : InterstitialAdCallback() {
                        override fun onInterstitialLoaded(ad: InterstitialAd?) {
                            super.onInterstitialLoaded(ad)
                            setAutoMessAd(ad)
                        }
                    }
                )
            }
        }

        fun loadThemeAd(context: Context) {
            // Gated on consent like loadBackAd; fills themeAd from R.string.inter_theme.
            if (AdConsentChecker.getInstance(context).canRequestAds()) {
                AdConfigProvider.getInstance().loadInterstitialAd(
                    context,
                    context.getString(R.string.inter_theme),
                    object : InterstitialAdCallback() {
                        override fun onInterstitialLoaded(ad: InterstitialAd?) {
                            super.onInterstitialLoaded(ad)
                            setThemeAd(ad)
                        }
                    }
                )
            }
        }

        fun loadHomeAd(context: Context) {
            // Gated on consent like loadBackAd; fills homeAd from R.string.inter_home.
            if (AdConsentChecker.getInstance(context).canRequestAds()) {
                AdConfigProvider.getInstance().loadInterstitialAd(
                    context,
                    context.getString(R.string.inter_home),
                    object : InterstitialAdCallback() {
                        override fun onInterstitialLoaded(ad: InterstitialAd?) {
                            super.onInterstitialLoaded(ad)
                            setHomeAd(ad)
                        }
                    }
                )
            }
        }
        // =======================
        //     GETTERS
        // =======================

        fun getIntroAd() = introAd
        /**
         * Getters return the cached reference without clearing it, so the same ad object stays in
         * place until a later load or setter replaces it.
         */
        fun getBackAd() = backAd
        fun getCallAd() = callAd
        fun getCallMessAd() = callMessAd
        fun getAutoMessAd() = autoMessAd
        fun getThemeAd() = themeAd
        fun getHomeAd() = homeAd

        /**
         * The setters are public, so besides the load callbacks, any caller can replace a
         * placement's ad or clear it by passing null.
         */
        fun setIntroAd(ad: InterstitialAd?) { introAd = ad }
        fun setBackAd(ad: InterstitialAd?) { backAd = ad }
        fun setCallAd(ad: InterstitialAd?) { callAd = ad }
        fun setCallMessAd(ad: InterstitialAd?) { callMessAd = ad }
        fun setAutoMessAd(ad: InterstitialAd?) { autoMessAd = ad }
        fun setThemeAd(ad: InterstitialAd?) { themeAd = ad }
        fun setHomeAd(ad: InterstitialAd?) { homeAd = ad }


        // =======================
        //      SHOW METHODS
        // =======================

        fun showBackAdThenNext(context: Context, nextAction: () -> Unit) {
            // The whole show path is gated on consent. Without it, no ad is shown, no preference
            // is written, and nextAction runs right away in the else branch.
            if (AdConsentChecker.getInstance(context).canRequestAds()) {
                // getBackAd() may be null here, for example when loadBackAd never succeeded; that
                // case is left to showInterstitialAd and the callbacks below.
                AdConfigProvider.getInstance().showInterstitialAd(
                    context,
                    getBackAd(),
                    object : InterstitialAdCallback() {
                        // This callback marks IS_SHOWING_INTER true and starts loading a fresh
                        // back ad, but it does not call nextAction, so the caller's continuation
                        // waits for a failure or close callback.
                        override fun onNextAction() {
                            super.onNextAction()
                            AppUtils.putBooleanPref(context, "IS_SHOWING_INTER", true)
                            loadBackAd(context)
                        }
                        // On a load failure, the continuation runs without touching either
                        // preference.
                        override fun onAdFailedToLoad(e: LoadAdError?) {
                            super.onAdFailedToLoad(e)
                            nextAction()
                        }

                        // A failed show also moves on to nextAction, leaving IS_SHOWING_INTER at
                        // whatever value it last held.
                        override fun onAdFailedToShow(e: AdError?) {
                            super.onAdFailedToShow(e)
                            nextAction()
                        }
                        override fun onAdClosedByUser() {
                            super.onAdClosed()
                            // Records the close moment as the current time in epoch milliseconds
                            // from Calendar; nothing in this class reads the value back.
                            AppUtils.putLongPref(
                                context,
                                "TURN_ON_OFF_INTER_SPACE_15S",
                                Calendar.getInstance().timeInMillis
                            )
                            // Resets the flag set in onNextAction: in a normal run, the flag goes
                            // true on onNextAction and back to false on close.
                            AppUtils.putBooleanPref(context, "IS_SHOWING_INTER", false)
                            // nextAction runs after both writes, so the continuation already sees
                            // the close time and the cleared flag.
                            nextAction()
                        }
                    }
                )
            } else {
                // Without consent, skip the ad and continue immediately.
                nextAction()
            }
        }

        /**
         * Same flow as showBackAdThenNext, but it shows callAd and reloads it through loadCallAd
         * in onNextAction.
         */
        fun showCallAdThenNext(context: Context, nextAction: () -> Unit) {
            if (AdConsentChecker.getInstance(context).canRequestAds()) {
                AdConfigProvider.getInstance().showInterstitialAd(
                    context,
                    getCallAd(),
                    object : InterstitialAdCallback() {
                        override fun onNextAction() {
                            super.onNextAction()
                            AppUtils.putBooleanPref(context, "IS_SHOWING_INTER", true)
                            loadCallAd(context)
                        }
                        override fun onAdFailedToLoad(e: LoadAdError?) {
                            super.onAdFailedToLoad(e)
                            nextAction()
                        }

                        override fun onAdFailedToShow(e: AdError?) {
                            super.onAdFailedToShow(e)
                            nextAction()
                        }
                        override fun onAdClosedByUser() {
                            super.onAdClosed()
                            AppUtils.putLongPref(
                                context,
                                "TURN_ON_OFF_INTER_SPACE_15S",
                                Calendar.getInstance().timeInMillis
                            )
                            AppUtils.putBooleanPref(context, "IS_SHOWING_INTER", false)
                            nextAction()
                        }
                    }
                )
            } else {
                nextAction()
            }
        }

        /**
         * Same flow as showBackAdThenNext, but it shows callMessAd and reloads it through
         * loadCallMessAd in onNextAction.
         */
        fun showCallMessAdThenNext(context: Context, nextAction: () -> Unit) {
            if (AdConsentChecker.getInstance(context).canRequestAds()) {
                AdConfigProvider.getInstance().showInterstitialAd(
                    context,
                    getCallMessAd(),
                    object : InterstitialAdCallback() {
                        override fun onNextAction() {
                            super.onNextAction()
                            AppUtils.putBooleanPref(context, "IS_SHOWING_INTER", true)
                            loadCallMessAd(context)
                        }
                        override fun onAdFailedToLoad(e: LoadAdError?) {
                            super.onAdFailedToLoad(e)
                            nextAction()
                        }

                        override fun onAdFailedToShow(e: AdError?) {
                            super.onAdFailedToShow(e)
                            nextAction()
                        }
                        override fun onAdClosedByUser() {
                            super.onAdClosed()
                            AppUtils.putLongPref(
                                context,
                                "TURN_ON_OFF_INTER_SPACE_15S",
                                Calendar.getInstance().timeInMillis
                            )
                            AppUtils.putBooleanPref(context, "IS_SHOWING_INTER", false)
                            nextAction()
                        }
                    }
                )
            } else {
                nextAction()
            }
        }

        /**
         * The callbacks match those of showBackAdThenNext, and each one also writes a debug log
         * after its main action.
         */
        fun showAutoMessAdThenNext(context: Context, nextAction: () -> Unit) {
            // Unlike the other show methods, there is no AdConsentChecker.getInstance(context).canRequestAds() check here. The ad is
            // always handed to showInterstitialAd, even when getAutoMessAd() is null, so continuing depends
            // entirely on the callbacks below.
            AdConfigProvider.getInstance().showInterstitialAd(
                context,
                getAutoMessAd(),
                object : InterstitialAdCallback() {
                    override fun onNextAction() {
                        super.onNextAction()
                        AppUtils.putBooleanPref(context, "IS_SHOWING_INTER", true)
                        // The reload goes through loadAutoMessAd, which still applies its own consent
                        // check.
                        loadAutoMessAd(context)
                        // The log line follows the reload request, so it is written even when
                        // loadAutoMessAd skips the request for lack of consent.
                        Log.d("iiiiiionNextAction", "onNextAction")
                    }
                    override fun onAdFailedToLoad(e: LoadAdError?) {
                        super.onAdFailedToLoad(e)
                        // nextAction runs before the log call, so an exception thrown by the
                        // continuation would skip the log.
                        nextAction()
                        Log.d("iiiiiionAdFailedToLoad", "onAdFailedToLoad")
                    }

                    override fun onAdFailedToShow(e: AdError?) {
                        super.onAdFailedToShow(e)
                        nextAction()
                        Log.d("iiiiiionAdFailedToShow", "onAdFailedToShow")
                    }
                    override fun onAdClosedByUser() {
                        super.onAdClosed()
                        AppUtils.putLongPref(
                            context,
                            "TURN_ON_OFF_INTER_SPACE_15S",
                            Calendar.getInstance().timeInMillis
                        )
                        AppUtils.putBooleanPref(context, "IS_SHOWING_INTER", false)
                        nextAction()
                        Log.d("iiiiiionAdClosedByUser", "onAdClosedByUser")
                    }
                }
            )
        }

        /**
         * Same flow as showBackAdThenNext, but it shows themeAd and reloads it through loadThemeAd
         * in onNextAction.
         */
        fun showThemeAdThenNext(context: Context, nextAction: () -> Unit) {
            if (AdConsentChecker.getInstance(context).canRequestAds()) {
                AdConfigProvider.getInstance().showInterstitialAd(
                    context,
                    getThemeAd(),
                    object : InterstitialAdCallback() {
                        override fun onNextAction() {
                            super.onNextAction()
                            AppUtils.putBooleanPref(context, "IS_SHOWING_INTER", true)
                            loadThemeAd(context)
                        }
                        override fun onAdFailedToLoad(e: LoadAdError?) {
                            super.onAdFailedToLoad(e)
                            nextAction()
                        }

                        override fun onAdFailedToShow(e: AdError?) {
                            super.onAdFailedToShow(e)
                            nextAction()
                        }
                        override fun onAdClosedByUser() {
                            super.onAdClosed()
                            AppUtils.putLongPref(
                                context,
                                "TURN_ON_OFF_INTER_SPACE_15S",
                                Calendar.getInstance().timeInMillis
                            )
                            AppUtils.putBooleanPref(context, "IS_SHOWING_INTER", false)
                            nextAction()
                        }
                    }
                )
            } else {
                nextAction()
            }
        }

        /**
         * Same flow as showBackAdThenNext, but it shows homeAd and reloads it through loadHomeAd
         * in onNextAction.
         */
        fun showHomeAdThenNext(context: Context, nextAction: () -> Unit) {
            if (AdConsentChecker.getInstance(context).canRequestAds()) {
                AdConfigProvider.getInstance().showInterstitialAd(
                    context,
                    getHomeAd(),
                    object : InterstitialAdCallback() {
                        override fun onNextAction() {
                            super.onNextAction()
                            AppUtils.putBooleanPref(context, "IS_SHOWING_INTER", true)
                            loadHomeAd(context)
                        }
                        override fun onAdFailedToLoad(e: LoadAdError?) {
                            super.onAdFailedToLoad(e)
                            nextAction()
                        }

                        override fun onAdFailedToShow(e: AdError?) {
                            super.onAdFailedToShow(e)
                            nextAction()
                        }
                        override fun onAdClosedByUser() {
                            super.onAdClosed()
                            AppUtils.putLongPref(
                                context,
                                "TURN_ON_OFF_INTER_SPACE_15S",
                                Calendar.getInstance().timeInMillis
                            )
                            AppUtils.putBooleanPref(context, "IS_SHOWING_INTER", false)
                            nextAction()
                        }
                    }
                )
            } else {
                nextAction()
            }
        }
    }
}
