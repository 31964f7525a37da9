/*
 * Lets the user set the name and avatar of a fake chat contact, then saves it and opens the
 * conversation screen. The Conversation is read from AppPreferences under "FAKE_CONVERSATION" in
 * initViews, changed by the avatar dialog and the image picker, and written back under the same
 * key by handleSend. A native ad container is shown or cleared on resume, depending on consent,
 * network and remote flags. A layout listener hides the ad and the send button while the keyboard
 * is open. Back presses may go through an exit dialog and a preloaded interstitial.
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
import androidx.core.graphics.scale
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import com.calmezo.fake.call.prank.fakechat.ui.viewmodel.NTDOtherMainActivityViewModel
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.AdConfigProvider
import com.nlbn.ads.util.AdConsentChecker
import com.nlbn.ads.util.AdTracker
import com.santa.clause.christmas.videocall.prankcall.R
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.screencall.conversation.NTDViewMyConversationWhatsAppActivity
import app.binding.ActivityFakeWhatsAppBinding
import app.ads.BitmapLoader
import app.ads.BooleanListener
import app.ads.InterstitialAdManager
import app.ads.NativeAdHolder
import app.content.RemoteFlags
import app.controller.AdController
import prefs.AppPreferences
import ui.dialog.ChoiceDialog
import app.util.AppUtils
import app.util.isNetworkAvailable
import app.util.createOpenDocumentIntent
import app.util.getBooleanPref
import app.util.setGone
import app.util.setVisible
import app.util.startActivityFromContext
import app.util.takePersistableUriAccess
import db.Conversation
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Implements BooleanListener so that observeKeyboard can pass this activity in and get keyboard
 * open and close changes through onResult.
 */
class NTDViewFakeWhatsAppActivity : FakeWhatsAppHiltActivity<ActivityFakeWhatsAppBinding>(ActivityFakeWhatsAppBinding::inflate),
    BooleanListener
{
    // Made anew on each avatar tap, so it is only set after the first tap.
    private lateinit var dialog: ChoiceDialog
    // Read from the intent in initViews. When ads are enabled, it sends back presses through the
    // exit dialog instead of closing the screen at once.
    private var popupBackToHome : Boolean =false
    private val viewModel : NTDOtherMainActivityViewModel  by viewModels()
    // Sets the conversation type in handleSend: true gives 0 and false gives 1.
    private var outgoing : Boolean = true
    // Loaded in initViews, changed by the avatar actions and handleSend, and saved only on send.
    lateinit var conversation: Conversation
    @Inject
    lateinit var adController: AdController
    // Registered while the activity is constructed, since result launchers must be registered
    // before the activity starts.
    private val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onImagePicked(this, result) }

    override fun initViews() {
        // Stays false when the extras or the key are missing.
        popupBackToHome = intent.extras?.getBoolean("POPUP_BACK_TO_HOME", false) ?: false
        // Preloads the back interstitial only when none is cached, so that a later back press can
        // show it without waiting.
        if (RemoteFlags.getLoadInterBack() && AdConsentChecker.getInstance(this).canRequestAds()&&isNetworkAvailable()) {
            if(InterstitialAdManager.getBackAd() == null) {
                InterstitialAdManager.loadBackAd(this)
            }

        }
        // Uses an empty Conversation when nothing is stored yet.
        conversation = AppPreferences.getObject<Conversation>("FAKE_CONVERSATION") ?: Conversation()
        binding.edtName.setText(conversation.name)
        // The avatar is scaled to 480 px wide and keeps its aspect ratio, so for example 1000x800
        // becomes 480x384.
        try {
            // Failures here, such as an empty or unreadable avatar URI, are swallowed and leave
            // the default image.
            BitmapLoader.loadBitmap(this, conversation.avatar.toUri())?.let { bm ->
                binding.ivPic.setImageBitmap(bm.scale(480, bm.height * 480 / bm.width, false))
            }
        } catch (err : Exception) {

        }
        // Pans the window when the keyboard opens rather than resizing it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        setupClickListeners()
        // Adds the listener once, and it keeps reporting for the life of the root view.
        observeKeyboard(this)
    }

    private fun setupClickListeners() {
        binding.ivBack.setOnClickListener { this.onBackPressed() }
        binding.ivPic.setOnClickListener {
            // An empty avatar string means no picture, and the dialog is told which case applies.
            val isPictureAdded = conversation.avatar != ""
            dialog= ChoiceDialog(this,isPictureAdded){ choice->
                    if(choice){
                        try {
                            // Opens the system document picker for a single image.
                            pickImageLauncher.launch(createOpenDocumentIntent(arrayOf("image/*"), false))
                        }catch (_ : Exception){}
                        // Turns off the resume ad for this activity while the picker is open.
                        // onResume turns it back on unless the "CALLING_CALLING" pref is set.
                        AdTracker.getInstance().disableResumeAd(this::class.java)
                    }else{
                        // Removing the picture clears the stored URI and shows the default
                        // drawable.
                        conversation.avatar = ""
                        binding.ivPic.setImageResource(R.drawable.img_santa)
                    }
                }
            // The ad is hidden while the dialog is open. On dismiss it comes back only under the
            // same three conditions that loadNativeAd checks.
            binding.nativeAds.setGone()
            dialog.show()
            dialog.setOnDismissListener {
                if (AdConsentChecker.getInstance(this).canRequestAds() && isNetworkAvailable() && RemoteFlags.getLoadNativePhoneApp()) {
                    binding.nativeAds.setVisible()
                }
            }

        }
        binding.tvSend.setOnClickListener{ this.handleSend(this, it) }
    }

    // true means the keyboard opened. Both the ad and the send button are hidden then and shown
    // again when it closes.
    override fun onResult(isOpen: Boolean) {
        binding.nativeAds.visibility = if (isOpen) View.GONE else View.VISIBLE
        binding.tvSend.visibility = if (isOpen) View.GONE else View.VISIBLE
    }
    // The exit dialog is used only when ads are enabled and the popup flag was set. Its first
    // callback runs handleBack, and the other two hide and show the native ad container.
    override fun onBackPressed() {
        val background=AdConfigProvider.getInstance().isAdsEnabled()
        if(background&&popupBackToHome){
            showExitDialog(this, { handleBack(this) }, { binding.nativeAds.setGone() }, { binding.nativeAds.setVisible() })
        } else{
            super.onBackPressed()}

    }
    override fun onResume() {
        super.onResume()

        // Enabled first and then disabled again when the pref is true, so the pref wins on each
        // resume.
        AdTracker.getInstance().enableResumeAd(NTDViewFakeWhatsAppActivity::class.java)
        if(getBooleanPref("CALLING_CALLING",false))
            AdTracker.getInstance().disableResumeAd(NTDViewFakeWhatsAppActivity::class.java)
        loadNativeAd()
    }

    // Clears the container when ads may not load. Otherwise it inflates a cached ad into the full
    // or compact layout, chosen by isAdsEnabled. With no cached ad, it lets NativeAdHolder fill
    // the container in a coroutine.
    private fun loadNativeAd() {
        if (!AdConsentChecker.getInstance(this).canRequestAds() || !isNetworkAvailable() || !RemoteFlags.getLoadNativePhoneApp()) {
            binding.nativeAds.setGone()
            binding.nativeAds.removeAllViews()
            return
        }
        val ad = NativeAdHolder.getAllAd()
        if (ad != null) {
            val layout = if(AdConfigProvider.getInstance().isAdsEnabled()) R.layout.native_ads_media_right_full else R.layout.native_ads_media_right
            val adView = LayoutInflater.from(this).inflate(layout, null) as NativeAdView
            binding.nativeAds.removeAllViews()
            binding.nativeAds.addView(adView)
            AdConfigProvider.getInstance().populateNativeAdView(ad, adView)
        } else {
            lifecycleScope.launch {
                NativeAdHolder.showAllAds(this@NTDViewFakeWhatsAppActivity,binding.nativeAds)
            }
        }
    }

    // Checks that a name was typed, then stores the type and name, saves the conversation and
    // opens the conversation screen. finish() keeps this editor off the back stack.
    private fun handleSend(activity: NTDViewFakeWhatsAppActivity, it: View) {
        if (!activity.isNameEntered()) {
            Toast.makeText(activity, activity.getString(R.string.please_enter_name), Toast.LENGTH_SHORT).show()
            return
        }
        if (activity.binding.edtName.text.toString().isEmpty()) {
            Toast.makeText(activity, activity.getString(R.string.please_enter_name), Toast.LENGTH_SHORT).show()
            return
        }
        runCatching {
            // 0 marks an outgoing conversation, 1 an incoming one
            activity.conversation.type = if (activity.outgoing) 0 else 1
            activity.conversation.name = activity.binding.edtName.text.toString()
            AppPreferences.putObject("FAKE_CONVERSATION", activity.conversation)
            activity.startActivityFromContext(NTDViewMyConversationWhatsAppActivity::class.java)
            activity.finish()
        }
    }

    // true as soon as the name field holds any text, spaces included.
    private fun isNameEntered(): Boolean {
        return binding.edtName.text.toString() != ""
    }

    // Acts only on RESULT_OK with a URI. A persistable grant keeps the URI readable after a
    // restart, when initViews loads it again. Decoding runs on a worker thread, while the URI
    // string is stored at once.
    private fun onImagePicked(activity: NTDViewFakeWhatsAppActivity, result: ActivityResult) {
        if (result.resultCode != RESULT_OK) return
        val data = result.data ?: return
        val uri = data.data
        if (uri != null) {
            takePersistableUriAccess(activity, uri, data.flags)
            Thread { decodeImageAsync(activity, uri) }.start()
            activity.conversation.avatar = uri.toString()
        } else {
            Log.d("PhotoPicker", "No media selected")
        }
    }

    // Decodes off the main thread and posts the result to the main looper, since views may only
    // change there.
    private fun decodeImageAsync(activity: NTDViewFakeWhatsAppActivity, uri: Uri) {
        BitmapLoader.loadBitmap(activity, uri)?.let { bitmap ->
            Handler(Looper.getMainLooper()).post { applyAvatar(activity, bitmap) }
        }
    }

    // Uses the same 480 px width scaling as initViews, for example 600x900 becomes 480x720.
    private fun applyAvatar(activity: NTDViewFakeWhatsAppActivity, bitmap: Bitmap) {
        activity.binding.ivPic.setImageBitmap(
            bitmap.scale(480, bitmap.height * 480 / bitmap.width, false)
        )
    }
    // Treats a drop of at least 148 dp in visible height as an open keyboard. At density 2.0 that
    // is 296 px, so a 2000 px root with a 1600 px visible frame gives 400 and counts as open.
    // onResult is called only when the state changes.
    private fun observeKeyboard(listener: BooleanListener) {
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            private val defaultKeyboardHeightDP = 100
            private val EstimatedKeyboardDP =defaultKeyboardHeightDP + 48
            private val rect = Rect()
            private var isOpen: Boolean = false
            override fun onGlobalLayout() {
                // The keyboard counts as open when the visible frame shrinks by at least this height
                val estimatedKeyboardHeight = TypedValue
                    .applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        EstimatedKeyboardDP.toFloat(), binding.root.resources.displayMetrics).toInt()
                binding.root.getWindowVisibleDisplayFrame(rect)
                val heightDiff = binding.root.rootView.height - (rect.bottom - rect.top)
                val hasKeyboardOpen = heightDiff >= estimatedKeyboardHeight
                if (hasKeyboardOpen == isOpen) {
                    Log.i("Keyboard state", "Ignoring global layout change...")
                    return
                }
                isOpen = hasKeyboardOpen
                listener.onResult(isOpen)
            }
        })
    }

    // All five must hold, including a loaded back ad and enough time since the last interstitial.
    private fun shouldShowInterstitial(): Boolean {
        return RemoteFlags.getLoadInterBack() &&
                AdConsentChecker.getInstance(this).canRequestAds() &&
                isNetworkAvailable() &&
                InterstitialAdManager.getBackAd() != null &&
                AppUtils.isInterSpaceElapsed(this)
    }

    private fun handleBack(activity: NTDViewFakeWhatsAppActivity) {
        activity.showInterstitialOrExit()
    }

    // After the ad, it uses callSuperOnBackPressed for the default back handling. Calling
    // onBackPressed here would run this class's override again and could reopen the exit dialog.
    private fun showInterstitialOrExit() {
        if (shouldShowInterstitial()) {
            InterstitialAdManager.showBackAdThenNext(this) {
                callSuperOnBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    private fun callSuperOnBackPressed() {
        super.onBackPressed()
    }
}
