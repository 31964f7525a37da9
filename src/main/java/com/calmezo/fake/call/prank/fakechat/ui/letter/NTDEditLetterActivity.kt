/*
 * Collects a name and message for a letter and hands them, with the template type from the intent,
 * to NTDLetterActivity in a bundle. initViews preloads the back interstitial and wires the
 * buttons, and onResume refreshes the native ad in binding.nativeAds each time the screen returns.
 * With ads enabled, back goes through an exit dialog whose first callback shows the preloaded
 * interstitial only when shouldShowNativeAd finds it ready; otherwise the screen closes directly.
 */
package com.calmezo.fake.call.prank.fakechat.ui.letter

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import app.ads.InterstitialAdManager
import app.ads.NativeAdHolder
import app.binding.EditLetterBinding
import app.content.RemoteFlags
import app.ui.base.BaseBindingActivity
import app.util.AppUtils
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.AdConfigProvider
import com.nlbn.ads.util.AdConsentChecker
import com.nlbn.ads.util.AdTracker
import com.santa.clause.christmas.videocall.prankcall.R
import kotlinx.coroutines.launch

class NTDEditLetterActivity : BaseBindingActivity<EditLetterBinding>(EditLetterBinding::inflate) {

    private var templateType: String = "TEMPLATE_SENT_LETTER_1"

    override fun initViews() {
        // Loads the back interstitial only if the remote flag, consent and network allow it and
        // none is cached yet, so showBackAd can find it later.
        if (RemoteFlags.getLoadInterBack() && AdConsentChecker.getInstance(this).canRequestAds() && AppUtils.isNetworkAvailable(
                this
            )
        ) {
            if (InterstitialAdManager.getBackAd() == null) {
                InterstitialAdManager.loadBackAd(this)
            }
        }
        // Template 1 is used both when the key is missing and when the intent has no extras, where
        // the safe call yields null.
        templateType = intent.extras?.getString(
            "TEMPLATE_SENT_LETTER",
            "TEMPLATE_SENT_LETTER_1"
        ) ?: "TEMPLATE_SENT_LETTER_1"
        binding.edtUsername.filters = arrayOf(InputFilter.LengthFilter(14))

        setupClickListeners()
    }


    private fun setupClickListeners() {
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
        AppUtils.setDebouncedClickListener(binding.tvReview, 1000L) {
            val legalIntent = Bundle()
            legalIntent.putString("LETTERCONTENT", binding.edtYourMessage.text.toString())
            // These keys, spelling included, must match what NTDLetterActivity reads; a blank
            // field is sent as an empty string, which the preview swaps for placeholder text.
            legalIntent.putString("LETTETNAME", binding.edtUsername.text.toString())
            legalIntent.putString("TEMPLATE_SENT_LETTER", templateType)

            AppUtils.startActivityFromContext(
                  this@NTDEditLetterActivity,
                NTDLetterActivity::class.java,
                legalIntent
            )
            // Finishing drops the editor from the back stack, so leaving the preview does not come
            // back here.
            finish()
        }
    }

    override fun onBackPressed() {
        if (AdConfigProvider.getInstance().isAdsEnabled()) {
            showExitDialog(
                this,
                { showBackAd() },
                { AppUtils.setGone(binding.nativeAds) },
                { AppUtils.setVisible(binding.nativeAds) }
            )
        } else {
            super.onBackPressed()
        }
    }

    private fun showBackAd() {
        if (shouldShowNativeAd()) {
            InterstitialAdManager.showBackAdThenNext(this) {
                // super calls the framework back handling directly, bypassing the override so the
                // exit dialog is not shown again.
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Enabled first, then disabled if the CALLING_CALLING preference is true, so that
        // preference wins for this screen.
        AdTracker.getInstance().enableResumeAd(NTDEditLetterActivity::class.java)
        if (AppUtils.getBooleanPref(this, "CALLING_CALLING", false)) {
            AdTracker.getInstance().disableResumeAd(NTDEditLetterActivity::class.java)
        }
        loadNative()
    }

    private fun loadNative() {
        val shouldShowAd =
            AdConsentChecker.getInstance(this).canRequestAds() && AppUtils.isNetworkAvailable(this) && RemoteFlags.getLoadNativeReview()
        if (shouldShowAd) {
            val nativeAd = NativeAdHolder.getAllAd()
            if (nativeAd != null) {
                val layout = if (AdConfigProvider.getInstance().isAdsEnabled()) {
                    R.layout.native_ads_media_right_full
                } else {
                    R.layout.native_ads_media_right
                }
                val adView = LayoutInflater.from(this)
                    .inflate(layout, null) as NativeAdView

                // Clearing first keeps repeated resumes from stacking several ad views in the
                // container.
                binding.nativeAds.removeAllViews()
                AppUtils.setVisible(binding.nativeAds)
                binding.nativeAds.addView(adView)
                AdConfigProvider.getInstance().populateNativeAdView(nativeAd, adView)
            } else {
                // With no cached ad, the container is handed to NativeAdHolder.showAllAds inside
                // lifecycleScope, so the call is cancelled if the activity is destroyed.
                lifecycleScope.launch {
                    NativeAdHolder.showAllAds(this@NTDEditLetterActivity, binding.nativeAds)
                }
            }
        } else {
            AppUtils.setGone(binding.nativeAds)
            binding.nativeAds.removeAllViews()
        }
    }

    // Whether the back interstitial is loaded and may be shown now.
    private fun shouldShowNativeAd(): Boolean {
        return RemoteFlags.getLoadInterBack() && AdConsentChecker.getInstance(this).canRequestAds() && AppUtils.isNetworkAvailable(
            this
        ) && InterstitialAdManager.getBackAd() != null && AppUtils.isInterSpaceElapsed(this)
    }
}
