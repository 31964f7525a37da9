/*
 * Runs the main screen: a three-page pager driven by a bottom menu, looping background music,
 * banner, native and interstitial ads, and an exit flow that switches between a rating dialog and
 * an exit prompt. initViews marks the home screen as started. With a network, it runs the consent
 * check and builds the pager and notification service in the callback; offline, it builds them
 * directly. Either way it sets up the menu, which creates the media player. The COUNT_EXIT and
 * RATED preferences are shared by onBackPressed and both dialogs and decide which dialog appears.
 * The externally set adCallback and the banner views are hidden while a dialog is up and shown
 * again afterwards.
 */
package com.rallerio.santa.call.prank.fakechat.activity.ui.main

import app.adapter.MainPagerAdapter
import app.ads.InterstitialAdManager
import app.ads.NativeAdHolder
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.media.MediaPlayer
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import banner.BannerAd.BannerConfig
import banner.BannerAd.BannerType
import app.ui.base.BaseBindingActivity
import app.callback.AdVisibilityListener
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.nlbn.ads.util.AdConfigProvider
import com.nlbn.ads.util.AdConsentChecker
import com.nlbn.ads.util.AdTracker
import com.santa.clause.christmas.videocall.prankcall.R
import com.rallerio.santa.call.prank.fakechat.NTDOtherMyApp
import app.binding.ActivityMain2Binding
import com.rallerio.santa.call.prank.fakechat.service.NTDServiceNotificationMessage
import com.rallerio.santa.call.prank.fakechat.utils.NTDOtherBottomMenu
import app.content.RemoteFlags
import kotlinx.coroutines.launch
import ui.dialog.RateDialog
import app.util.AppUtils

class NTDViewMainActivity : BaseBindingActivity<ActivityMain2Binding>(ActivityMain2Binding::inflate) {
    private lateinit var dialogRating: RateDialog
    private lateinit var mediaSound: MediaPlayer
    private lateinit var homeViewPagerAdapter: MainPagerAdapter

    /**
     * Mirrors the last setMusicEnabled call; onResume restarts playback only while this is true.
     */
    private var soundEnabled: Boolean = true
    /**
     * Set only through setAdCallback; every use goes through ?. so menus and dialogs still work
     * when no listener is registered.
     */
    private var adCallback: AdVisibilityListener? = null

    override fun initViews() {
        AppUtils.putBooleanPref(this, "IS_START_HOME_SCREEN", true)

        (applicationContext as? NTDOtherMyApp)?.setCallPending(true)
        // With a network, the pager adapter and notification service are set up only inside the
        // consent callback, by way of onAdsLoaded, so the pager has no adapter until that callback
        // runs.
        if (AppUtils.isNetworkAvailable(this)) {
            AdConsentChecker.getInstance(this).apply {
                if (!isInitialized())
                    initialize()
                checkConsent(this@NTDViewMainActivity) {
                    onAdsLoaded()
                }
            }

        } else {
            startNotificationServiceIfNeeded()
            setupViewPager()
        }
        // Runs in both branches and right away, so the menu and music do not wait for the consent
        // callback.
        setupBottomMenu()
    }

    private fun onAdsLoaded() {
        noop()
        // The remote flag picks exactly one banner style; the two loaders never both run here.
        if (RemoteFlags.getSwitchBannerCollapseBannerDefault()) {
            loadCollapsibleBanner()
        } else {
            loadBanner()
        }
        NativeAdHolder.loadAllAds(this)

        // The interstitial is preloaded only when all four conditions hold and none is already
        // held, so repeated calls do not request a second one.
        if (RemoteFlags.getLoadInterAutoMess() && AdConsentChecker.getInstance(this@NTDViewMainActivity).canRequestAds() && AppUtils.isNetworkAvailable(this) && AdConfigProvider.getInstance().isAdsEnabled()) {
            if (InterstitialAdManager.getAutoMessAd() == null) {
                InterstitialAdManager.loadAutoMessAd(this@NTDViewMainActivity)
            }
        }
        startNotificationServiceIfNeeded()
        setupViewPager()
    }

    private fun loadBanner() {
        // When a condition fails, the container is emptied and hidden, so no blank banner space is
        // left.
        if (AppUtils.isNetworkAvailable(this) && AdConsentChecker.getInstance(this)
                .canRequestAds() && RemoteFlags.getLoadBanner()
        ) {
            AppUtils.setVisible(binding.rlBanner)
            var id = getString(R.string.banner)
            val config =
                BannerConfig().apply {
                    this.id = id
                    this.bannerType =
                        BannerType.Adaptive
                }

            AdConfigProvider.getInstance().loadBanner(
                this,
                findViewById(R.id.banner),
                findViewById(R.id.shimmer),
                config
            )

        } else {
            binding.rlBanner.removeAllViews()
            AppUtils.setGone(binding.rlBanner)
        }
    }

    private fun loadCollapsibleBanner() {
        // With ads enabled, the remote timeout is truncated to Int and used for both refresh
        // interval and refresh count limit, e.g. 30 gives 30 and 30; otherwise the fixed 999 fills
        // both.
        val autoRefreshSeconds = if (AdConfigProvider.getInstance().isAdsEnabled()) {
            RemoteFlags.getTimeoutSeconds().toInt()
        } else {
            999
        }
        if (AppUtils.isNetworkAvailable(this) && RemoteFlags.getLoadBannerCollapse() && AdConsentChecker.getInstance(this)
                .canRequestAds()
        ) {
            AppUtils.setVisible(binding.rlBanner)
            AppUtils.setVisible(binding.divider)
            val config =
                BannerConfig().apply {
                    this.id = getString(R.string.banner_collapse)
                    this.bannerType = BannerType.CollapsibleBottom
                    this.refreshIntervalSeconds = autoRefreshSeconds
                    this.refreshCountLimit = autoRefreshSeconds
                }

            // This call passes R.id.include as the placeholder view, where loadBanner passes
            // R.id.shimmer.
            AdConfigProvider.getInstance().loadBanner(
                this,
                findViewById(R.id.banner),
                findViewById(R.id.include),
                config
            )

        } else {
            // Unlike loadBanner, this branch only hides the container and divider and leaves their
            // child views in place.
            AppUtils.setGone(binding.divider)
            AppUtils.setGone(binding.rlBanner)
        }
    }

    private fun showRatingDialog() {
        // A new dialog replaces the lateinit field on each call; the listener and dismiss handler
        // below read that field.
        dialogRating = RateDialog(this)

        dialogRating.setListener(object : RateDialog.RatingActionListener {
            // Requests Play in-app review info and launches the flow only if the request succeeds;
            // when the flow completes, it marks RATED, dismisses the dialog and finishes the
            // activity. If the request fails, the dialog stays open.
            override fun onRatedFive() {
                val mgr: ReviewManager = ReviewManagerFactory.create(this@NTDViewMainActivity)
                val request = mgr.requestReviewFlow()
                request.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val reviewInfo: ReviewInfo = task.result
                        mgr.launchReviewFlow(this@NTDViewMainActivity, reviewInfo).addOnCompleteListener {
                            AppUtils.putBooleanPref(
                                this@NTDViewMainActivity,
                                "RATED",
                                true
                            )
                            dialogRating.dismiss()
                            hideDialogNavigationBar(dialogRating)
                            finish()
                        }
                    }
                }
            }

            override fun onRemindLater() {
                // Counts this back press so the next one sees the next value, e.g. 2 becomes 3,
                // which gets the exit prompt instead of the rating dialog.
                val countExit = AppUtils.getIntPref(applicationContext, "COUNT_EXIT", 1)
                AppUtils.putIntPref(applicationContext, "COUNT_EXIT", countExit + 1)

                dialogRating.dismiss()
                hideDialogNavigationBar(dialogRating)
                finish()
            }

            // Feedback also sets RATED, so later back presses on the home page skip both dialogs
            // and go straight to super.onBackPressed.
            override fun onFeedback() {
                dialogRating.dismiss()
                hideDialogNavigationBar(dialogRating)
                Toast.makeText(
                    this@NTDViewMainActivity,
                    getString(R.string.thanks_for_rating),
                    Toast.LENGTH_SHORT
                ).show()
                AppUtils.putBooleanPref(
                    this@NTDViewMainActivity,
                    "RATED",
                    true
                ) // Disable rating prompt after feedback
                finish()
            }
        })

        // Hiển thị RateDialog

        dialogRating.setCancelable(true)
        hideDialogNavigationBar(dialogRating)
        // The dismiss handler restores the banner and divider, including when a listener branch
        // dismisses the dialog just before finish().
        dialogRating.setOnDismissListener { di ->
            onRatingDialogDismissed(di)
        }
        // Ads are hidden before show() so they are not visible over the dialog.
        adCallback?.setAdVisible(false)
        AppUtils.setGone(binding.divider)
        AppUtils.setGone(binding.rlBanner) // Hide banner while rating dialog is shown
        dialogRating.show()
    }

    private fun noop(){}
    private fun onRatingDialogDismissed(di: DialogInterface) {
        adCallback?.setAdVisible(!dialogRating.isShowing)
        AppUtils.setVisible(binding.divider)
        AppUtils.setVisible(binding.rlBanner)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back first steps the pager one page left and keeps the bottom tab in step, e.g. from
        // page 2 it moves to 1 and selects HISTORY. Only on page 0 does the exit logic run.
        if (binding.vpMain.currentItem != 0) {
            binding.vpMain.currentItem = binding.vpMain.currentItem - 1
            when (binding.vpMain.currentItem) {
                0 -> binding.bottomMenu.selectTab(NTDOtherBottomMenu.MenuTab.HOME)
                1 -> binding.bottomMenu.selectTab(NTDOtherBottomMenu.MenuTab.HISTORY)
                2 -> binding.bottomMenu.selectTab(NTDOtherBottomMenu.MenuTab.SETTING)
            }
            return
        }
        // COUNT_EXIT defaults to 1. Trace for an unrated user: 1 shows the exit prompt; confirming
        // stores 2; the next exit shows the rating dialog; remind-later stores 3, then 4 rates
        // again, then 6. From 7 on, only the exit prompt appears.
        val countExit = AppUtils.getIntPref(applicationContext, "COUNT_EXIT", 1)

        if (!AppUtils.getBooleanPref(applicationContext, "RATED", false)) {
            if (countExit == 2 || countExit == 4 || countExit == 6) {
                showRatingDialog()

            } else {
                // The current count is passed in so that confirming the exit stores count + 1.
                showExitPrompt(countExit)
            }
        } else {
            super.onBackPressed()
        }
    }

    private fun showExitPrompt(c: Int) {
        // blockTry stores c + 1 and then runs the normal back handling; the other two blocks hide
        // and restore the ad listener, divider and banner the same way the rating dialog does.
        this@NTDViewMainActivity.showBackToHomeDialog(this,
            blockTry = {
                AppUtils.putIntPref(applicationContext, "COUNT_EXIT", c + 1)

                super.onBackPressed()},
            blockOffAds = {
                adCallback?.setAdVisible(false)
                AppUtils.setGone(binding.divider)
                AppUtils.setGone(binding.rlBanner) // Hide banner when dialog is shown
            },
            blockOnAds = {
                adCallback?.setAdVisible(true)
                AppUtils.setVisible(binding.divider)
                AppUtils.setVisible(binding.rlBanner) // Show banner when dialog is dismissed
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // The guard covers the case where the activity is destroyed before setupBottomMenu created
        // the player.
        if (::mediaSound.isInitialized) {
            mediaSound.release()
        }
        // Stops the notification service that startNotificationServiceIfNeeded started, but only
        // if it is still running.
        if (AppUtils.isServiceRunning(
                NTDServiceNotificationMessage::class.java,
                this
            )
        ) {
            stopService(Intent(this, NTDServiceNotificationMessage::class.java))
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Reloads all native ads when returning from the stopped state, only with a network and
        // consent; lifecycleScope cancels the load if the activity is destroyed.
        if (AppUtils.isNetworkAvailable(this@NTDViewMainActivity) && AdConsentChecker.getInstance(this@NTDViewMainActivity)
                .canRequestAds()
        ) {
            lifecycleScope.launch {
                NativeAdHolder.loadAllAds(this@NTDViewMainActivity)
            }
        }
    }

    private fun setupViewPager() {
        homeViewPagerAdapter = MainPagerAdapter(this)
        binding.vpMain.adapter = homeViewPagerAdapter
        // Swiping is off, so pages change only through the bottom menu and back press.
        binding.vpMain.isUserInputEnabled = false
    }

    private fun startNotificationServiceIfNeeded() {
        // Starts the service only when it is not already running and hasOverlayPermission returns
        // true.
        if (!AppUtils.isServiceRunning(
                NTDServiceNotificationMessage::class.java,
                this
            ) && hasOverlayPermission()
        ) {
            startService(Intent(this, NTDServiceNotificationMessage::class.java))
        }
    }

    override fun onResume() {
        super.onResume()

        if (soundEnabled) {
            // Resumes the music only when it is enabled and not already playing, which avoids
            // restarting a running track.
            if (!mediaSound.isPlaying) {
                mediaSound.start()
            }
        }
        // Resume ads are re-enabled on every resume, then disabled again while the CALLING_CALLING
        // preference is true.
        AdTracker.getInstance().enableResumeAd(NTDViewMainActivity::class.java)
        if (AppUtils.getBooleanPref(
                context = this@NTDViewMainActivity,
                "CALLING_CALLING",
                false
            )
        ) {
            AdTracker.getInstance().disableResumeAd(NTDViewMainActivity::class.java)
        }
        // Each native loader below runs only if its own remote flag is on and no ad of that kind
        // is already held.
        if (AppUtils.isNetworkAvailable(this@NTDViewMainActivity) && AdConsentChecker.getInstance(this@NTDViewMainActivity).canRequestAds() && RemoteFlags.getLoadNativeMess1()  && NativeAdHolder.getMessageAd() == null) {
            lifecycleScope.launch {
                NativeAdHolder.loadMessageAds(this@NTDViewMainActivity)
            }
        }

        if (AppUtils.isNetworkAvailable(this@NTDViewMainActivity) && AdConsentChecker.getInstance(this@NTDViewMainActivity).canRequestAds() && RemoteFlags.getLoadNativeVideocall() && NativeAdHolder.getVideoCallAd() == null) {
            lifecycleScope.launch {
                NativeAdHolder.loadVideoCallAds(this@NTDViewMainActivity)
            }
        }
    }

    override fun onStop() {
        super.onStop()

        // Pauses rather than stops, so onResume can continue the track with start().
        if (mediaSound.isPlaying) {
            mediaSound.pause()
        }
    }

    private fun setupBottomMenu() {
        mediaSound = MediaPlayer.create(this, R.raw.we_wish_you_a_merrychristmas)
        mediaSound.isLooping = true
        // Starts the looping track at once and sets soundEnabled, which onResume relies on.
        setMusicEnabled(true) // Bật/tắt âm thanh theo ý muốn
        binding.bottomMenu.setOnActionListener(this, object : NTDOtherBottomMenu.OnMenuActionListener {
            override fun onMenuAction(action: NTDOtherBottomMenu.MenuAction?) {
                when (action) {
                    NTDOtherBottomMenu.MenuAction.OPEN_HOME -> navigateToPage(0)
                    NTDOtherBottomMenu.MenuAction.OPEN_HISTORY -> navigateToPage(1)
                    NTDOtherBottomMenu.MenuAction.OPEN_SETTING -> navigateToPage(2)
                    else -> {}
                }
            }
        })
    }

    fun isSoundEnabled(): Boolean {
        return soundEnabled
    }

    /**
     * Public so other screens can toggle music; the flag and the player state are changed
     * together.
     */
    fun setMusicEnabled(enabled: Boolean) {
        if (enabled) {
            soundEnabled = true
            mediaSound.start()
        } else {
            soundEnabled = false
            mediaSound.pause()
        }

    }

    private fun navigateToPage(position: Int) {
        // Tapping the current page does nothing; switching to the home page also asks adCallback
        // to load ads.
        if (binding.vpMain.currentItem != position) {
            binding.vpMain.currentItem = position
            if (adCallback != null) {
                if (position == 0) {
                    adCallback?.loadAds()

                }

            }
        }
    }

    fun setAdCallback(callback: AdVisibilityListener?) {
        this.adCallback = callback
    }

    /**
     * Sets immersive sticky flags on the dialog's decor view and returns without effect when the
     * dialog, its window or its decor view is null. It is called before show and again after each
     * dismiss.
     */
    private fun hideDialogNavigationBar(dialog: Dialog?) {
        // Check if the dialog and its window are not null
        if (dialog != null && dialog.getWindow() != null) {

            // Get the root view of the dialog
            val decorView: View? = dialog.getWindow()?.getDecorView()

            // Check if the decorView is not null
            if (decorView != null) {

                // Hide the navigation bar
                decorView.systemUiVisibility = (
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY // Keep it hidden until swiped
                        )
            }
        }
    }
}
