/*
 * Lets the user edit a fake conversation's name, contact and avatar, then opens the conversation
 * screen with it. initViews reads the saved Conversation from AppPreferences under
 * "FAKE_CONVERSATION" and fills the form. Send writes the form back to that same key. A picked
 * image goes through the document picker and is decoded on a background thread. The bitmap is then
 * posted to the main thread and scaled to 480 px wide. The native ad area hides while the keyboard
 * or the photo dialog is open, and the back press may pass through an exit dialog and a back
 * interstitial.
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
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.ads.BitmapLoader
import app.ads.BooleanListener
import app.ads.InterstitialAdManager
import app.ads.NativeAdHolder
import app.ui.base.BaseBindingActivity
import com.calmezo.fake.call.prank.fakechat.ui.viewmodel.NTDOtherMainActivityViewModel
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.AdConfigProvider
import com.nlbn.ads.util.AdConsentChecker
import com.nlbn.ads.util.AdTracker
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.screencall.conversation.NTDViewMyConversationAndroidActivity
import com.rallerio.santa.call.prank.fakechat.databinding.ActivityFakeAndroidBinding
import app.content.RemoteFlags
import db.Conversation
import ui.dialog.ChoiceDialog
import kotlinx.coroutines.launch
import prefs.AppPreferences
import app.util.createOpenDocumentIntent
import app.util.setGone
import app.util.setVisible
import app.util.takePersistableUriAccess
import app.util.AppUtils
import app.util.setDebouncedClickListener

class NTDViewFakeAndroidMessageActivity :
    BaseBindingActivity<ActivityFakeAndroidBinding>(ActivityFakeAndroidBinding::inflate),
    BooleanListener {

    /**
     * Assigned in initViews; the click handlers and the picker callback read and change this same
     * object, so it must be set before any of them run.
     */
    private lateinit var conversation: Conversation
    private var choiceDialog: ChoiceDialog? = null
    /**
     * Read from the launching intent; when ads are also enabled, back presses go through the exit
     * dialog instead of closing at once.
     */
    private var popupBackToHome = false
    private val viewModel: NTDOtherMainActivityViewModel by viewModels()

    /**
     * Mapped onto conversation.type on send: true gives 0, false gives 1.
     */
    private var sendAsSelf = true

    /**
     * Registered as a field initializer, because activity result launchers must be registered
     * before the activity is started.
     */
    private val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { handlePickedImage(it) }
    override fun initViews() {
        popupBackToHome = intent.extras?.getBoolean("POPUP_BACK_TO_HOME", false) ?: false
        // Preloads the back interstitial only when online and the remote flag allows it, and only
        // if none is cached yet.
        if (AppUtils.isNetworkAvailable(this) && RemoteFlags.getLoadInterBack()) {
            if (InterstitialAdManager.getBackAd() == null) InterstitialAdManager.loadBackAd(this)
        }

        conversation =
            AppPreferences.getObject("FAKE_CONVERSATION") ?: Conversation()
        binding.etName.setText(conversation.name)
        binding.etContact.setText(conversation.phone)
        try {
            // Scales to 480 px wide and keeps the aspect ratio, e.g. 1000x1500 becomes 480x720.
            // Any load failure is swallowed and leaves the layout's default image.
            val bmp = BitmapLoader.loadBitmap(this, conversation.avatar.toUri())
            if (bmp != null) {
                binding.ivAvatar.setImageBitmap(
                    Bitmap.createScaledBitmap(bmp, 480, bmp.height * 480 / bmp.width, false)
                )
            }
        } catch (e: Exception) {

        }
        // Resize mode shrinks the visible frame when the keyboard opens, which is what
        // observeKeyboard measures.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        setupListeners()
        observeKeyboard(this)
    }
    private fun observeKeyboard(listener: BooleanListener) {
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {

            private var keyboardVisible = false
            // 148 dp of frame shrinkage is treated as the keyboard rather than a system bar
            // change.
            private val KEYBOARD_THRESHOLD_DP = 100 + 48

            // The keyboard counts as shown when the visible frame is smaller than the root view by at least the threshold
            override fun onGlobalLayout() {
                // Recomputed on every layout pass; at density 2.0 this is 296 px.
                val thresholdPx = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    KEYBOARD_THRESHOLD_DP.toFloat(),
                    binding.root.resources.displayMetrics
                ).toInt()

                val visibleFrame = Rect()
                binding.root.getWindowVisibleDisplayFrame(visibleFrame)
                val rootHeight = binding.root.rootView.height
                // Example: root 2000 px, visible frame 0..1200 gives a difference of 800 px. That
                // is at least 296, so the keyboard counts as shown.
                val heightDiff = rootHeight - (visibleFrame.bottom - visibleFrame.top)
                val isKeyboardShown = heightDiff >= thresholdPx
                // Only changes of state are forwarded, so the listener gets one call per show or
                // hide.
                if (isKeyboardShown == keyboardVisible) {
                    Log.i("Keyboard state", "Ignoring global layout change...")
                    return
                }
                keyboardVisible = isKeyboardShown
                listener.onResult(isKeyboardShown)
            }
        })
    }
    private fun setupListeners() = with(binding) {
        ivBack.setOnClickListener(::onBackClicked)
        ivAvatar.setOnClickListener(::showPhotoDialog)
        // The 500 ms debounce keeps a double tap from opening the conversation screen twice.
        tvSend.setDebouncedClickListener(500L) {
            if (binding.etName.text.toString().isEmpty()) {
                Toast.makeText(
                    this@NTDViewFakeAndroidMessageActivity,
                    getString(com.santa.clause.christmas.videocall.prankcall.R.string.please_enter_name),
                    Toast.LENGTH_SHORT
                ).show()
            } else if (binding.etContact.text.toString().isEmpty()) {
                Toast.makeText(
                    this@NTDViewFakeAndroidMessageActivity,
                    getString(com.santa.clause.christmas.videocall.prankcall.R.string.please_enter_contact),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                try {
                    // Fields are overwritten only after both name and contact are non-empty.
                    conversation.type = if (sendAsSelf) 0 else 1
                    conversation.name = binding.etName.text.toString()
                    conversation.phone = binding.etContact.text.toString()
                    AppPreferences.putObject(
                        "FAKE_CONVERSATION",
                        conversation
                    )
                    // The editor finishes after launching, so it does not stay on the back stack.
                    // Any exception in this block is swallowed and leaves the user on this screen.
                    AppUtils.startActivityFromContext(this@NTDViewFakeAndroidMessageActivity, NTDViewMyConversationAndroidActivity::class.java)
                    finish()
                } catch (e: Exception) {
                }
            }
        }
    }
    private fun onBackClicked(view: View) = onBackPressed()
    private fun showPhotoDialog(view: View) {
        // An empty avatar string means no custom photo is set.
        val hasPhoto = conversation.avatar.isNotEmpty()
        // A true result opens the image picker. A false result clears the avatar in memory only;
        // it is saved when Send is pressed.
        choiceDialog = ChoiceDialog(this, hasPhoto) { isPicked ->
            if (isPicked) {
                try {
                    pickImageLauncher.launch(
                        createOpenDocumentIntent(arrayOf("image/*"), false)
                    )
                } catch (e: Exception) {

                }
                // Turns off the resume ad for this class while the picker is open; onResume turns
                // it back on.
                AdTracker.getInstance().disableResumeAd(javaClass)
            } else {
                conversation.avatar = ""
                binding.ivAvatar.setImageResource(com.santa.clause.christmas.videocall.prankcall.R.drawable.img_santa)
            }
        }
        // The native ad is hidden while the dialog is shown. On dismiss it returns only if the
        // same checks as in loadNativeAd pass.
        binding.nativeAds.setGone()
        choiceDialog?.show()
        choiceDialog?.setOnDismissListener {
            val shouldShowNativeAds = AdConsentChecker.getInstance(this).canRequestAds() && AppUtils.isNetworkAvailable(this@NTDViewFakeAndroidMessageActivity) &&
                    RemoteFlags.getLoadNativePhoneApp()
            if (shouldShowNativeAds) binding.nativeAds.setVisible()
        }
    }
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // blockTry runs handleBack, and the other two blocks hide or show the native ad area.
        if (AdConfigProvider.getInstance().isAdsEnabled() && popupBackToHome) {
            showExitDialog(
                this,
                blockTry = { handleBack() },
                blockOffAds = {
                    binding.nativeAds.setGone()
                },
                blockOnAds = {
                    binding.nativeAds.setVisible()
                }
            )
        } else {
            super.onBackPressed()
        }
    }
    /**
     * Without a usable back ad, the default back happens at once; otherwise it runs as the ad's
     * completion callback.
     */
    private fun handleBack() {
        if (!canShowBackAd()) {
            super.onBackPressed()
            return
        }

        InterstitialAdManager.showBackAdThenNext(
            this
        ) { super.onBackPressed() }
    }
    /**
     * value is true while the keyboard is shown, which hides both the ad and the send button.
     */
    override fun onResult(value: Boolean) {
        binding.nativeAds.isVisible = !value
        binding.tvSend.isVisible = !value
    }
    /**
     * Every check must pass: the remote flag, ad consent with network, a cached ad, then the app's
     * interstitial spacing check.
     */
    private fun canShowBackAd(): Boolean {
        if (!RemoteFlags.getLoadInterBack()) return false
        if (!AdConsentChecker.getInstance(this).canRequestAds() || !AppUtils.isNetworkAvailable(this)
        ) return false
        if (InterstitialAdManager.getBackAd() == null) return false
        return AppUtils.isInterSpaceElapsed(this)
    }
    override fun onResume() {
        super.onResume()
        // Resume ads are re-enabled on every resume, then disabled again while the
        // "CALLING_CALLING" preference is true.
        AdTracker.getInstance().enableResumeAd(this::class.java)
        if (AppUtils.getBooleanPref(this, "CALLING_CALLING", false)) {
            AdTracker.getInstance().disableResumeAd(javaClass)
        }
        // The native ad area is refreshed on every resume.
        loadNativeAd()

    }
    private fun loadNativeAd() {
        val shouldShow =
            AdConsentChecker.getInstance(this).canRequestAds() &&
                    AppUtils.isNetworkAvailable(this) &&
                    RemoteFlags.getLoadNativePhoneApp()
        if (!shouldShow) {
            binding.nativeAds.setGone()
            binding.nativeAds.removeAllViews()
            return
        }
        // A cached ad is bound at once into a layout chosen by isAdsEnabled. Otherwise
        // NativeAdHolder loads ads into the container in a coroutine.
        val ad = NativeAdHolder.getAllAd()
        if (ad != null) {
            val layout = if (AdConfigProvider.getInstance().isAdsEnabled()) {
                com.santa.clause.christmas.videocall.prankcall.R.layout.native_ads_media_right_full
            } else {
                com.santa.clause.christmas.videocall.prankcall.R.layout.native_ads_media_right
            }

            // Inflated without a parent, then added after clearing the container, so only one ad
            // view is present.
            val adView = LayoutInflater.from(this).inflate(layout, null) as NativeAdView

            binding.nativeAds.removeAllViews()
            binding.nativeAds.addView(adView)

            AdConfigProvider.getInstance().populateNativeAdView(ad, adView)
        } else {
            lifecycleScope.launch {
                NativeAdHolder.showAllAds(this@NTDViewFakeAndroidMessageActivity, binding.nativeAds)
            }
        }
    }
    private fun handlePickedImage(result: ActivityResult) {
        // A cancelled pick or a result without data leaves the avatar unchanged.
        if (result.resultCode != RESULT_OK) return
        val intent = result.data ?: return
        val uri = intent.data

        if (uri != null) {
            // Persistable access lets the saved URI string be reopened in a later initViews.
            takePersistableUriAccess(this, uri, intent.flags)
            // Decoding runs off the main thread. The avatar string is set right away, before the
            // image appears.
            Thread {
                loadPickedImage(uri)
            }.start()

            conversation.avatar = uri.toString()
        }
        else Log.d("PhotoPicker", "No media selected")
    }
    private fun loadPickedImage(uri: Uri) {
        BitmapLoader.loadBitmap(this, uri)?.let { bmp ->
            Handler(Looper.getMainLooper()).post {
                showAvatar(bmp)
            }
        }
    }

    private fun showAvatar(originalBmp: Bitmap) {
        val targetW = 480
        // Integer math truncates the height, e.g. 333x500 gives 480x720.
        val targetH = originalBmp.height * targetW / originalBmp.width
        val scaled = Bitmap.createScaledBitmap(originalBmp, targetW, targetH, false)
        binding.ivAvatar.setImageBitmap(scaled)
    }
}
