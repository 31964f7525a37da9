/*
 * Runs a screen where the user sets a contact name and avatar for a fake chat, then saves them and
 * opens the conversation screen. initViews loads the saved conversation from preferences into the
 * views, preloads a back interstitial and wires the listeners. Avatar picks update the in-memory
 * conversation, and only the send button writes it back under the same preference key before
 * moving on. Native and interstitial ads are shown only when consent, network and remote flags
 * allow. The native ad and send button are hidden while the soft keyboard is open.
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
import androidx.lifecycle.lifecycleScope
import com.calmezo.fake.call.prank.fakechat.ui.viewmodel.NTDOtherMainActivityViewModel
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.AdConfigProvider
import com.nlbn.ads.util.AdConsentChecker
import com.nlbn.ads.util.AdTracker
import com.santa.clause.christmas.videocall.prankcall.R
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.screencall.conversation.NTDViewMyConversationSkypeActivity
import com.rallerio.santa.call.prank.fakechat.databinding.ActivityFakeSkypeBinding
import app.content.RemoteFlags
import core.Helper
import db.Conversation
import ui.dialog.ChoiceDialog
import app.ads.BitmapLoader
import app.ads.BooleanListener
import app.ads.InterstitialAdManager
import app.ads.NativeAdHolder
import kotlinx.coroutines.launch
import prefs.AppPreferences
import app.util.AppUtils
import app.util.takePersistableUriAccess
import app.util.createOpenDocumentIntent

class NTDViewFakeSkypeActivity : FakeSkypeHiltActivity<ActivityFakeSkypeBinding>(ActivityFakeSkypeBinding::inflate),
    BooleanListener {
    /**
     * Assigned in initViews before any listener is wired, so every handler below can use it
     */
    private lateinit var conversation: Conversation
    private val viewModel: NTDOtherMainActivityViewModel by viewModels()
    private var isSender = true
    lateinit var helper: Helper
    /**
     * Kept so the dismiss listener can be attached after show()
     */
    private var dialog: ChoiceDialog? = null
    /**
     * Read from the launching intent; when set and ads are enabled, back shows the exit dialog
     * instead of leaving at once
     */
    private var popupBackToHome = false


    /**
     * Registered as a field initializer because AndroidX only allows registration before the
     * activity is started; results go to onImagePicked
     */
    private val photoPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ::onImagePicked
    )
    private fun hasTypedName(): Boolean {
        return binding.tvName.text.toString() != ""
    }

    /**
     * super.onBackPressed here skips this class's override, so a back press confirmed from the
     * exit dialog does not reopen the dialog
     */
    private fun handleBackPress() {
        if (shouldShowBackAd()) {
            InterstitialAdManager.showBackAdThenNext(this) {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Uses an already cached native ad if one exists and returns early; otherwise loads one into
     * the container in a coroutine. When any gate fails, the container is hidden and emptied
     */
    private fun loadNativeAd() {
        if (AdConsentChecker.getInstance(this).canRequestAds() && AppUtils.isNetworkAvailable(this) == true && RemoteFlags.getLoadNativePhoneApp()) {

            val nativeAdHolder = NativeAdHolder.getAllAd()
            if (nativeAdHolder != null) {
                // Picks one of two native layouts depending on whether ads are enabled in
                // AdConfigProvider
                val adLayoutId =
                    if (AdConfigProvider.getInstance().isAdsEnabled())
                        R.layout.native_ads_media_right_full
                    else
                        R.layout.native_ads_media_right

                val adView = LayoutInflater.from(this)
                    .inflate(adLayoutId, null) as NativeAdView

                binding.nativeAds.removeAllViews()
                binding.nativeAds.addView(adView)

                AdConfigProvider.getInstance().populateNativeAdView(nativeAdHolder, adView)
                return
            }

            lifecycleScope.launch {
                NativeAdHolder.showAllAds(
                    this@NTDViewFakeSkypeActivity,
                    binding.nativeAds
                )
            }
        } else {
            AppUtils.setGone(binding.nativeAds)
            binding.nativeAds.removeAllViews()
        }
    }


    /**
     * The URI is stored on the conversation at once, while the bitmap is decoded on a background
     * thread and posted to the main looper, so the preview may appear after the field changes
     */
    private fun onImagePicked(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val resultData = result.data

            if (resultData != null) {
                val uri = resultData.data
                if (uri != null) {
                    // Keeps read access to the document URI so the saved avatar can be reloaded on
                    // a later launch
                    takePersistableUriAccess(this, uri, resultData.flags)
                    Thread(Runnable {
                        val bitmap = BitmapLoader.loadBitmap(this, uri)
                        if (bitmap != null) {
                            val handler = Handler(Looper.getMainLooper())
                            handler.post {
                                // Scales to 480px wide and keeps the aspect ratio with integer
                                // math, e.g. 1000x750 becomes 480x360
                                binding.ivAvatar.setImageBitmap(
                                    Bitmap.createScaledBitmap(
                                        bitmap,
                                        480,
                                        480 * bitmap.height / bitmap.width,
                                        false
                                    )
                                )
                            }
                        }
                    }).start()
                    conversation.avatar = uri.toString()
                } else {
                    Log.d("PhotoPicker", "No media selected")
                }
            }
        }
    }

    // Reports the keyboard as open once the visible frame is at least 148dp shorter than the root view
    private fun observeKeyboard(listener: BooleanListener) {
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            // 100 + 48 = 148dp, converted to pixels on each layout pass, e.g. 296px at density 2.0
            private val defaultKeyboardHeightDP = 100
            private val EstimatedKeyboardDP =
                defaultKeyboardHeightDP + 48
            private val rect = Rect()
            private var wasOpened = false

            override fun onGlobalLayout() {
                val estimatedKeyboardHeight = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    EstimatedKeyboardDP.toFloat(),
                    binding.root.resources.displayMetrics
                )
                    .toInt()
                binding.root.getWindowVisibleDisplayFrame(rect)
                // Root view height minus the visible window frame height, which shrinks when the
                // keyboard covers part of the window
                val heightDiff: Int = binding.root.rootView.height - (rect.bottom - rect.top)
                val isOpen = heightDiff >= estimatedKeyboardHeight
                // Only changes of state reach the listener, so repeated layout passes with the
                // keyboard still open report nothing new
                if (isOpen == wasOpened) {
                    Log.i("Keyboard state", "Ignoring global layout change...")
                    return
                }
                wasOpened = isOpen
                listener.onResult(isOpen)
            }
        })
    }

    /**
     * All five conditions must hold, including a loaded back ad and enough time since the last
     * interstitial, or back goes straight through
     */
    private fun shouldShowBackAd(): Boolean {
        return RemoteFlags.getLoadInterBack() && AdConsentChecker.getInstance(this)
            .canRequestAds() && AppUtils.isNetworkAvailable(this) &&
                InterstitialAdManager.getBackAd() != null && AppUtils.isInterSpaceElapsed(this)
    }

    override fun initViews() {
        popupBackToHome = intent.extras?.getBoolean("POPUP_BACK_TO_HOME", false) ?: false
        // Preloads the back interstitial only if none is cached, so that shouldShowBackAd can
        // later find it
        if (RemoteFlags.getLoadInterBack() && AdConsentChecker.getInstance(this)
                .canRequestAds() && AppUtils.isNetworkAvailable(this)
        ) {
            if (InterstitialAdManager.getBackAd() == null) {
                InterstitialAdManager.loadBackAd(this)
            }
        }

        // Falls back to a new Conversation when nothing is saved under this key
        conversation = AppPreferences.getObject<Conversation>("FAKE_CONVERSATION") ?: Conversation()
        binding.tvName.text = conversation.name
        // Any failure while parsing or decoding the saved avatar leaves the layout's default image
        // in place
        try {
            val uri = Uri.parse(conversation.avatar)
            val bitmap = BitmapLoader.loadBitmap(this, uri)
            if (bitmap != null) {
                binding.ivAvatar.setImageBitmap(
                    Bitmap.createScaledBitmap(
                        bitmap,
                        480,
                        480 * bitmap.height / bitmap.width,
                        false
                    )
                )
            }
        } catch (e: Exception) {
        }

        // Pans the window rather than resizing it when the keyboard opens
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        setupListeners()
        observeKeyboard(this)
    }

    /**
     * Called by the keyboard observer; hides the ad and send button while the keyboard is open and
     * shows them again when it closes
     */
    override fun onResult(isOpen: Boolean) {
        binding.nativeAds.visibility = if (isOpen) View.GONE else View.VISIBLE
        binding.tvSend.visibility = if (isOpen) View.GONE else View.VISIBLE
    }

    private fun setupListeners() {
        binding.btnBack.setOnClickListener {
            onBackPressed()
        }
        binding.ivAvatar.setOnClickListener {
            // The flag tells the dialog whether an avatar is already set; a true answer opens the
            // picker, false clears the avatar and restores the default drawable
            dialog = ChoiceDialog(this, conversation.avatar != "") {
                if (it) {
                    try {
                        photoPickerLauncher.launch(
                            createOpenDocumentIntent(
                                arrayOf("image/*"), false
                            )
                        )
                    } catch (e: Exception) {
                    }
                    // Resume ads stay off for this class until onResume enables them again
                    AdTracker.getInstance().disableResumeAd(javaClass)
                } else {
                    conversation.avatar = ""
                    binding.ivAvatar.setImageResource(R.drawable.img_santa)
                }
            }
            // The native ad is hidden while the dialog is up and shown again on dismiss only if
            // the loadNativeAd gates still hold
            AppUtils.setGone(binding.nativeAds)
            dialog?.show()
            dialog?.setOnDismissListener {
                if (AdConsentChecker.getInstance(this).canRequestAds() && AppUtils.isNetworkAvailable(this) == true && RemoteFlags.getLoadNativePhoneApp()) {
                    AppUtils.setVisible(binding.nativeAds)
                }
            }
        }

        // Clicks closer than 500ms apart are ignored
        AppUtils.setDebouncedClickListener(binding.tvSend, 500L) {
            if (!hasTypedName()) {
                Toast.makeText(
                    this@NTDViewFakeSkypeActivity,
                    getString(R.string.please_enter_name),
                    Toast.LENGTH_SHORT
                ).show()
                return@setDebouncedClickListener
            }
            val name = binding.tvName.text.toString()
            if (name.isEmpty()) {
                Toast.makeText(
                    this@NTDViewFakeSkypeActivity,
                    getString(R.string.please_enter_name),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                try {
                    // Type is 0 while isSender is true, otherwise 1
                    conversation.type = if (isSender) 0 else 1
                    conversation.name = binding.tvName.text.toString()
                    // Saved under the same key initViews reads, before the conversation screen
                    // starts
                    AppPreferences.putObject("FAKE_CONVERSATION", conversation)
                    AppUtils.startActivityFromContext(
                        this@NTDViewFakeSkypeActivity,
                        NTDViewMyConversationSkypeActivity::class.java
                    )
                } catch (e: Exception) {
                }
            }
        }
    }

    override fun onBackPressed() {
        if (AdConfigProvider.getInstance().isAdsEnabled() && popupBackToHome) {
            // The exit dialog's callbacks hide or show the native ad around it, and its try action
            // goes through handleBackPress
            showExitDialog(this, blockTry = {
                handleBackPress()
            }, blockOffAds = {
                AppUtils.setGone(binding.nativeAds)
            }, blockOnAds = {
                AppUtils.setVisible(binding.nativeAds)
            })
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Enabled on every resume, then disabled again while the CALLING_CALLING preference is
        // true
        AdTracker.getInstance().enableResumeAd(NTDViewFakeSkypeActivity::class.java)
        if (AppUtils.getBooleanPref(this, "CALLING_CALLING", false)) {
            AdTracker.getInstance().disableResumeAd(NTDViewFakeSkypeActivity::class.java)
        }
        // Runs on each resume, so the container is refilled after returning from the picker or the
        // next screen
        loadNativeAd()
    }
}
