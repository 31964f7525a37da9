/*
 * Lets the user pick an auto call end time from four fixed options (10, 30, 60 or 300 seconds),
 * shows the saved choice as selected, and writes it to the AUTO_CALL_TIME int preference only when
 * Save is tapped. initViews runs initTimeSettings before setupListeners, so the adapter is filled
 * and attached before its callback is set. Each selection and each resume reloads the native ad
 * container. When ads are enabled, back goes through an exit dialog and an optional back
 * interstitial.
 */
package com.rallerio.santa.call.prank.fakechat.activity.ui.settings

import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import app.adapter.AutoCallEndAdapter
import app.ads.IntCallback
import app.ads.InterstitialAdManager
import app.ads.NativeAdHolder
import databinding.ActivityAutoCallEndBinding
import app.content.RemoteFlags
import app.util.AppUtils
import app.util.setGone
import app.util.setVisible
import model.AutoCallEndModel
import com.nlbn.ads.util.AdConfigProvider
import com.nlbn.ads.util.AdConsentChecker
import com.nlbn.ads.util.AdTracker
import kotlinx.coroutines.launch

class NTDViewAutoCallEndActivity :
    SettingsBaseActivity<ActivityAutoCallEndBinding>(ActivityAutoCallEndBinding::inflate) {

    /**
     * Created on first use; initTimeSettings fills and attaches it, and setupListeners registers
     * its selection callback.
     */
    private val adapter by lazy { AutoCallEndAdapter() }
    /**
     * Holds seconds, not a list index, and is saved as-is, so leaving without Save keeps the
     * stored preference unchanged.
     */
    private var selectedTime = 0
    private var timeOptions: List<AutoCallEndModel> = mutableListOf()


    /**
     * All five checks must pass; if no back ad is loaded yet or the interval has not elapsed,
     * showInterstitialThenFinish falls back to plain back navigation.
     */
    private fun shouldShowInterstitialAd(): Boolean {
        return RemoteFlags.getLoadInterBack() &&
            AdConsentChecker.getInstance(this).canRequestAds() &&
            AppUtils.isNetworkAvailable(this) &&
            InterstitialAdManager.getBackAd() != null && AppUtils.isInterSpaceElapsed(this)
    }

    private fun initTimeSettings() {
        // Preload the back interstitial when ads may be shown
        if (RemoteFlags.getLoadInterBack() && AdConsentChecker.getInstance(this)
                .canRequestAds() && AppUtils.isNetworkAvailable(this)
        ) {
            if (InterstitialAdManager.getBackAd() == null) {
                InterstitialAdManager.loadBackAd(this)
            }
        }
        // Falls back to 30 seconds when the preference has never been written.
        selectedTime = AppUtils.getIntPref(this, "AUTO_CALL_TIME", 30)

        timeOptions = listOf(
            AutoCallEndModel(10),
            AutoCallEndModel(30),
            AutoCallEndModel(60),
            AutoCallEndModel(300)
        )

        // Maps stored seconds to the row to highlight, e.g. 60 gives index 2; an unlisted value
        // such as 45 highlights 30s while selectedTime stays 45, so Save without a tap writes 45
        // back.
        when (selectedTime) {
            10 -> adapter.setData(timeOptions, 0)
            30 -> adapter.setData(timeOptions, 1)
            60 -> adapter.setData(timeOptions, 2)
            300 -> adapter.setData(timeOptions, 3)
            else -> adapter.setData(timeOptions, 1) // Default to 30s
        }

        binding.recyclerView.adapter = adapter
    }

    private fun setupListeners() {
        binding.backButton.setOnClickListener { onBackPressed() }

        binding.saveButton.setOnClickListener {
            AppUtils.putIntPref(this, "AUTO_CALL_TIME", selectedTime)
            finish()
        }

        adapter.setCallback(object : IntCallback {
            override fun accept(value: Int) {
                // The callback value is a row position, converted to seconds here, e.g. position 3
                // gives 300.
                selectedTime = timeOptions.get(value).seconds
                adapter.setSelectedPosition(value)
                loadNativeAd()
            }
        })
    }

    override fun initViews() {
        initTimeSettings()
        setupListeners()
    }


    override fun onBackPressed() {
        if (AdConfigProvider.getInstance().isAdsEnabled()) {
            showExitDialog(
                this,
                {
                    // The first dialog callback leads to the interstitial check and then the base
                    // back handling.
                    showInterstitialThenFinish()
                },
                {
                    // The second callback hides the native ad container and the third shows it
                    // again.
                    binding.nativeAds.setGone()
                },
                {
                    binding.nativeAds.setVisible()
                }
            )
        } else {
            super.onBackPressed()
        }
    }

    private fun showInterstitialThenFinish() {
        if (shouldShowInterstitialAd()) {
            InterstitialAdManager.showBackAdThenNext(this@NTDViewAutoCallEndActivity, {
                // The labeled super reaches the base back handling; calling onBackPressed here
                // would hit this override and reopen the dialog.
                super@NTDViewAutoCallEndActivity.onBackPressed()
            })
        } else {
            super@NTDViewAutoCallEndActivity.onBackPressed()
        }
    }

    private fun loadNativeAd() {
        if (AdConsentChecker.getInstance(this).canRequestAds() && AppUtils.isNetworkAvailable(this) && RemoteFlags.getLoadNativeEndcall()) {
            // Show the cached native ad, or load a new one into the container
            val nativeAd = NativeAdHolder.getAllAd()
            if (nativeAd != null) {
                // The full layout is picked only when ads are enabled, which is checked again
                // here.
                val layoutId = if (AdConfigProvider.getInstance()
                        .isAdsEnabled()
                ) com.santa.clause.christmas.videocall.prankcall.R.layout.native_ads_media_right_full
                else com.santa.clause.christmas.videocall.prankcall.R.layout.native_ads_media_right

                val adView = LayoutInflater.from(this).inflate(layoutId, null) as com.google.android.gms.ads.nativead.NativeAdView
                // Clearing first keeps at most one inflated ad view in the container.
                binding.nativeAds.removeAllViews()
                binding.nativeAds.addView(adView)
                AdConfigProvider.getInstance().populateNativeAdView(nativeAd, adView)
            } else {
                // With no cached ad, loading runs in a coroutine tied to this activity's
                // lifecycle.
                lifecycleScope.launch {
                    NativeAdHolder.showAllAds(this@NTDViewAutoCallEndActivity, binding.nativeAds)
                }
            }
        } else {
            // When consent, network or the remote flag is missing, the container is hidden and
            // emptied.
            binding.nativeAds.setGone()
            binding.nativeAds.removeAllViews()
        }
    }

    override fun onResume() {
        super.onResume()
        // Resume ads are enabled on every resume, then disabled again if CALLING_CALLING is true;
        // the order matters because the disable must win.
        AdTracker.getInstance().enableResumeAd(NTDViewAutoCallEndActivity::class.java)
        if (AppUtils.getBooleanPref(this, "CALLING_CALLING", false)) {
            AdTracker.getInstance().disableResumeAd(NTDViewAutoCallEndActivity::class.java)
        }
        loadNativeAd()
    }
}
