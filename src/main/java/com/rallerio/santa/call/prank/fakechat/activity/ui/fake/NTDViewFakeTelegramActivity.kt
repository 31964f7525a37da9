/*
 * Lets the user set the display name and avatar of a stored fake conversation, then opens the
 * conversation screen, with native and interstitial ads around it. initViews reads the
 * conversation from AppPreferences under "FAKE_CONVERSATION" (or makes a new one), fills the name
 * field and avatar, wires the click listeners and starts keyboard tracking, with the activity
 * itself as the BooleanListener. A picked photo goes through photoPickerLauncher, is decoded on a
 * background thread and posted back to the main thread. Send writes the conversation back under
 * the same key. onResume refreshes the native ad slot, and onBackPressed may go through an exit
 * dialog and a back interstitial.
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
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.calmezo.fake.call.prank.fakechat.ui.viewmodel.NTDOtherMainActivityViewModel
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.AdConfigProvider
import com.nlbn.ads.util.AdConsentChecker
import com.nlbn.ads.util.AdTracker
import com.santa.clause.christmas.videocall.prankcall.R
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.screencall.conversation.NTDViewMyConversationTelegramActivity
import db.Conversation
import app.content.RemoteFlags
import app.ui.base.BaseBindingActivity
import kotlinx.coroutines.launch
import app.binding.ActivityFakeTelegramBinding
import app.util.createOpenDocumentIntent
import app.util.takePersistableUriAccess
import app.util.AppUtils
import prefs.AppPreferences
import ui.dialog.ChoiceDialog
import app.ads.BitmapLoader
import app.ads.BooleanListener
import app.ads.InterstitialAdManager
import app.ads.NativeAdHolder

class NTDViewFakeTelegramActivity : BaseBindingActivity<ActivityFakeTelegramBinding>(ActivityFakeTelegramBinding::inflate), BooleanListener {

    private val viewModel: NTDOtherMainActivityViewModel by viewModels()
    /**
     * Assigned in initViews; the click handlers and the picker callback read it, so they must not
     * run before initViews.
     */
    private lateinit var conversation: Conversation
    /**
     * Read from the "POPUP_BACK_TO_HOME" extra, false when the extra or bundle is missing; with
     * ads enabled it routes back presses through the exit dialog.
     */
    private var popupBackToHome: Boolean = false
    /**
     * Nothing in this class sets it to false, so send stores type 0.
     */
    private var isNewConversation = true
    private var dialog: ChoiceDialog? = null
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity is started. Only a RESULT_OK result carrying a uri changes anything.
     * Read access is persisted so initViews can reopen the saved uri string on a later launch. The
     * uri string is stored at once, before the background decode finishes.
     */
    private val photoPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            val intent = result.data
            if (intent != null) {
                intent.data?.let { uri ->
                    takePersistableUriAccess(this, uri, intent.flags)

                    // Loading a content uri can block, so it runs off the main thread.
                    Thread { decodeBitmapAsync(uri) }.start()

                    conversation.avatar = uri.toString()
                } ?: Log.d("PhotoPicker", "No media selected")
            }
        }
    }

    /**
     * Returns silently when the loader yields null; otherwise posts to the main looper, since
     * views may only be touched on the UI thread.
     */
    private fun decodeBitmapAsync(uri: Uri) {
        val original = BitmapLoader.loadBitmap(this, uri)?: return
        Handler(Looper.getMainLooper()).post { showAvatarBitmap(original) }
    }

    /**
     * Scales to a fixed 480 px width and keeps the aspect ratio with integer math, e.g. 1200x900
     * gives 900 * 480 / 1200 = 360 px high; filter false skips bilinear filtering.
     */
    private fun showAvatarBitmap(original: Bitmap) {
        val width = 480
        val height = original.height * width / original.width
        val scaled = Bitmap.createScaledBitmap(original, width, height, false)
        binding.imgAvatar.setImageBitmap(scaled)
    }

    /**
     * The listener is never removed and remembers the last reported state, so the callback fires
     * only on changes.
     */
    private fun observeKeyboardVisibility(listener: BooleanListener) {
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            private val visibleFrame = Rect()
            private val baseDp = 100
            // 148 dp in total; in pixels it depends on density, e.g. 148 dp at density 2.75 is 407
            // px.
            private val keyboardThresholdDp = baseDp + 48

            private var keyboardVisible = false

            override fun onGlobalLayout() {
                // Converted on every layout pass, so it follows the current display metrics.
                val thresholdPx = TypedValue
                    .applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        keyboardThresholdDp.toFloat(),
                        binding.root.resources.displayMetrics
                    )
                    .toInt()

                binding.root.getWindowVisibleDisplayFrame(this.visibleFrame)

                // The keyboard counts as shown when the hidden part of the window reaches the threshold
                val heightDiff = binding.root.rootView.height - (this.visibleFrame.bottom - this.visibleFrame.top)
                // E.g. a 2400 px root view with a visible frame from 0 to 1500 gives 900 >= 407,
                // so the keyboard counts as shown.
                val isKeyboardNowVisible = heightDiff >= thresholdPx

                // keyboardVisible starts false, so a first pass with the keyboard hidden reports
                // nothing.
                if (isKeyboardNowVisible == this.keyboardVisible) {
                    Log.i("Keyboard state", "Ignoring global layout change...")
                    return
                }

                this.keyboardVisible = isKeyboardNowVisible
                listener.onResult(isKeyboardNowVisible)
            }
        })
    }

    /**
     * All five checks must hold; && stops at the first false one, so later checks run only when
     * earlier ones pass.
     */
    private fun canShowAds(): Boolean {
        return RemoteFlags.getLoadInterBack() &&
                AdConsentChecker.getInstance(this@NTDViewFakeTelegramActivity).canRequestAds() &&
                AppUtils.isNetworkAvailable(this@NTDViewFakeTelegramActivity) &&
                InterstitialAdManager.getBackAd() != null &&
                AppUtils.isInterSpaceElapsed(this)
    }

    private fun setupClickListeners() {
        binding.imgBack.setOnClickListener { v -> onBackPressed() }

        // The dialog gets whether an avatar string is currently set.
        binding.imgAvatar.setOnClickListener { v ->
            val hasPhotoUri = conversation.avatar != ""

            // true opens the system document picker for a single image and turns off resume ads
            // for this class, which onResume turns back on; false clears the avatar and restores
            // the default drawable.
            dialog = ChoiceDialog(this, hasPhotoUri) { isUpdated ->
                if (isUpdated) {
                    // A failure to start the picker is ignored, and resume ads are still turned
                    // off.
                    try {
                        val intent = createOpenDocumentIntent(arrayOf("image/*"), false)
                        photoPickerLauncher.launch(intent)
                    } catch (_: Exception) {
                    }
                    AdTracker.getInstance().disableResumeAd(this::class.java)
                } else {
                    conversation.avatar = ""
                    binding.imgAvatar.setImageResource(R.drawable.img_santa)
                }
            }

            dialog!!.show()

            // The native ad is hidden while the dialog is up; on dismiss it returns only if the
            // same three checks used by refreshNativeAd pass.
            AppUtils.setGone(binding.nativeAds)

            dialog!!.show()

            dialog!!.setOnDismissListener { di ->
                if (AdConsentChecker.getInstance(this).canRequestAds()
                    && AppUtils.isNetworkAvailable(this@NTDViewFakeTelegramActivity)
                    && RemoteFlags.getLoadNativePhoneApp()
                ) {
                    AppUtils.setVisible(binding.nativeAds)
                }
            }
        }

        AppUtils.setDebouncedClickListener(binding.tvSend, 500) {
            // An empty name shows a toast and keeps the user on this screen.
            if (!hasNameText()) {
                Toast.makeText(
                    this@NTDViewFakeTelegramActivity,
                    getString(R.string.please_enter_name), Toast.LENGTH_SHORT
                ).show()
                return@setDebouncedClickListener
            }

            if (binding.edtName.text.toString().isEmpty()) {
                Toast.makeText(
                    this@NTDViewFakeTelegramActivity,
                    getString(R.string.please_enter_name), Toast.LENGTH_SHORT
                ).show()
                return@setDebouncedClickListener
            }

            // Saves under the key initViews reads, starts the conversation screen and finishes, so
            // back does not return here. An exception leaves the activity open.
            try {
                conversation.type = if (isNewConversation) 0 else 1
                conversation.name = binding.edtName.text.toString()
                AppPreferences.putObject("FAKE_CONVERSATION", conversation)
                AppUtils.startActivityFromContext(
                    this@NTDViewFakeTelegramActivity,
                    NTDViewMyConversationTelegramActivity::class.java
                )
                finish()
            } catch (_: Exception) {

            }
        }
    }

    private fun hasNameText(): Boolean {
        return binding.edtName.text.toString() != ""
    }

    /**
     * Called from the exit dialog; with an ad allowed, super.onBackPressed runs in the ad's
     * callback, otherwise at once. Calling super skips this class's override, which would reopen
     * the dialog.
     */
    private fun showExitAdOrFinish() {
        if (canShowAds()) {
            InterstitialAdManager.showBackAdThenNext(this) {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Three outcomes: a cached ad is inflated into a fresh NativeAdView, whose layout depends on
     * isAdsEnabled; with none cached, NativeAdHolder fills the container in a coroutine tied to
     * the activity lifecycle; when the checks fail, the slot is hidden and emptied.
     */
    private fun refreshNativeAd() {
        if (AdConsentChecker.getInstance(this@NTDViewFakeTelegramActivity).canRequestAds()
            && AppUtils.isNetworkAvailable(this)
            && RemoteFlags.getLoadNativePhoneApp()
        ) {
            NativeAdHolder.getAllAd()?.let { ad ->
                val layout = if (AdConfigProvider.getInstance().isAdsEnabled()) {
                    R.layout.native_ads_media_right_full
                } else {
                    R.layout.native_ads_media_right
                };
                val adView = LayoutInflater.from(this@NTDViewFakeTelegramActivity)
                    .inflate(layout, null) as NativeAdView
                // Clearing first keeps repeated onResume calls from stacking ad views.
                binding.nativeAds.removeAllViews()
                binding.nativeAds.addView(adView)
                AdConfigProvider.getInstance().populateNativeAdView(ad, adView)
                return
            } ?: run {
                lifecycleScope.launch {
                    NativeAdHolder.showAllAds(
                        this@NTDViewFakeTelegramActivity,
                        binding.nativeAds
                    )
                }
            }
        } else {
            AppUtils.setGone(binding.nativeAds)
            binding.nativeAds.removeAllViews()
        }
    }

    /**
     * Keyboard callback: hides the native ad slot and the send button while the keyboard is shown,
     * and sets both to VISIBLE when it hides, whatever refreshNativeAd decided.
     */
    override fun onResult(isKeyboardVisible: Boolean) {
        binding.nativeAds.visibility = if (isKeyboardVisible) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.tvSend.visibility = if (isKeyboardVisible) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    override fun initViews() {
        val bundle = intent.extras
        popupBackToHome = bundle?.getBoolean("POPUP_BACK_TO_HOME") ?: false

        // Preloads the back interstitial only when none is cached, so canShowAds can find it
        // later.
        if (RemoteFlags.getLoadInterBack()
            && AdConsentChecker.getInstance(this).canRequestAds()
            && AppUtils.isNetworkAvailable(this@NTDViewFakeTelegramActivity)
        ) {
            if (InterstitialAdManager.getBackAd() == null) {
                InterstitialAdManager.loadBackAd(this@NTDViewFakeTelegramActivity)
            }
        }

        // Falls back to a new Conversation when nothing is stored.
        conversation = AppPreferences.getObject("FAKE_CONVERSATION") ?: Conversation()
        binding.edtName.setText(conversation.name)
        try {
            // If the loader returns null the layout's default image stays; any exception is
            // ignored.
            BitmapLoader.loadBitmap(this, Uri.parse(conversation.avatar))?.let { bitmap ->
                    val scaledWidth = 480
                    // The height for a 480 px width, e.g. a 1000x1500 bitmap gives
                    // 1500 * 480 / 1000 = 720.
                    val scaledHeight: Int = (bitmap.height * scaledWidth) / bitmap.width
                    val scalePhoto = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, false)
                    binding.imgAvatar.setImageBitmap(scalePhoto)
            }
        } catch (_: Exception) {

        }

        // The window pans instead of resizing when the keyboard opens.
        this@NTDViewFakeTelegramActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        // Runs after conversation is assigned, because the listeners read it.
        setupClickListeners()
        this@NTDViewFakeTelegramActivity.observeKeyboardVisibility(this@NTDViewFakeTelegramActivity)
    }

    override fun onBackPressed() {
        // Both conditions are needed for the exit dialog; its callbacks hide and show the native
        // ad while it is open.
        if (AdConfigProvider.getInstance().isAdsEnabled() && popupBackToHome) {
            showExitDialog(
                context = this,
                blockTry = { showExitAdOrFinish() },
                blockOffAds = { AppUtils.setGone(binding.nativeAds) },
                blockOnAds = { AppUtils.setVisible(binding.nativeAds) }
            )
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-enabled on every resume, which undoes the disable done before opening the picker;
        // then disabled again when the "CALLING_CALLING" preference is true.
        AdTracker.getInstance().enableResumeAd(NTDViewFakeTelegramActivity::class.java)
        if (AppUtils.getBooleanPref(this@NTDViewFakeTelegramActivity, "CALLING_CALLING", false) == true) {
            AdTracker.getInstance().disableResumeAd(NTDViewFakeTelegramActivity::class.java)
        }
        refreshNativeAd()
    }
}
