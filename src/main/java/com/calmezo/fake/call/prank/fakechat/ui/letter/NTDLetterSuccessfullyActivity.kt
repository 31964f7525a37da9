/*
 * Shows the screen after a letter is sent, with a finish button, a native ad slot and a rating
 * prompt. The finish button is wired in initViews, and each onResume resets resume-ad tracking and
 * reloads the native ad. Rating progress lives in two preferences: the "COUNT_SEND_LETTER"
 * counter, which defaults to 1, and the "RATED" flag. The finish handler reads both to decide
 * between going back and showing RateDialog. Each listener callback on that dialog dismisses it
 * and navigates back, with two exceptions: a five-star rating goes back only after the in-app
 * review flow completes, and the rating flag is set only by the five-star and feedback paths.
 */
package com.calmezo.fake.call.prank.fakechat.ui.letter

import app.ads.NativeAdHolder
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseBindingActivity
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.play.core.review.ReviewManagerFactory
import com.nlbn.ads.util.AdConfigProvider
import com.nlbn.ads.util.AdConsentChecker
import com.nlbn.ads.util.AdTracker
import com.santa.clause.christmas.videocall.prankcall.R
import app.content.RemoteFlags
import app.binding.ActivityLetterSuccessfullyBinding
import ui.dialog.RateDialog
import kotlinx.coroutines.launch
import app.util.getBooleanPref
import app.util.getIntPref
import app.util.isNetworkAvailable
import app.util.putBooleanPref
import app.util.putIntPref
import app.util.setDebouncedClickListener
import app.util.setGone

/**
 * BindingInflater is passed up so the base class can create the binding used through `binding`
 * below.
 */
class NTDLetterSuccessfullyActivity : BaseBindingActivity<ActivityLetterSuccessfullyBinding>(BindingInflater) {

    /**
     * Assigned only in showRatingDialog; the listener callbacks read it, and they can only run
     * after the assignment has happened.
     */
    private lateinit var dialogRating: RateDialog

    private var letterText: String = ""
    private var templateName: String = "TEMPLATE_SENT_LETTER_1"



    /**
     * Uses the view-flag approach to system UI; if the dialog has no window, the safe calls make
     * this do nothing.
     */
    private fun hideDialogNavigationBar(dialog: Dialog) {
        dialog.window?.decorView?.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                )
    }


    override fun initViews() {
        setupPlaceholder()
        setupBackClick()
    }

    private fun setupPlaceholder() {

    }

    private fun setupBackClick() {
        // Taps within 1000 ms of the last accepted one are ignored, so a double tap cannot both
        // prompt and navigate.
        binding.tvFinish.setDebouncedClickListener(1000) {

            val countSendLetter = applicationContext.getIntPref("COUNT_SEND_LETTER", 1)
            if (!applicationContext.getBooleanPref("RATED", false)) {
                // Ask for a rating on the 1st, 3rd and 5th sent letter
                if (countSendLetter == 1 || countSendLetter == 3 || countSendLetter == 5) {
                    // The counter is not advanced here; it moves only through onRemindLater or the
                    // branch below. Trace: 1 shows the prompt, "remind later" makes it 2, the next
                    // finish moves it to 3 and goes back, and the finish after that prompts again.
                    showRatingDialog()
                } else {
                    applicationContext.putIntPref(
                        "COUNT_SEND_LETTER",
                        countSendLetter + 1
                    )
                    onBackPressed()
                }
            } else {
                // Once "RATED" is true, finishing always returns straight away.
                onBackPressed()
            }
        }
    }




    private fun loadNativeAd() {
        // Consent, network and the remote flag must all pass; any failure hides and empties the
        // slot, so no earlier ad stays visible.
        if (AdConsentChecker.getInstance(this).canRequestAds()) {
            if (isNetworkAvailable(this@NTDLetterSuccessfullyActivity)) {
                if (RemoteFlags.getLoadNativeCongrate()) {
                    // A cached ad is rendered at once; otherwise NativeAdHolder loads ads into the
                    // container itself.
                    val ad = NativeAdHolder.getAllAd()
                    if (ad != null) {
                        val adsLayout =
                            if (AdConfigProvider.getInstance().isAdsEnabled()) R.layout.native_ads_media_right_full else R.layout.native_ads_media_right
                        val adView = LayoutInflater.from(this@NTDLetterSuccessfullyActivity)
                            .inflate(adsLayout, null) as NativeAdView
                        // Clearing first keeps repeated onResume calls from stacking ad views.
                        binding.nativeAds.removeAllViews()
                        binding.nativeAds.addView(adView)
                        AdConfigProvider.getInstance().populateNativeAdView(ad, adView)
                    } else {
                        // Runs in lifecycleScope, so the load is cancelled if the activity is
                        // destroyed.
                        lifecycleScope.launch {
                            NativeAdHolder.showAllAds(
                                this@NTDLetterSuccessfullyActivity,
                                binding.nativeAds
                            )
                        }
                    }
                } else {
                    binding.nativeAds.setGone()
                    binding.nativeAds.removeAllViews()
                }
            } else {
                binding.nativeAds.setGone()
                binding.nativeAds.removeAllViews()
            }
        } else {
            binding.nativeAds.setGone()
            binding.nativeAds.removeAllViews()
        }
    }




    private fun showRatingDialog() {
        dialogRating = RateDialog(this@NTDLetterSuccessfullyActivity).apply {

            setListener(object : RateDialog.RatingActionListener {
                override fun onRatedFive() {
                    // Navigation and the "RATED" flag wait for the review flow; if the review
                    // request task fails, none of those steps run.
                    val manager = ReviewManagerFactory.create(this@NTDLetterSuccessfullyActivity)
                    val flow = manager.requestReviewFlow()
                    val activity = this@NTDLetterSuccessfullyActivity

                    flow.addOnCompleteListener { reviewTask ->
                        if (reviewTask.isSuccessful) {
                            manager.launchReviewFlow(activity, reviewTask.result).addOnCompleteListener {
                                // The launch task completes whether or not the user actually
                                // submitted a review, so finishing the flow counts as rated.
                                activity.putBooleanPref("RATED", true)
                                dialogRating.dismiss()
                                hideDialogNavigationBar(dialogRating)
                                activity.onBackPressed()
                            }
                        }
                    }
                }

                override fun onRemindLater() {
                    // Advancing the counter moves the user toward the next prompt threshold.
                    val countSendLetter = applicationContext.getIntPref(
                        "COUNT_SEND_LETTER",
                        1
                    )
                    applicationContext.putIntPref(
                        "COUNT_SEND_LETTER",
                        countSendLetter + 1
                    )
                    dialogRating.dismiss()
                    hideDialogNavigationBar(dialogRating)
                    this@NTDLetterSuccessfullyActivity.onBackPressed()
                }

                override fun onFeedback() {
                    dialogRating.dismiss()
                    hideDialogNavigationBar(dialogRating)
                    Toast.makeText(
                        this@NTDLetterSuccessfullyActivity,
                        getString(R.string.thanks_for_rating),
                        Toast.LENGTH_SHORT
                    ).show()
                    // Marks the user as rated, so later finishes skip the prompt.
                    this@NTDLetterSuccessfullyActivity.putBooleanPref("RATED", true)
                    this@NTDLetterSuccessfullyActivity.onBackPressed()
                }
            })

            // The dialog cannot be dismissed with back or an outside tap, so one of the three
            // callbacks must end it.
            setCancelable(false)
            hideDialogNavigationBar(this)
        }
        // The ad slot is hidden while the dialog is up; the next onResume reloads it.
        binding.nativeAds.setGone()
        dialogRating.show()
    }

    override fun onResume() {
        super.onResume()
        // Enable comes first so the conditional disable that follows wins whenever
        // "CALLING_CALLING" is set.
        AdTracker.getInstance().enableResumeAd(NTDLetterSuccessfullyActivity::class.java)
        if (getBooleanPref("CALLING_CALLING", false)) {
            AdTracker.getInstance().disableResumeAd(NTDLetterSuccessfullyActivity::class.java)
        }
        // Reloading on every resume rechecks consent, network and the flag each time the screen
        // returns.
        loadNativeAd()
    }


}
