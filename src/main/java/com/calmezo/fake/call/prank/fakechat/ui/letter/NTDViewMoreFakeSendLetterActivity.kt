/*
 * Shows two sent-letter templates and sends the chosen one to the letter editor. On start it
 * preloads a theme interstitial and a back interstitial, each only when its remote flag, ad
 * consent and network all allow it. Tapping a template may show the theme interstitial first, then
 * opens the editor and finishes this screen. When ads are enabled, back goes through an exit
 * dialog that may show the back interstitial. Each resume re-evaluates resume ads and reloads the
 * native ad.
 */
package com.calmezo.fake.call.prank.fakechat.ui.letter

import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import app.ads.InterstitialAdManager
import app.ads.NativeAdHolder
import app.ui.base.BaseBindingActivity
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.AdConfigProvider
import com.nlbn.ads.util.AdConsentChecker
import com.nlbn.ads.util.AdTracker
import com.santa.clause.christmas.videocall.prankcall.R
import app.binding.ActivityMoreFakeSendLetterBinding
import app.content.RemoteFlags
import kotlinx.coroutines.launch
import app.util.AppUtils

class NTDViewMoreFakeSendLetterActivity :
    BaseBindingActivity<ActivityMoreFakeSendLetterBinding>(ActivityMoreFakeSendLetterBinding::inflate) {

    override fun initViews() {
        if (RemoteFlags.getLoadInterTheme() &&
            AdConsentChecker.getInstance(this).canRequestAds() &&
            AppUtils.isNetworkAvailable(this)
        ) {
            // Loads only when nothing is cached, so reopening the screen does not start a second
            // load.
            if (InterstitialAdManager.getThemeAd() == null) {
                InterstitialAdManager.loadThemeAd(this)
            }
        }

        if (RemoteFlags.getLoadInterBack() &&
            AdConsentChecker.getInstance(this).canRequestAds() &&
            AppUtils.isNetworkAvailable(this)
        ) {
            if (InterstitialAdManager.getBackAd() == null) {
                InterstitialAdManager.loadBackAd(this)
            }
        }

        setupClicks()
    }

    private fun setupClicks() {
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }

        // Debounced so rapid repeat taps do not start two ad-then-open flows for the same card.
        AppUtils.setDebouncedClickListener(binding.cvSend1, 1000) {
            showAdThenOpenLetter(
                id = "TEMPLATE_SENT_LETTER_1"
            )
        }

        AppUtils.setDebouncedClickListener(binding.cvSend2, 1000) {
            showAdThenOpenLetter(
                id = "TEMPLATE_SENT_LETTER_2"
            )
        }
    }

    private fun showAdThenOpenLetter(id: String) {

        // When the "CALLING_CALLING" pref is true, no interstitial is attempted and the template
        // opens at once.
        if (AppUtils.getBooleanPref(this, "CALLING_CALLING", false)) {
            openEditLetter(id)
            return
        }

        // If any ad condition fails, the editor still opens directly, so the user is never blocked
        // on a missing ad.
        if (shouldShowLetterAd()) {
            InterstitialAdManager.showThemeAdThenNext(this) {
                openEditLetter(id)
            }
        } else {
            openEditLetter(id)
        }
    }

    private fun showBackAdThenExit() {
        if (shouldShowBackAd()) {
            InterstitialAdManager.showBackAdThenNext(this) {
                // Calling super skips this class's override, so the exit dialog does not reappear
                // after the ad closes.
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    private fun loadNativeAd() {
        if (
            AdConsentChecker.getInstance(this).canRequestAds() &&
            AppUtils.isNetworkAvailable(this) &&
            RemoteFlags.getLoadNativeSend()
        ) {
            val nativeAd = NativeAdHolder.getAllAd()
            if (nativeAd != null) {

                // The "full" variant is picked whenever isAdsEnabled() is true; otherwise the
                // plain layout is used.
                val layoutId = if (AdConfigProvider.getInstance().isAdsEnabled()) {
                    R.layout.native_ads_media_right_full
                } else {
                    R.layout.native_ads_media_right
                }

                val adView = LayoutInflater.from(this)
                    .inflate(layoutId, null) as NativeAdView
                // Clearing first keeps repeated onResume calls from stacking several ad views in
                // the container.
                binding.nativeAds.removeAllViews()
                binding.nativeAds.addView(adView)

                AdConfigProvider.getInstance().populateNativeAdView(nativeAd, adView)
            } else {
                // With no cached ad, loading runs in a coroutine tied to this activity's
                // lifecycle, so it is cancelled if the activity is destroyed.
                lifecycleScope.launch {
                    NativeAdHolder.showAllAds(
                        this@NTDViewMoreFakeSendLetterActivity,
                        binding.nativeAds
                    )
                }
            }
        } else {
            // When ads are not allowed, the container is both hidden and emptied.
            AppUtils.setGone(binding.nativeAds)
            binding.nativeAds.removeAllViews()
        }
    }

    private fun openEditLetter(id: String) {
        val bundle = Bundle().apply {
            // The id travels under the key "TEMPLATE_SENT_LETTER"; for example, the second card
            // sends "TEMPLATE_SENT_LETTER_2".
            putString("TEMPLATE_SENT_LETTER", id)
        }
        AppUtils.startActivityFromContext(
            this,
            NTDEditLetterActivity::class.java,
            bundle
        )
        // Finishing here means back from the editor does not return to this list.
        finish()
    }

    // ---------------- conditions ----------------

    private fun shouldShowLetterAd(): Boolean {
        // Needs the theme ad already loaded (normally by initViews) and the interstitial spacing
        // elapsed, besides flag, consent and network.
        return RemoteFlags.getLoadInterTheme() &&
                AdConsentChecker.getInstance(this).canRequestAds() &&
                AppUtils.isNetworkAvailable(this) &&
                InterstitialAdManager.getThemeAd() != null &&
                AppUtils.isInterSpaceElapsed(this)
    }

    private fun shouldShowBackAd(): Boolean {
        return RemoteFlags.getLoadInterBack() &&
                AdConsentChecker.getInstance(this).canRequestAds() &&
                AppUtils.isNetworkAvailable(this) &&
                InterstitialAdManager.getBackAd() != null &&
                AppUtils.isInterSpaceElapsed(this)
    }

    // ---------------- back press flow ----------------

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // blockTry runs the back-ad exit flow; the other two callbacks hide or show the native ad
        // container.
        if (AdConfigProvider.getInstance().isAdsEnabled()) {
            showExitDialog(
                context = this,
                blockTry = {
                    showBackAdThenExit()
                },
                blockOffAds = {
                    AppUtils.setGone(binding.nativeAds)
                },
                blockOnAds = {
                    AppUtils.setVisible(binding.nativeAds)
                }
            )

        } else {
            super.onBackPressed()
        }
    }

    // ---------------- lifecycle ----------------

    override fun onResume() {
        super.onResume()
        // Resume ads are re-enabled on every resume and then switched off again while the
        // "CALLING_CALLING" pref is true.
        AdTracker.getInstance().enableResumeAd(NTDViewMoreFakeSendLetterActivity::class.java)
        if (AppUtils.getBooleanPref(this,"CALLING_CALLING",false )){
            AdTracker.getInstance().disableResumeAd(NTDViewMoreFakeSendLetterActivity::class.java)
        }
        // Runs on every resume, so the native ad is refreshed each time the screen returns.
        loadNativeAd()
    }
}
