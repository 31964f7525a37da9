/*
 * Shows a version line and a button that opens the privacy policy, with back navigation gated by
 * ads. initViews preloads the back interstitial when allowed, then wires the buttons. With ads
 * enabled, back opens an exit dialog whose first callback shows the interstitial if it is ready
 * and then runs the base back handling.
 */
package com.rallerio.santa.call.prank.fakechat.activity.ui.settings

import app.ads.InterstitialAdManager
import app.ads.PolicyOpener
import databinding.ActivityPrivacyPolicyBinding
import app.content.RemoteFlags
import app.ui.base.BaseBindingActivity
import app.util.AppUtils
import com.nlbn.ads.util.AdConfigProvider
import com.nlbn.ads.util.AdConsentChecker
import com.nlbn.ads.util.AdTracker
import com.santa.clause.christmas.videocall.prankcall.R

class NTDViewPrivacyPolicyActivity :
    BaseBindingActivity<ActivityPrivacyPolicyBinding>(ActivityPrivacyPolicyBinding::inflate) {

    /**
     * Every check must pass, including a loaded back ad and an elapsed interval, or showExitAd
     * goes straight back.
     */
    private fun shouldShowInterstitialAd(): Boolean {
        return RemoteFlags.getLoadInterBack() &&
            AdConsentChecker.getInstance(this).canRequestAds() &&
            AppUtils.isNetworkAvailable(this) &&
            InterstitialAdManager.getBackAd() != null && AppUtils.isInterSpaceElapsed(this)
    }

    private fun showExitAd() {
        if (shouldShowInterstitialAd()) {
            InterstitialAdManager.showBackAdThenNext(this@NTDViewPrivacyPolicyActivity, {
                // The labeled super skips this class's onBackPressed, which would otherwise show
                // the exit dialog again.
                super@NTDViewPrivacyPolicyActivity.onBackPressed()
            })
        } else {
            super@NTDViewPrivacyPolicyActivity.onBackPressed()
        }
    }

    private fun setupContent() {
        binding.versionText.setText(getString(R.string.version) + " 1.1.0")
        binding.backButton.setOnClickListener { onBackPressed() }
        binding.policyButton.setOnClickListener {
            PolicyOpener.openPolicy(this)
            // Resume ads are turned off after the policy opens; the next onResume enables them
            // again unless CALLING_CALLING is true.
            AdTracker.getInstance().disableResumeAd(NTDViewPrivacyPolicyActivity::class.java)
        }
    }


    override fun initViews() {
        // Preload the back interstitial when ads may be shown
        if (RemoteFlags.getLoadInterBack() && AdConsentChecker.getInstance(this)
                .canRequestAds() && AppUtils.isNetworkAvailable(this)
        ) {
            // Loads only when no back ad is already held, so repeated opens of this screen do not
            // request a new one.
            if (InterstitialAdManager.getBackAd() == null) {
                InterstitialAdManager.loadBackAd(this)
            }
        }
        setupContent()
    }

    override fun onBackPressed() {
        if (AdConfigProvider.getInstance().isAdsEnabled()) {
            showExitDialog(
                this,
                {
                    // Only the first dialog callback acts here; the other two do nothing.
                    showExitAd()
                },
                {},
                {}
            )
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Enable comes first so that a true CALLING_CALLING preference can switch resume ads off
        // again.
        AdTracker.getInstance().enableResumeAd(NTDViewPrivacyPolicyActivity::class.java)
        if (AppUtils.getBooleanPref(this, "CALLING_CALLING", false)) {
            AdTracker.getInstance().disableResumeAd(NTDViewPrivacyPolicyActivity::class.java)
        }
    }
}
