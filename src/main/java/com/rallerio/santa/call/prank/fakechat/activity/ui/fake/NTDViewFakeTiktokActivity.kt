/*
 * Lets the user set a name and avatar for a fake TikTok-style conversation, saves it, then opens
 * the conversation screen. initViews reads the stored conversation under "FAKE_CONVERSATION",
 * fills the form and wires the listeners. The send button writes the edited conversation back
 * under that same key before starting the next activity. The activity is also the keyboard
 * BooleanListener: layout changes feed onResult, which hides the native ad and send button while
 * the keyboard is up. Picked images are decoded off the main thread and posted back to it for
 * display.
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
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.ads.BitmapLoader
import app.ads.BooleanListener
import app.ads.InterstitialAdManager
import app.ads.NativeAdHolder
import app.config.AdConfig
import app.content.RemoteFlags
import prefs.AppPreferences
import app.util.AppUtils
import com.google.android.gms.ads.nativead.NativeAdView
import com.calmezo.fake.call.prank.fakechat.ui.viewmodel.NTDOtherMainActivityViewModel
import com.nlbn.ads.util.AdConfigProvider
import com.nlbn.ads.util.AdConsentChecker
import com.nlbn.ads.util.AdTracker
import com.santa.clause.christmas.videocall.prankcall.R
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.screencall.conversation.NTDViewMyConversationTiktokActivity
import app.binding.FakeTiktokBinding
import db.Conversation
import javax.inject.Inject
import kotlinx.coroutines.launch
import ui.dialog.ChoiceDialog
import app.util.takePersistableUriAccess
import app.util.createOpenDocumentIntent

class NTDViewFakeTiktokActivity : FakeTiktokHiltActivity<FakeTiktokBinding> (FakeTiktokBinding::inflate), BooleanListener {
    @Inject
    lateinit var adConfig: AdConfig

    private var defaultAvatar = true // Track if default avatar is being used
    private lateinit var conversation : Conversation
    private var popupBackToHome = false
    private var dialog: ChoiceDialog? = null
    private val viewModel: NTDOtherMainActivityViewModel by viewModels()


    /**
     * The picker result is handed to onPhotoPicked; registration happens at construction, as the
     * Activity Result API needs it done before the activity is started.
     */
    private val pickMedia = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onPhotoPicked(this@NTDViewFakeTiktokActivity, result)
    }

    override fun initViews() {
        // Preloads the back interstitial only when the flag, consent and network checks all pass
        // and none is cached yet, so onBackPressed can show it without waiting.
        if (RemoteFlags.getLoadInterBack() && AdConsentChecker.getInstance(this@NTDViewFakeTiktokActivity).canRequestAds() && AppUtils.isNetworkAvailable(
                this@NTDViewFakeTiktokActivity)) {
            if (InterstitialAdManager.getBackAd() == null) {
                InterstitialAdManager.loadBackAd(this@NTDViewFakeTiktokActivity)
            }
        }

        // Get extras from intent
        val extras = intent.extras
        // With no extras at all the safe call yields null and the flag falls back to false, so the
        // exit dialog is skipped.
        popupBackToHome = extras?.getBoolean("POPUP_BACK_TO_HOME", false) ?: false


        // Falls back to a fresh Conversation when nothing is stored, so later code never sees an
        // uninitialised lateinit.
        conversation = AppPreferences.getObject<Conversation>("FAKE_CONVERSATION") ?: Conversation()
        binding.edtName.setText(conversation.name)
        try {
            // Width is fixed at 480 and height keeps the aspect ratio by integer division: a
            // 1080x1920 image gives 921600 / 1080 = 853. Any load or scaling exception is
            // swallowed, leaving the layout's image.
            val imageBitmap = BitmapLoader.loadBitmap(this@NTDViewFakeTiktokActivity, Uri.parse(conversation.avatar))
            if (imageBitmap != null) {
                val targetWidth = 480
                val targetHeight = (imageBitmap.height * targetWidth) / imageBitmap.width
                val resizedBitmap = Bitmap.createScaledBitmap(imageBitmap, targetWidth, targetHeight, false)
                binding.ivPic.setImageBitmap(resizedBitmap)
            }
        } catch (ignored: Exception) {
        }

        // Pan mode keeps the layout height fixed, and the keyboard check in
        // observeKeyboardVisibility relies on the visible frame shrinking instead.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setupClickListeners()
        observeKeyboardVisibility(this@NTDViewFakeTiktokActivity)
    }

    override fun onResume() {
        super.onResume()
        // Enabling first and then disabling when the "CALLING_CALLING" pref is true lets that pref
        // win on every resume.
        AdTracker.getInstance().enableResumeAd(NTDViewFakeTiktokActivity::class.java)
        if (AppUtils.getBooleanPref(this@NTDViewFakeTiktokActivity, "CALLING_CALLING", false)) {
            AdTracker.getInstance().disableResumeAd(NTDViewFakeTiktokActivity::class.java)
        }
        loadNativeAd()
    }

    override fun onBackPressed() {
        // The exit dialog runs only when ads are enabled and the caller asked for it; otherwise
        // back goes straight to the default handling.
        if (AdConfigProvider.getInstance().isAdsEnabled() && popupBackToHome) {
            // The first lambda finishes back navigation, through the back interstitial when
            // canShowInterstitial allows it. The second hides the native ad container and the
            // trailing one makes it visible again.
            showExitDialog(this@NTDViewFakeTiktokActivity,{
                if (canShowInterstitial()){
                    InterstitialAdManager.showBackAdThenNext(this@NTDViewFakeTiktokActivity) {
                        super.onBackPressed()
                    }
                } else {
                    super.onBackPressed()
                }
            },{ AppUtils.setGone(binding.nativeAds) }){ AppUtils.setVisible(binding.nativeAds) }
        } else {
            super.onBackPressed()
        }
    }

    private fun loadNativeAd() {
        // Uses a cached native ad when one exists, picking the full or regular layout by whether
        // ads are enabled. Otherwise it asks NativeAdHolder to fill the container in a coroutine
        // tied to this lifecycle.
        if (AdConsentChecker.getInstance(this@NTDViewFakeTiktokActivity).canRequestAds() && AppUtils.isNetworkAvailable(this@NTDViewFakeTiktokActivity) && RemoteFlags.getLoadNativePhoneApp()) {
            val nativeAd = NativeAdHolder.getAllAd()
            if (nativeAd != null) {
                val adView = if (AdConfigProvider.getInstance().isAdsEnabled()) {
                    LayoutInflater.from(this@NTDViewFakeTiktokActivity).inflate(R.layout.native_ads_media_right_full, null) as NativeAdView
                } else {
                    LayoutInflater.from(this@NTDViewFakeTiktokActivity).inflate(R.layout.native_ads_media_right, null) as NativeAdView
                }
                binding.nativeAds.removeAllViews()
                binding.nativeAds.addView(adView)
                AdConfigProvider.getInstance().populateNativeAdView(nativeAd, adView)
            } else {
                lifecycleScope.launch {
                    NativeAdHolder.showAllAds(this@NTDViewFakeTiktokActivity, binding.nativeAds)
                }
            }
        } else {
            // When any check fails the container is both hidden and emptied, so an ad from an
            // earlier resume is not left behind.
            AppUtils.setGone(binding.nativeAds)
            binding.nativeAds.removeAllViews()
        }
    }


    override fun onResult(open: Boolean) {
        // Called from the keyboard observer; open hides the ad and send button so they don't sit
        // above the keyboard.
        binding.nativeAds.visibility = if (open) View.GONE else View.VISIBLE
        binding.tvSend.visibility = if (open) View.GONE else View.VISIBLE
    }

    private fun observeKeyboardVisibility(booleanListener: BooleanListener) {
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            private val DefaultKeyboardDP = 100
            // Threshold is 148 dp; at a density of 2.0 that is 296 px, which a keyboard exceeds
            // but system bars usually don't.
            private val EstimatedKeyboardDP = DefaultKeyboardDP + 48
            private val r = Rect()
            private var alreadyOpen = false
            override fun onGlobalLayout() {
                val estimatedKeyboardHeight = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    EstimatedKeyboardDP.toFloat(),
                    binding.root.resources.displayMetrics
                ).toInt()
                binding.root.getWindowVisibleDisplayFrame(r)
                // Root height minus visible frame height: 2000 - 1200 = 800 px, which is at least
                // 296, so the keyboard counts as shown.
                val heightDiff = binding.root.rootView.height - (r.bottom - r.top)
                val isShown = heightDiff >= estimatedKeyboardHeight
                // Only a change of state reaches the listener, because global layout fires on many
                // layout passes.
                if (isShown == alreadyOpen) {
                    Log.i("Keyboard state", "Ignoring global layout change...")
                    return
                }
                alreadyOpen = isShown
                booleanListener.onResult(isShown)
            }
        })
    }


    private fun setupClickListeners() {
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
        binding.ivPic.setOnClickListener { view: View? ->
            dialog = ChoiceDialog(this@NTDViewFakeTiktokActivity, conversation.avatar != "") { isClickFirst: Boolean ->
                if (isClickFirst) {
                    try {
                        pickMedia.launch(createOpenDocumentIntent(arrayOf("image/*"), false))
                    } catch (ignored: Exception) {
                    }
                    // Resume ads are turned off for this class while the picker is open; onResume
                    // enables them again on return.
                    AdTracker.getInstance().disableResumeAd(javaClass)
                } else {
                    conversation.avatar = ""
                    binding.ivPic.setImageResource(R.drawable.img_santa)
                }
            }
            // The native ad is hidden while the dialog is up and restored on dismiss only if the
            // same checks as loadNativeAd pass.
            AppUtils.setGone(binding.nativeAds)
            dialog!!.show()
            dialog!!.setOnDismissListener { dialog: DialogInterface? ->
                if (AdConsentChecker.getInstance(this@NTDViewFakeTiktokActivity).canRequestAds() && AppUtils.isNetworkAvailable(
                        this@NTDViewFakeTiktokActivity
                    ) && RemoteFlags.getLoadNativePhoneApp()) {
                    AppUtils.setVisible(binding.nativeAds)
                }
            }
        }

        // Clicks within 500 ms of each other are debounced. The name is read again from the field,
        // and an empty one shows the same toast as the outer branch.
        AppUtils.setDebouncedClickListener(binding.tvSend, 500L) {
            if (hasEnteredName()) {
                val name = binding.edtName.text.toString()
                if (name.isEmpty()) {
                    Toast.makeText(this@NTDViewFakeTiktokActivity, this@NTDViewFakeTiktokActivity.getString(R.string.please_enter_name), Toast.LENGTH_SHORT).show()
                    return@setDebouncedClickListener
                }

                try {
                    // Type is 0 while defaultAvatar is true and 1 otherwise. Saving before
                    // starting the next screen lets that screen read the conversation from
                    // preferences; exceptions in either step are swallowed.
                    conversation.type = if (defaultAvatar) 0 else 1
                    conversation.name = name
                    AppPreferences.putObject("FAKE_CONVERSATION", conversation)
                    AppUtils.startActivityFromContext(this@NTDViewFakeTiktokActivity, NTDViewMyConversationTiktokActivity::class.java)
                } catch (ignored: Exception) {
                }
            } else {
                Toast.makeText(this@NTDViewFakeTiktokActivity, this@NTDViewFakeTiktokActivity.getString(R.string.please_enter_name), Toast.LENGTH_SHORT).show()
            }
        }

    }

    private fun hasEnteredName(): Boolean {
        return binding.edtName.text.toString() != ""
    }

    /**
     * All five must hold: the flag, consent, network, a loaded back ad, and the interval check
     * from AppUtils.
     */
    private fun canShowInterstitial(): Boolean = RemoteFlags.getLoadInterBack() && AdConsentChecker.getInstance(this@NTDViewFakeTiktokActivity).canRequestAds() && AppUtils.isNetworkAvailable(this@NTDViewFakeTiktokActivity)
            && InterstitialAdManager.getBackAd() != null && AppUtils.isInterSpaceElapsed(this@NTDViewFakeTiktokActivity)

    private fun onPhotoPicked(activity: NTDViewFakeTiktokActivity, result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null) {
                val uri = data.data
                if (uri != null) {
                    val flags = data.flags
                    // Persistable access is taken with the result intent's flags before the URI
                    // string is stored, since initViews later parses that string again.
                    takePersistableUriAccess(activity, uri, flags)
                    // Decoding runs on a plain thread so the UI stays responsive.
                    // conversation.avatar is set right away, before the preview appears.
                    Thread { decodeAndPreview(activity, uri) }.start()
                    conversation.avatar = uri.toString()
                } else {
                    Log.d("PhotoPicker", "No media selected")
                }
            }
        }
    }

    private fun decodeAndPreview(activity: NTDViewFakeTiktokActivity, uri: Uri?) {
        val bitmap = BitmapLoader.loadBitmap(activity, uri)
        if (bitmap != null) {
            // Views may only be touched on the main thread, so the preview is posted to the main
            // looper; a null bitmap leaves the current image.
            Handler(Looper.getMainLooper()).post { showAvatarPreview(activity, bitmap) }
        }
    }

    private fun showAvatarPreview(activity: NTDViewFakeTiktokActivity, bitmap: Bitmap) {
        val targetWidth = 480
        // Same 480-wide aspect-preserving scaling as in initViews, with integer division
        // truncating the height.
        val targetHeight = (bitmap.height * targetWidth) / bitmap.width
        val resizedBitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, false)
        activity.binding.ivPic.setImageBitmap(resizedBitmap)
    }
}
