/*
 * Lets the user set a contact name and avatar picture for a fake message conversation, then opens
 * the conversation screen. A Conversation is read from AppPreferences under "FAKE_CONVERSATION" in
 * initViews. The avatar picker and the send button change that one object in place, and the send
 * button writes it back before starting NTDViewMyConversationIphoneMessageActivity. A global
 * layout listener passes keyboard open and close changes back to this activity through
 * BooleanListener.onResult, which hides the ad area and the send button while the keyboard is up.
 * The native ad is reloaded on each resume, and back presses can route through an exit dialog and
 * a back interstitial.
 */
package com.rallerio.santa.call.prank.fakechat.activity.ui.fake

import android.app.Activity
import android.content.DialogInterface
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
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseBindingActivity
import com.calmezo.fake.call.prank.fakechat.ui.viewmodel.NTDOtherMainActivityViewModel
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.AdConfigProvider
import com.nlbn.ads.util.AdConsentChecker
import com.nlbn.ads.util.AdTracker
import com.santa.clause.christmas.videocall.prankcall.R
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.screencall.conversation.NTDViewMyConversationIphoneMessageActivity
import app.content.RemoteFlags
import app.binding.FakeIphoneMessageBinding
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
import app.util.setDebouncedClickListener

class NTDViewFakeIphoneMessageActivity : BaseBindingActivity<FakeIphoneMessageBinding>(FakeIphoneMessageBinding::inflate) , BooleanListener{
    /**
     * Assigned only in initViews, so every click handler and the picker callback rely on initViews
     * having run first.
     */
    private lateinit var conversation: Conversation
    private var actionDialog: ChoiceDialog? = null
    private var popupBackToHome = false
    private val viewModel: NTDOtherMainActivityViewModel by viewModels()
    /**
     * Nothing in this class reassigns it, so the send path stores type 0.
     */
    private var sentByMe = true
    /**
     * Registered while the activity is being constructed, as the result API needs. On success it
     * takes persistable access to the picked URI, decodes the image on a new thread and stores the
     * URI string as the avatar right away.
     */
    private val imagePickerLauncher = registerForActivityResult(
        StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { intent ->
                intent.data?.let { uri ->
                    takePersistableUriAccess(this, uri, intent.flags)
                    // The avatar field is set before this decode finishes, so the saved URI does
                    // not depend on the preview succeeding.
                    Thread { loadBitmapFromUri(this@NTDViewFakeIphoneMessageActivity, uri) }.start()
                    conversation.avatar = uri.toString()
                } ?: Log.d("PhotoPicker", "No media selected")
            }
        }
    }
    /**
     * Decodes off the main thread and posts the preview to the main looper, because views may only
     * be touched there. When the loader returns null, nothing is shown.
     */
    private fun loadBitmapFromUri(activity: NTDViewFakeIphoneMessageActivity, uri: Uri) {
        BitmapLoader.loadBitmap(activity, uri)?.let { bitmap ->
            Handler(Looper.getMainLooper()).post {
                showPreviewBitmap(activity, bitmap)
            }
        }
    }
    private fun showPreviewBitmap(activity: NTDViewFakeIphoneMessageActivity, bitmap: Bitmap) {
        // Scales to a width of 480 and keeps the aspect ratio with integer math: a 1200x900 image
        // becomes 480 by 480*900/1200 = 360.
        activity.binding.picImage.setImageBitmap(
            Bitmap.createScaledBitmap(bitmap, 480, 480 * bitmap.height / bitmap.width, false)
        )
    }
    /**
     * Counts the keyboard as open when the part of the root view hidden from the visible frame is
     * at least 148 dp. Only changes of state reach the listener.
     */
    private fun registerKeyboardListener(g: BooleanListener) {
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            private var keyboardOpen  = false
            private val threshold = 100 //dp
            // 100 + 48 = 148 dp, which is 296 px at a density of 2.0.
            private val keyboardHeightDp = threshold + 48
            private val rect: Rect = Rect()
            override fun onGlobalLayout() {
                val keyboardHeightPx  = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    keyboardHeightDp.toFloat(),
                    binding.root.resources.displayMetrics
                ).toInt()
                binding.root.getWindowVisibleDisplayFrame(rect)
                val screenHeight = binding.root.rootView.height
                // For example, a root view 2000 px tall with a visible frame 1200 px tall gives
                // 800, which is at least 296, so the keyboard counts as shown.
                val keypadHeight = screenHeight - (rect.bottom - rect.top)
                val newKeyboardStateShown = keypadHeight >= keyboardHeightPx
                // Layout passes that repeat the current state return early, so the listener gets
                // only transitions.
                if (newKeyboardStateShown == keyboardOpen) {
                    Log.i("Keyboard state", "Ignoring global layout change...")
                    return
                }
                keyboardOpen = newKeyboardStateShown
                g.onResult(newKeyboardStateShown)
            }
        })
    }
    /**
     * True only when the remote flag, ad consent, network, a cached back interstitial and the
     * elapsed interval check all hold.
     */
    private fun canLoadNativeAd():Boolean {
        return RemoteFlags.getLoadInterBack() && AdConsentChecker.getInstance(this).canRequestAds() && AppUtils.isNetworkAvailable(
            this
        ) && InterstitialAdManager.getBackAd() != null && AppUtils.isInterSpaceElapsed(this)
    }
    private fun setupListeners() {
        val activity = this
        binding.backButton.setOnClickListener {
            activity.onBackPressed()
        }
        binding.picImage.setOnClickListener {
            // The remove option is offered only when an avatar string is stored.
            val showRemove = conversation.avatar != ""
            actionDialog = ChoiceDialog(activity, showRemove) {
                // A true choice opens the image picker. A false choice clears the avatar and
                // restores the default drawable.
                if (it) {
                    try {
                        imagePickerLauncher.launch(
                            createOpenDocumentIntent(
                                arrayOf("image/*"),
                                false
                            )
                        )
                    } catch (e: Exception) {
                    }
                    // The resume ad is turned off before the user leaves for the picker. onResume
                    // turns it on again.
                    AdTracker.getInstance().disableResumeAd(this.javaClass)
                } else {
                    conversation.avatar = ""
                    activity.binding.picImage.setImageResource(R.drawable.img_santa)
                }
            }
            actionDialog!!.show()
            // The ad area stays hidden while the dialog is up. On dismiss it comes back only if
            // consent, network and the native flag all allow it.
            AppUtils.setGone(binding.nativeAdsLayout)
            actionDialog!!.show()
            actionDialog!!.setOnDismissListener { di: DialogInterface? ->
                if (AdConsentChecker.getInstance(activity).canRequestAds() && AppUtils.isNetworkAvailable(activity) && RemoteFlags.getLoadNativePhoneApp()) {
                    AppUtils.setVisible(activity.binding.nativeAdsLayout)
                }
            }
        }
        // The 500 ms debounce keeps a quick double tap from starting the next screen twice.
        binding.sendText.setDebouncedClickListener(500L) {
            if (!hasInputText()) {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.please_enter_name),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                if (binding.nameInput.text.toString().length == 0) {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.please_enter_name),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // These edits are saved under the same key that initViews reads, before the
                    // next screen starts.
                    conversation.type = if (sentByMe) 0 else 1
                    conversation.name = binding.nameInput.text.toString()
                    AppPreferences.putObject("FAKE_CONVERSATION", conversation)
                    AppUtils.startActivityFromContext(
                        activity,
                        NTDViewMyConversationIphoneMessageActivity::class.java
                    )
                    // Finishing removes this screen from the back stack after the hand-off.
                    activity.finish()
                }
            }
        }

    }

    private fun hasInputText(): Boolean {
        if (binding.nameInput.text.toString() != "") {
            return true
        }
        return false
    }
    /**
     * Calls super.onBackPressed directly, so the exit-dialog check in the override is skipped
     * here.
     */
    private fun handleBackWithAd() {
        if (canLoadNativeAd()) {
            InterstitialAdManager.showBackAdThenNext(this) {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }
     /**
      * With a cached ad, it inflates one of two layouts depending on isAdsEnabled, replaces the
      * container's children and fills them. With no cached ad, it asks NativeAdHolder in a
      * coroutine. If the gating checks fail, the container is hidden and cleared.
      */
     private fun loadNativeAd() {
        if (AdConsentChecker.getInstance(this).canRequestAds() && AppUtils.isNetworkAvailable(this) && RemoteFlags.getLoadNativePhoneApp()) {
            val ad = NativeAdHolder.getAllAd()
            if (ad != null) {
                val layoutResId = if (AdConfigProvider.getInstance().isAdsEnabled()
                ) R.layout.native_ads_media_right_full else R.layout.native_ads_media_right
                val adView =
                    LayoutInflater.from(this).inflate(
                        layoutResId,
                        null
                    ) as NativeAdView
                binding.nativeAdsLayout.apply {
                    removeAllViews()
                    addView(adView)
                }
                AdConfigProvider.getInstance().populateNativeAdView(ad, adView)

            } else {
                lifecycleScope.launch {
                    NativeAdHolder.showHomeAds(this@NTDViewFakeIphoneMessageActivity, binding.nativeAdsLayout)
                }
            }
        } else {
            binding.nativeAdsLayout.apply {
                AppUtils.setGone(this)
                removeAllViews()
            }
        }

    }
    override fun initViews() {
        // Defaults to false when the extra or the whole extras bundle is missing.
        popupBackToHome  = intent.extras?.getBoolean("POPUP_BACK_TO_HOME", false) ?: false
        if (RemoteFlags.getLoadInterBack() && AdConsentChecker.getInstance(this).canRequestAds() && AppUtils.isNetworkAvailable(
                this
            )) {
            // Preloads the back interstitial only when none is cached, so canLoadNativeAd can find
            // one at back time.
            if (InterstitialAdManager.getBackAd() == null) InterstitialAdManager.loadBackAd(this)
        }
        // A fresh Conversation is used when nothing has been stored yet.
        conversation = AppPreferences.getObject("FAKE_CONVERSATION") ?: Conversation()
        binding.nameInput.setText(conversation.name)
        try {
            // An empty or unreadable photoUri falls into the catch or the null branch.
            BitmapLoader.loadBitmap(this@NTDViewFakeIphoneMessageActivity, Uri.parse(conversation.avatar))?.let {
                binding.picImage.setImageBitmap(
                    Bitmap.createScaledBitmap(it, 480, 480 * it.height / it.width,false)
                )
            }
        } catch (e: java.lang.Exception) {
        }
        // Pans the window instead of resizing the layout when the keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setupListeners()
        // Passes this activity as the listener, so keyboard changes arrive at onResult.
        registerKeyboardListener(this)
    }

    override fun onResult(keyboardShown: Boolean) {
        // The ad area and the send button are hidden while the keyboard is open and shown again
        // when it closes.
        binding.nativeAdsLayout.visibility = if (keyboardShown) View.GONE else View.VISIBLE
        binding.sendText.visibility = if (keyboardShown) View.GONE else View.VISIBLE
    }

    override fun onBackPressed() {
        // The exit dialog is used only when ads are enabled and the screen was opened with the
        // extra set to true. It gets handleBackWithAd plus two callbacks that hide and restore the
        // native ad area.
        if (AdConfigProvider.getInstance().isAdsEnabled() && popupBackToHome)
            showExitDialog(this, {
                handleBackWithAd()
            }, {
                AppUtils.setGone(binding.nativeAdsLayout)
            },{
                AppUtils.setVisible(binding.nativeAdsLayout)
            })
        else {
            super.onBackPressed()
        }
    }
    override fun onResume() {
        super.onResume()
        // Enabled on every resume, then disabled again while the "CALLING_CALLING" preference is
        // true.
        AdTracker.getInstance().enableResumeAd(NTDViewFakeIphoneMessageActivity::class.java)
        if (AppUtils.getBooleanPref(this, "CALLING_CALLING", false)) {
            AdTracker.getInstance().disableResumeAd(NTDViewFakeIphoneMessageActivity::class.java)
        }
        // Runs on every resume, so the ad container is rebuilt each time the screen returns.
        loadNativeAd()
    }

}
