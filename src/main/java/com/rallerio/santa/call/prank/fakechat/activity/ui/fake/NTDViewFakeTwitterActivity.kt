/*
 * Lets the user edit the name, username and avatar of a stored conversation, then saves it and
 * opens the Twitter-style conversation screen. initViews reads the conversation from
 * AppPreferences under "FAKE_CONVERSATION", or makes a new one. It then may preload the back
 * interstitial, fills the fields and avatar, wires the clicks and registers the keyboard listener.
 * A picked avatar gets persistable URI access, is decoded on a worker thread and is shown at 480
 * px wide on the main thread. The native ad container is hidden while the keyboard, choice dialog
 * or exit dialog is showing, and it is reloaded on every resume.
 */
package com.rallerio.santa.call.prank.fakechat.activity.ui.fake

import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import app.ui.base.BaseBindingActivity

import com.calmezo.fake.call.prank.fakechat.ui.viewmodel.NTDOtherMainActivityViewModel
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.AdConfigProvider
import com.nlbn.ads.util.AdConsentChecker
import com.nlbn.ads.util.AdTracker
import com.santa.clause.christmas.videocall.prankcall.R
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.screencall.conversation.NTDViewMyConversationTwitterActivity
import app.binding.FakeTwitterBinding

import app.content.RemoteFlags

import db.Conversation

import ui.dialog.ChoiceDialog

import app.ads.BitmapLoader
import app.ads.BooleanListener
import app.ads.InterstitialAdManager
import app.ads.NativeAdHolder

import kotlinx.coroutines.launch

import prefs.AppPreferences

import app.util.createOpenDocumentIntent
import app.util.takePersistableUriAccess
import app.util.AppUtils

class NTDViewFakeTwitterActivity : BaseBindingActivity<FakeTwitterBinding>(FakeTwitterBinding::inflate),
    BooleanListener {

    /**
     * A new dialog is created on each avatar tap and kept here so its dismiss listener can be
     * attached after showing.
     */
    private var dialog: ChoiceDialog? = null
    /**
     * Read from the "POPUP_BACK_TO_HOME" extra in initViews. When true and ads are enabled, back
     * goes through the exit dialog.
     */
    private var backToHome: Boolean = false
    private val viewModel by viewModels<NTDOtherMainActivityViewModel>()

    /**
     * Chooses conversation.type on send: true gives 0, false gives 1.
     */
    private var isNewConversation = true

    /**
     * Assigned in initViews. The picker callback and the click handlers read it, so they must not
     * run before initViews.
     */
    private lateinit var conversation: Conversation
    /**
     * Registered while the activity is being constructed, as the Activity Result API requires
     * registration before the activity starts.
     */
    private val photoPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->

        if (result.resultCode == RESULT_OK) {
            // Acts only when the result carries a URI; a missing URI just logs.
            result.data?.let { intent ->
                intent.data?.let { uri ->

                    takePersistableUriAccess(
                        this,
                        uri,
                        intent.flags
                    )

                    // Decoding runs off the main thread. The avatar string below is saved straight
                    // away, before the bitmap finishes loading.
                    Thread {
                        loadBitmapAsync(uri)
                    }.start()

                    conversation.avatar = uri.toString()

                } ?: Log.d("PhotoPicker", "No media selected")
            }
        }
    }

    /**
     * Returns silently when the loader gives null. Display is posted to the main looper because
     * views may only be touched on the UI thread.
     */
    private fun loadBitmapAsync(uri: Uri) {
        val bmi = BitmapLoader.loadBitmap(this, uri) ?: return

        Handler(Looper.getMainLooper()).post {
            showScaledImage(bmi)
        }
    }

    /**
     * Keeps the aspect ratio at a fixed width using integer math, for example 1000x800 becomes
     * 480x384.
     */
    private fun showScaledImage(bmi: Bitmap) {
        val targetWidth = 480
        val targetHeight = bmi.height * targetWidth / bmi.width
        val scaledBitmap =
            Bitmap.createScaledBitmap(bmi, targetWidth, targetHeight, false)

        binding.ivPic.setImageBitmap(scaledBitmap)
    }

    // Treats the keyboard as shown when the visible frame is at least the threshold smaller than the root view.
    private fun registerKeyboardListener(listener: BooleanListener) {
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                // The threshold is 100 + 48 = 148 dp.
                private val defaultKeyboardHeightDp = 100
                private val keyboardThresholdDp = defaultKeyboardHeightDp + 48
                private val visibleFrame = Rect()
                private var keyboardShown = false

                override fun onGlobalLayout() {
                    // Converted on each layout pass, so at density 2.0 the threshold is 296 px.
                    val thresholdPx = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        keyboardThresholdDp.toFloat(),
                        binding.root.resources.displayMetrics
                    ).toInt()

                    binding.root.getWindowVisibleDisplayFrame(visibleFrame)
                    val screenHeight = binding.root.rootView.height
                    // Example: a root height of 2000 and a visible frame of 1600 give 400, which
                    // is at least 296, so the keyboard counts as shown.
                    val keypadHeight = screenHeight - visibleFrame.height()
                    val currentShown = keypadHeight >= thresholdPx

                    // Only changes of state reach the listener; repeated layouts with the same
                    // state are dropped.
                    if (currentShown == keyboardShown) {
                        Log.i("Keyboard state", "Ignoring global layout change...")
                        return
                    }

                    keyboardShown = currentShown
                    listener.onResult(currentShown)
                }
            }
        )
    }

    /**
     * All five checks must pass for the back interstitial. The && chain stops at the first failing
     * check.
     */
    private fun isAdsEnabled(): Boolean {
        return RemoteFlags.getLoadInterBack() &&
                AdConsentChecker.getInstance(this).canRequestAds() &&
                AppUtils.isNetworkAvailable(this) &&
                InterstitialAdManager.getBackAd() != null &&
                AppUtils.isInterSpaceElapsed(this)
    }

    private fun setupClickListeners() {
        binding.ivBack.setOnClickListener { onBackPressed() }

        binding.ivPic.setOnClickListener {
            // The flag passed is true when an avatar is set. The callback's true picks a new
            // image; false clears the avatar and restores the default drawable.
            dialog = ChoiceDialog(this, conversation.avatar != "") { b: Boolean ->
                    if (b) {
                        try {
                            // Any exception from launching the picker is caught and ignored,
                            // leaving the avatar unchanged.
                            photoPickerLauncher.launch(
                                createOpenDocumentIntent(
                                    arrayOf("image/*"),
                                    false
                                )
                            )
                        } catch (_: Exception) {
                        }

                        // Resume ads are disabled for this class while the picker is open.
                        // onResume re-enables them.
                        AdTracker.getInstance().disableResumeAd(this::class.java)
                    } else {
                        conversation.avatar = ""
                        binding.ivPic.setImageResource(R.drawable.img_santa)
                    }
                }

                dialog!!.show()
                // The native ad is hidden while the dialog is up. The dismiss listener shows it
                // again only if consent, network and the remote flag all allow it.
                AppUtils.setGone(binding.nativeAds)
                dialog!!.show()

                dialog!!.setOnDismissListener { _ ->
                    if (AdConsentChecker.getInstance(this).canRequestAds() && AppUtils.isNetworkAvailable(this) && RemoteFlags.getLoadNativePhoneApp()) {
                        AppUtils.setVisible(binding.nativeAds)
                    }
                }
            }

            // Clicks within 500 ms are debounced. The name is checked first, then the username;
            // each failure shows a toast and saves nothing.
            AppUtils.setDebouncedClickListener(binding.tvSend, 500L) {
            if (!hasNameText()) {
                Toast.makeText(
                    this,
                    getString(R.string.please_enter_name),
                    Toast.LENGTH_SHORT
                ).show()
            } else if (binding.edtName.text.toString().isEmpty()) {
                Toast.makeText(
                    this,
                    getString(R.string.please_enter_name),
                    Toast.LENGTH_SHORT
                ).show()
            } else if (binding.edtNameUsername.text.toString().isEmpty()) {
                Toast.makeText(
                    this,
                    getString(R.string.please_enter_username),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                try {
                    // The fields are copied into the conversation only after validation passes.
                    conversation.type = if (isNewConversation) 0 else 1
                    conversation.name = binding.edtName.text.toString()
                    conversation.username = binding.edtNameUsername.text.toString()

                    // Saved under the same key initViews reads, so re-entering this screen shows
                    // the saved values.
                    AppPreferences.putObject("FAKE_CONVERSATION", conversation)

                    AppUtils.startActivityFromContext(this, NTDViewMyConversationTwitterActivity::class.java)

                    // Finishing removes this screen from the back stack after the next one starts.
                    finish()
                } catch (_: Exception) {
                }
            }
        }
    }

    private fun hasNameText(): Boolean {
        return binding.edtName.text.toString() != ""
    }

    /**
     * With ads enabled, the back interstitial is shown and the default back runs in its completion
     * callback; otherwise back runs at once.
     */
    private fun handleBackPress() {
        if (isAdsEnabled()) {
            InterstitialAdManager.showBackAdThenNext(this) {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The exit dialog's first callback runs handleBackPress. The second and third hide and re-show
     * the native ad container.
     */
    override fun onBackPressed() {
        if (AdConfigProvider.getInstance().isAdsEnabled() && backToHome) {
            showExitDialog(
                this,
                { handleBackPress() },
                { AppUtils.setGone(binding.nativeAds) },
                { AppUtils.setVisible(binding.nativeAds) }
            )
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Uses the cached native ad if there is one, inflating the full layout when ads are enabled.
     * Otherwise it asks NativeAdHolder to show ads in a lifecycle coroutine.
     */
    private fun loadNativeAd() {
        if (AdConsentChecker.getInstance(this).canRequestAds() && AppUtils.isNetworkAvailable(this) && RemoteFlags.getLoadNativePhoneApp()
        ) {
            NativeAdHolder.getAllAd()?.let { nativeAd ->
                val layoutId =
                    if (AdConfigProvider.getInstance().isAdsEnabled()
                    ) R.layout.native_ads_media_right_full else R.layout.native_ads_media_right
                val adView = LayoutInflater.from(this).inflate(layoutId, null) as NativeAdView
                // Clears the old view so repeated resumes do not stack ad views.
                binding.nativeAds.removeAllViews()
                binding.nativeAds.addView(adView)
                AdConfigProvider.getInstance().populateNativeAdView(nativeAd, adView)
            } ?: run {
                lifecycleScope.launch {
                    NativeAdHolder.showAllAds(this@NTDViewFakeTwitterActivity, binding.nativeAds)
                }
            }
        } else {
            AppUtils.setGone(binding.nativeAds)
            binding.nativeAds.removeAllViews()
        }
    }

    override fun initViews() {
        // A missing extra or missing extras both give false.
        backToHome = intent.extras?.getBoolean("POPUP_BACK_TO_HOME", false) ?: false
        if (RemoteFlags.getLoadInterBack() &&
            AdConsentChecker.getInstance(this).canRequestAds() &&
            AppUtils.isNetworkAvailable(this)
        ) {
            // The back ad is loaded only when none is cached, so resumes do not start duplicate
            // loads.
            if (InterstitialAdManager.getBackAd() == null) {
                InterstitialAdManager.loadBackAd(this)
            }
        }
        // Falls back to a new Conversation when nothing is stored.
        conversation = AppPreferences.getObject<Conversation>("FAKE_CONVERSATION") ?: Conversation()
        binding.edtName.setText(conversation.name)
        binding.edtNameUsername.setText(conversation.username)

        try {
            // An empty or unreadable avatar gives null or throws. Either way the layout's default
            // image stays.
            var bmi = BitmapLoader.loadBitmap(this, Uri.parse(conversation.avatar))
            if (bmi != null) {
                bmi = Bitmap.createScaledBitmap(
                    bmi,
                    480,
                    bmi.getHeight() * 480 / bmi.getWidth(),
                    false
                )
                binding.ivPic.setImageBitmap(bmi)
            }
        }catch (_:Exception){}

        // Pan mode shifts the window instead of resizing it, which the keyboard listener's height
        // comparison relies on.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        setupClickListeners()
        // The activity itself receives keyboard changes through onResult.
        this.registerKeyboardListener(this)
    }

    /**
     * Hides the ad and the send button while the keyboard is shown.
     */
    override fun onResult(keyboardShown: Boolean) {
        binding.nativeAds.isVisible = !keyboardShown
        binding.tvSend.isVisible = !keyboardShown
    }

    override fun onResume() {
        super.onResume()
        // Resume ads are enabled first, then disabled again when the "CALLING_CALLING" preference
        // is true.
        AdTracker.getInstance().enableResumeAd(NTDViewFakeTwitterActivity::class.java)
        if (AppUtils.getBooleanPref(this, "CALLING_CALLING", false))
            AdTracker.getInstance().disableResumeAd(NTDViewFakeTwitterActivity::class.java)
        // The native ad is reloaded or hidden on every resume, matching the current consent,
        // network and flag state.
        loadNativeAd()
    }
}
