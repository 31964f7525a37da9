/*
 * Shows a two-column grid of six bundled clips, with up to two native-ad rows mixed in, and opens
 * the player screen for the clip that is tapped. initViews calls setupAds, which preloads the
 * theme and back interstitials when allowed, fills the index-to-launcher map, then builds the
 * adapter and the banner. The map must be filled before any click arrives, because onItemClick
 * looks tapped items up in it. A normal tap may show a theme interstitial first. A reward tap
 * shows a rewarded ad and leaves the launch to RewardAdListener. Back may show an exit dialog and
 * a back interstitial before the screen finishes.
 */
package com.rallerio.santa.call.prank.fakechat.activity.ui.fake

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import app.content.RemoteFlags
import com.santa.clause.christmas.videocall.prankcall.R

class NTDViewMoreFakeVideoActivity : app.ui.base.BaseBindingActivity<app.binding.ActivityMoreFakeVideoBinding>(app.binding.ActivityMoreFakeVideoBinding::inflate) {
    private lateinit var nTDOtherMoreFakeVideoAdapter: app.adapter.VideoCallAdapter
    /**
     * buildVideoItems adds to this list and returns the same instance, so calling it a second time
     * would duplicate every entry.
     */
    private val videoItems = mutableListOf<app.adapter.MoreFakeVideoItem>()
    /**
     * Keys are the numberVideo strings "1" to "6". The native-ad items ("ads_native_1",
     * "ads_native_2") have no entry, so onItemClick does nothing for them.
     */
    private lateinit var map: Map<String, () -> Unit>

    override fun initViews() {
        setupAds()
        setupClickListeners()
    }

    private fun setupAds() {
        if (
            RemoteFlags.getLoadInterTheme() &&
            com.nlbn.ads.util.AdConsentChecker.getInstance(this).canRequestAds() &&
            app.util.AppUtils.isNetworkAvailable(this) &&
            app.ads.InterstitialAdManager.getThemeAd() == null
        ) {
            // The theme ad is loaded only when none is cached, so a later
            // shouldShowInterstitialForVideo check can find it non-null.
            app.ads.InterstitialAdManager.loadThemeAd(this)
        }
        map = mapOf(
            "1" to { launchVideoWithAd(1) },
            "2" to { launchVideoWithAd(2) },
            "3" to { launchVideoWithAd(3) },
            "4" to { launchVideoWithAd(4) },
            "5" to { launchVideoWithAd(5) },
            "6" to { launchVideoWithAd(6) }
        )
        setupAdapter()
        setupBanner()
        if (
            RemoteFlags.getLoadInterBack() &&
            com.nlbn.ads.util.AdConsentChecker.getInstance(this).canRequestAds() &&
            app.util.AppUtils.isNetworkAvailable(this) &&
            app.ads.InterstitialAdManager.getBackAd() == null
        ) {
            app.ads.InterstitialAdManager.loadBackAd(this)
        }
        if (hasRewardAdConditions()) {
            com.nlbn.ads.util.AdConfigProvider.getInstance().showRewardLoading(this,
                getString(R.string.reward_template))
        }
    }

    private fun setupClickListeners() {
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
    }

    private fun launchVideoWithAd(index: Int) {
        // The raw resource is looked up by name at runtime. For example, index 3 resolves
        // "santa_claus_3", and the result is an android.resource URI ending in that id.
        val resId = resources.getIdentifier("santa_claus_$index", "raw", packageName)
        val video = "android.resource://$packageName/$resId"
        val bundle = Bundle().apply {
            putString("VIDEO", video)
            putString("NUMBER_VIDEO", "$index")
            putBoolean("POPUP_BACK_TO_HOME", false)
        }
        // While the "CALLING_CALLING" pref is true, the interstitial check is skipped and the
        // player opens straight away at the end of the method.
        if (!app.util.AppUtils.getBooleanPref(this, "CALLING_CALLING", false)) {
            if (shouldShowInterstitialForVideo()) {
                // The player starts only inside the ad callback. The return stops the launch below
                // from running a second time.
                app.ads.InterstitialAdManager.showThemeAdThenNext(this) {
                    app.util.AppUtils.startActivityWithExtras(this, NTDViewFakeVideoActivity::class.java, bundle)
                }
                return
            }
        }
        app.util.AppUtils.startActivityWithExtras(this, NTDViewFakeVideoActivity::class.java, bundle)
    }

    /**
     * Builds the same extras as launchVideoWithAd but never shows an ad. It is internal so that
     * RewardAdListener can call it once a reward has been earned.
     */
    internal fun launchVideoDirect(index: Int) {
        val resId = resources.getIdentifier("santa_claus_$index", "raw", packageName)
        val video = "android.resource://$packageName/$resId"
        val intent = Bundle().apply {
            putString("VIDEO", video)
            putString("NUMBER_VIDEO", "$index")
            putBoolean("POPUP_BACK_TO_HOME", false)
        }
        app.util.AppUtils.startActivityWithExtras(this, NTDViewFakeVideoActivity::class.java, intent)
    }


    private fun setupAdapter() {
        nTDOtherMoreFakeVideoAdapter = app.adapter.VideoCallAdapter(
            items = buildVideoItems(),
            listener = object : app.adapter.VideoCallAdapter.OnVideoCallClickListener {
                override fun onItemClick(numberVideo: String) {
                    map[numberVideo]?.invoke()
                }

                override fun onRewardClick(numberVideo: String) {
                    if (hasRewardAdConditions()) {
                        // This flag is set before the rewarded ad shows. RewardAdListener sets it
                        // back to false when the ad closes or fails to show.
                        app.util.AppUtils.putBooleanPref(this@NTDViewMoreFakeVideoActivity, "IS_SHOWING_INTER", true)
                        // The one-element array acts as a mutable flag shared with the listener:
                        // onUserEarnedReward sets it and onAdClosed reads it, so the clip opens
                        // only when both happen.
                        val rewarded = booleanArrayOf(false)
                        com.nlbn.ads.util.AdConfigProvider.getInstance().showRewardedAd(
                            this@NTDViewMoreFakeVideoActivity,
                            RewardAdListener(
                                rewarded,
                                this@NTDViewMoreFakeVideoActivity,
                                numberVideo
                            )
                        )
                    } else {
                        // When consent or network is missing, the reward gate is skipped and the
                        // clip opens without an ad.
                        launchVideoDirect(numberVideo.toInt())
                    }
                }
            }
        )

        // The grid has two columns, so eight items (with both ad rows present) fill four rows.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.recyclerView.adapter = nTDOtherMoreFakeVideoAdapter
    }

    /**
     * The items come in a fixed order: 1, optional ad 1, 2, 3, optional ad 2, 4, 5, 6. With both
     * native flags on there are eight items, and the ads sit at positions 1 and 4. With both flags
     * off there are six.
     */
    private fun buildVideoItems(): List<app.adapter.MoreFakeVideoItem> {
        videoItems.add(
            app.adapter.MoreFakeVideoItem(
                sourceImamge = R.drawable.santan_clause_1,
                strVideo = "android.resource://$packageName/${R.raw.santa_claus_1}",
                numberVideo = "1"
            )
        )
        if (
            RemoteFlags.getLoadNativeVideocall() &&
            app.util.AppUtils.isNetworkAvailable(this) &&
            com.nlbn.ads.util.AdConsentChecker.getInstance(this).canRequestAds()
        ) {
            videoItems.add(
                app.adapter.MoreFakeVideoItem(
                    numberVideo = "ads_native_1",
                    strVideo = "ads_native_1",
                    sourceImamge = R.drawable.santan_clause_1
                )
            )
        }
        videoItems.add(
            app.adapter.MoreFakeVideoItem(
                sourceImamge = R.drawable.santan_clause_2,
                strVideo = "android.resource://$packageName/${R.raw.santa_claus_2}",
                numberVideo = "2"
            )
        )
        videoItems.add(
            app.adapter.MoreFakeVideoItem(
                sourceImamge = R.drawable.santan_clause_3,
                strVideo = "android.resource://$packageName/${R.raw.santa_claus_3}",
                numberVideo = "3"
            )
        )
        if (
            RemoteFlags.getLoadNativeVideocall2() &&
            app.util.AppUtils.isNetworkAvailable(this) &&
            com.nlbn.ads.util.AdConsentChecker.getInstance(this).canRequestAds()
        ) {
            videoItems.add(
                app.adapter.MoreFakeVideoItem(
                    numberVideo = "ads_native_2",
                    strVideo = "ads_native_2",
                    sourceImamge = R.drawable.santan_clause_1
                )
            )
        }
        videoItems.add(
            app.adapter.MoreFakeVideoItem(
                sourceImamge = R.drawable.santan_clause_4,
                strVideo = "android.resource://$packageName/${R.raw.santa_claus_4}",
                numberVideo = "4"
            )
        )
        videoItems.add(
            app.adapter.MoreFakeVideoItem(
                sourceImamge = R.drawable.santan_clause_5,
                strVideo = "android.resource://$packageName/${R.raw.santa_claus_5}",
                numberVideo = "5"
            )
        )
        videoItems.add(
            app.adapter.MoreFakeVideoItem(
                sourceImamge = R.drawable.santan_clause_6,
                strVideo = "android.resource://$packageName/${R.raw.santa_claus_6}",
                numberVideo = "6"
            )
        )
        return videoItems
    }

    private fun setupBanner() {
        // The collapsible banner loads only when the network, consent, remote flag and the global
        // ads switch all allow it.
        if (app.util.AppUtils.isNetworkAvailable(this)
            && com.nlbn.ads.util.AdConsentChecker.getInstance(this).canRequestAds()
            && RemoteFlags.getLoadBannerCollapseList()
            && com.nlbn.ads.util.AdConfigProvider.getInstance().isAdsEnabled()) {
            app.util.AppUtils.setVisible(binding.loBanner)
            app.util.AppUtils.setVisible(binding.divider)
            val config = banner.BannerAd.BannerConfig().apply {
                id = getString(R.string.banner_collapse_list)
                bannerType = banner.BannerAd.BannerType.CollapsibleBottom
            }
            com.nlbn.ads.util.AdConfigProvider.getInstance().loadBanner(
                this, findViewById(R.id.rl_banner), findViewById(R.id.include), config)
        } else {
            // Otherwise the banner container is emptied and the divider and banner area are
            // hidden, so no blank space is left.
            binding.loBanner.removeAllViews()
            app.util.AppUtils.setGone(binding.divider)
            app.util.AppUtils.setGone(binding.rlBanner)
        }
    }

    override fun onBackPressed() {
        if (com.nlbn.ads.util.AdConfigProvider.getInstance().isAdsEnabled()) {
            // blockTry continues to the back interstitial and finishing. blockOffAds hides the
            // list, divider and banner. blockOnAds shows them again.
            showExitDialog(
                this,
                blockTry = { showBackAdThenFinish() },
                blockOffAds = {
                    app.util.AppUtils.setGone(binding.recyclerView)
                    app.util.AppUtils.setGone(binding.divider)
                    app.util.AppUtils.setGone(binding.rlBanner)
                },
                blockOnAds = {
                    app.util.AppUtils.setVisible(binding.recyclerView)
                    app.util.AppUtils.setVisible(binding.divider)
                    app.util.AppUtils.setVisible(binding.rlBanner)
                }
            )
        } else {
            // With ads disabled there is no dialog and back behaves as usual.
            super.onBackPressed()
        }
    }

    private fun showBackAdThenFinish() {
        if (shouldShowBackInterstitial()) {
            app.ads.InterstitialAdManager.showBackAdThenNext(this) {
                // super.onBackPressed runs the Activity's default back action, which skips this
                // override and so avoids reopening the exit dialog.
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    // Ad Condition Helpers
    private fun hasRewardAdConditions(): Boolean {
        return com.nlbn.ads.util.AdConsentChecker.getInstance(this).canRequestAds() &&
                app.util.AppUtils.isNetworkAvailable(this)
    }

    /**
     * Returns true only when all five checks pass. A cached theme ad is required, so the ad loaded
     * in setupAds must finish loading before it can appear.
     */
    private fun shouldShowInterstitialForVideo(): Boolean {
        return RemoteFlags.getLoadInterTheme() &&
                com.nlbn.ads.util.AdConsentChecker.getInstance(this).canRequestAds() &&
                app.util.AppUtils.isNetworkAvailable(this) &&
                app.ads.InterstitialAdManager.getThemeAd() != null &&
                app.util.AppUtils.isInterSpaceElapsed(this)
    }

    private fun shouldShowBackInterstitial(): Boolean {
        return RemoteFlags.getLoadInterBack() &&
                com.nlbn.ads.util.AdConsentChecker.getInstance(this).canRequestAds() &&
                app.util.AppUtils.isNetworkAvailable(this) &&
                app.ads.InterstitialAdManager.getBackAd() != null &&
                app.util.AppUtils.isInterSpaceElapsed(this)
    }

    // Lifecycle
    override fun onRestart() {
        super.onRestart()
        // Redraws the list when the user comes back to this screen, for example from the player.
        nTDOtherMoreFakeVideoAdapter.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        // Resume ads are switched on at every resume, then switched off again while the
        // "CALLING_CALLING" pref is true.
        com.nlbn.ads.util.AdTracker.getInstance().enableResumeAd(NTDViewMoreFakeVideoActivity::class.java)
        if (app.util.AppUtils.getBooleanPref(this, "CALLING_CALLING", false)) {
            com.nlbn.ads.util.AdTracker.getInstance()
                .disableResumeAd(NTDViewMoreFakeVideoActivity::class.java)
        }
    }
}
