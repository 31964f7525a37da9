/*
 * Lets the user set up a fake chat contact, with a name, an avatar image and a friend or
 * famous-person tab, then saves it and opens the conversation screen. initViews loads a
 * Conversation stored under "FAKE_CONVERSATION", fills the views, preloads a back interstitial and
 * wires the listeners and a keyboard watcher. The send button writes the edited Conversation back
 * under the same key before starting the next activity. Avatar picks go through an activity-result
 * launcher, keep URI access and decode the bitmap off the main thread. Native and interstitial ads
 * are gated on consent, network and remote flags, and the native container is hidden while the
 * avatar dialog or the keyboard is open.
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
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.ads.BitmapLoader
import app.ads.BooleanListener
import app.ads.InterstitialAdManager
import app.ads.NativeAdHolder
import app.binding.FakeMessengerBinding
import app.content.RemoteFlags
import app.util.AppUtils
import helper.AppHelper
import com.calmezo.fake.call.prank.fakechat.ui.viewmodel.NTDOtherMainActivityViewModel
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.AdConfigProvider
import com.nlbn.ads.util.AdConsentChecker
import com.nlbn.ads.util.AdTracker
import com.santa.clause.christmas.videocall.prankcall.R
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.screencall.conversation.NTDViewMyConversationActivity
import db.Conversation
import kotlinx.coroutines.launch
import ui.dialog.ChoiceDialog
import prefs.AppPreferences
import app.util.takePersistableUriAccess
import app.util.createOpenDocumentIntent

class NTDViewFakeMessengerActivity :
    FakeMessengerHiltActivity<FakeMessengerBinding>(FakeMessengerBinding::inflate),
    BooleanListener {

    @JvmField
    var helper: AppHelper? = null
    /**
     * Assigned in initViews, which also attaches every listener that reads it, so it is set before
     * any handler can run.
     */
    private lateinit var conversation: Conversation
    private var choiceDialog: ChoiceDialog? = null
    /**
     * When true and ads are enabled, onBackPressed shows an exit dialog instead of closing at
     * once.
     */
    private var popupBackToHome = false
    private val viewModel: NTDOtherMainActivityViewModel by viewModels()
    /**
     * Turned into conversation.type on send: true gives 0, false gives 1.
     */
    private var friendSelected = true
    override fun initViews() {
        // A missing extra or missing extras bundle both give false.
        popupBackToHome = intent.extras?.getBoolean("POPUP_BACK_TO_HOME", false) ?: false
        // With nothing stored, editing starts from a new Conversation.
        conversation = AppPreferences.getObject<Conversation>("FAKE_CONVERSATION") ?: Conversation()
        binding.edtName.setText(conversation.name)
        // A null bitmap or any exception leaves the default image.
        try {
            // An empty avatar string is parsed as well; any decode failure lands in the empty
            // catch.
            val o = BitmapLoader.loadBitmap(this, Uri.parse(conversation.avatar))
            o?.let {
                val w = 480
                // Keeps the aspect ratio at a width of 480 with integer division, so a 1000x1500
                // image becomes 480x720.
                val h = (it.height * w) / it.width
                binding.ivPic.setImageBitmap(Bitmap.createScaledBitmap(it, w, h, false))
            }
        } catch (e: Exception) { }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // The back interstitial is preloaded only when its flag, consent and network allow it and
        // none is already cached.
        if (RemoteFlags.getLoadInterBack()) {
            val c = AdConsentChecker.getInstance(this)
            if (c.canRequestAds() && AppUtils.isNetworkAvailable(this)) {
                if (InterstitialAdManager.getBackAd() == null) InterstitialAdManager.loadBackAd(this)
            }
        }
        setupListeners()
        observeKeyboard(this)
    }

    private fun onBackClicked(view: View) { onBackPressed() }
    private fun onFriendClicked(view: View) {
        updateTabs(getString(R.string.friend))
    }
    private fun onFamousClicked(view: View) {
        updateTabs(getString(R.string.famous_people))
    }
    private fun onAvatarClicked(view: View) {
        // The second argument tells the dialog whether an avatar is set; the callback opens the
        // image picker on true and resets to the default picture on false.
        choiceDialog = ChoiceDialog(this, conversation.avatar != "") { isImage ->
            if (isImage) {
                try {
                    pickImageLauncher.launch(
                        createOpenDocumentIntent(
                            arrayOf("image/*"),
                            false
                        )
                    )
                } catch (e: Exception) {
                }
                // Stops the resume ad for this class while the picker is in front; onResume turns
                // it back on.
                AdTracker.getInstance().disableResumeAd(javaClass)
            } else {
                conversation.avatar = ""
                binding.ivPic.setImageResource(R.drawable.img_santa)
            }
        }
        // The native ad is hidden while the dialog is shown; onChoiceDismissed shows it again only
        // if consent, network and the native flag all allow it.
        AppUtils.setGone(binding.nativeAds)
        choiceDialog?.show()
        choiceDialog?.setOnDismissListener { onChoiceDismissed(it) }
    }

    private fun onChoiceDismissed(dialog: DialogInterface) {
        val c = AdConsentChecker.getInstance(this)
        if (c.canRequestAds() &&
            AppUtils.isNetworkAvailable(this)
        ) {
            if (RemoteFlags.getLoadNativePhoneApp()) {
                AppUtils.setVisible(binding.nativeAds)
            }
        }
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity is started,
     * as the result API requires.
     */
    private val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onImagePicked(result) }

    private fun hasName(): Boolean {
        return binding.edtName.text.toString() != ""
    }

    private fun handleBack() {
        // The interstitial's continuation calls super.onBackPressed, skipping this class's
        // override so the exit dialog is not shown a second time.
        if (shouldShowInterstitial()) {
            InterstitialAdManager.showBackAdThenNext(this) { super.onBackPressed() }
        } else {
            super.onBackPressed()
        }
    }

    private fun shouldShowInterstitial(): Boolean {
        // All five conditions must hold, including a cached back ad and the elapsed interval
        // between interstitials; otherwise back proceeds with no ad.
        return RemoteFlags.getLoadInterBack() &&
                AdConsentChecker.getInstance(this).canRequestAds() &&
                AppUtils.isNetworkAvailable(this) &&
                InterstitialAdManager.getBackAd() != null &&
                AppUtils.isInterSpaceElapsed(this)
    }

    override fun onBackPressed() {
        if (AdConfigProvider.getInstance().isAdsEnabled() && popupBackToHome) {
            // Of the three callbacks, the first runs handleBack, the second hides the native ad
            // and the third shows it again.
            showExitDialog(
                this, { handleBack() },
                { AppUtils.setGone(binding.nativeAds) },
                { AppUtils.setVisible(binding.nativeAds) }
            )
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        AdTracker.getInstance().enableResumeAd(NTDViewFakeMessengerActivity::class.java)
        // A stored "CALLING_CALLING" flag set to true overrides the enable just made, keeping
        // resume ads off for this screen.
        if (AppUtils.getBooleanPref(this, "CALLING_CALLING", false)) {
            AdTracker.getInstance().disableResumeAd(NTDViewFakeMessengerActivity::class.java)
        }
        // Runs on every resume, so the native slot is refreshed or cleared each time the screen
        // returns.
        loadNative()
    }

    private fun loadNative() {
        val a = AdConsentChecker.getInstance(this)
        if (a.canRequestAds() && AppUtils.isNetworkAvailable(this) &&
            RemoteFlags.getLoadNativePhoneApp()
        ) {
            val ad = NativeAdHolder.getAllAd()
            if (ad != null) {
                // The layout depends on the ads-enabled setting; the root of either layout must be
                // a NativeAdView or the cast below throws.
                val layoutRes = if (AdConfigProvider.getInstance().isAdsEnabled())
                    R.layout.native_ads_media_right_full
                else
                    R.layout.native_ads_media_right
                val v = LayoutInflater.from(this).inflate(layoutRes, null)
                val view = v as NativeAdView
                // Clearing first keeps repeated resumes from stacking several ad views in the
                // container.
                binding.nativeAds.removeAllViews()
                binding.nativeAds.addView(view)
                AdConfigProvider.getInstance().populateNativeAdView(ad, view)
            } else {
                // With no cached ad, a coroutine lets NativeAdHolder fill the container itself.
                lifecycleScope.launch {
                    NativeAdHolder.showAllAds(this@NTDViewFakeMessengerActivity, binding.nativeAds)
                }
            }
        } else {
            AppUtils.setGone(binding.nativeAds)
            binding.nativeAds.removeAllViews()
        }
    }

    private fun onImagePicked(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            data?.let {
                it.data?.let { uri ->
                    takePersistableUriAccess(this, uri, it.flags)
                    Thread {
                        loadBitmapAsync(uri)
                    }.start()
                    // The URI is saved at once, before the background decode finishes, so sending
                    // early still keeps the new avatar.
                    conversation.avatar = uri.toString()
                } ?: Log.d("PhotoPicker", "No media selected")
            }
        }
    }

    private fun loadBitmapAsync(uri: Uri) {
        val bitmap = BitmapLoader.loadBitmap(this, uri)
        bitmap?.let {
            // The decode runs on a worker thread, so the result is posted to the main looper
            // before touching views.
            Handler(Looper.getMainLooper()).post { showBitmap(it) }
        }
    }

    private fun showBitmap(bitmap: Bitmap) {
        val w = 480
        val h = (bitmap.height * w) / bitmap.width
        binding.ivPic.setImageBitmap(
            Bitmap.createScaledBitmap(bitmap, w, h, false)
        )
    }

    // Reports the soft keyboard as open when the visible frame shrinks by more than the threshold
    private fun observeKeyboard(listener: BooleanListener) {
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            private val defaultKeyboardHeightDP = 100
            // A 148dp threshold; at a density of 2.0 it becomes 296px.
            private val EstimatedKeyboardDP = defaultKeyboardHeightDP + 48
            private var alreadyOpen = false

            private val rect = Rect()

            override fun onGlobalLayout() {
                val visibleThreshold = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    EstimatedKeyboardDP.toFloat(),
                    binding.root.resources.displayMetrics
                ).toInt()
                binding.root.getWindowVisibleDisplayFrame(rect)
                // The root height minus the visible frame height, so a 2000px root with a 1300px
                // visible frame gives 700, which is at least 296 and means open.
                val heightDiff = binding.root.rootView.height - (rect.bottom - rect.top)
                val isShown = heightDiff >= visibleThreshold
                // Only real changes reach the listener, so each open or close fires onResult once.
                if (isShown == alreadyOpen) {
                    Log.i("Keyboard state", "Ignoring global layout change...")
                    return
                }
                alreadyOpen = isShown
                listener.onResult(isShown)
            }
        })
    }

    override fun onResult(isOpen: Boolean) {
        // The native ad and send button are both hidden while the keyboard is open and shown again
        // when it closes.
        binding.nativeAds.visibility = if (isOpen) View.GONE else View.VISIBLE
        binding.tvSend.visibility = if (isOpen) View.GONE else View.VISIBLE
    }

    private fun setupListeners() {
        binding.ivBack.setOnClickListener(this::onBackClicked)
        binding.rlFriend.setOnClickListener(this::onFriendClicked)
        binding.rlFamous.setOnClickListener(this::onFamousClicked)
        binding.ivPic.setOnClickListener(this::onAvatarClicked)
        // Clicks within 500ms of each other are dropped, so one tap cannot save and open the
        // conversation screen twice.
        AppUtils.setDebouncedClickListener(binding.tvSend, 500L) {
            if (!hasName()) {
                Toast.makeText(this@NTDViewFakeMessengerActivity, getString(R.string.please_enter_name), Toast.LENGTH_SHORT).show()
            } else if (binding.edtName.text.toString().isEmpty()) {
                Toast.makeText(this@NTDViewFakeMessengerActivity, getString(R.string.please_enter_name), Toast.LENGTH_SHORT).show()
            } else {
                try {
                    // The tab choice and the typed name are copied into conversation only here, at
                    // send time, and any exception while saving or navigating is swallowed.
                    conversation.type = if (friendSelected) 0 else 1
                    conversation.name = binding.edtName.text.toString()
                    AppPreferences.putObject("FAKE_CONVERSATION", conversation)
                    AppUtils.startActivityWithExtras(
                        this@NTDViewFakeMessengerActivity,
                        NTDViewMyConversationActivity::class.java
                    )
                } catch (e: Exception) { }
            }
        }
    }

    private fun updateTabs(tab: String) {
        // Tabs are matched by their localized resource strings; a string matching neither tab
        // changes nothing.
        if (tab == getString(R.string.friend)) {
            friendSelected = true

            if (binding.ivFamous.isVisible) {
                binding.ivFamous.visibility = View.GONE
            }
            binding.tvFriend.setTextColor(ContextCompat.getColor(this, R.color.color_0E3668))
            AppUtils.setVisible(binding.vFriend)
            AppUtils.setGone(binding.vFriendDis)

            binding.tvFamous.setTextColor(ContextCompat.getColor(this, R.color.color_797F96))
            AppUtils.setGone(binding.vFamous)
            AppUtils.setVisible(binding.vFamousDis)
        } else if (tab == getString(R.string.famous_people)) {
            friendSelected = false
            // The famous tab shows ivFamous, and the colors and indicator views are the mirror
            // image of the friend branch.
            if (!binding.ivFamous.isVisible) {
                binding.ivFamous.visibility = View.VISIBLE
            }

            binding.tvFriend.setTextColor(ContextCompat.getColor(this, R.color.color_797F96))
            AppUtils.setGone(binding.vFriend)
            AppUtils.setVisible(binding.vFriendDis)

            binding.tvFamous.setTextColor(ContextCompat.getColor(this, R.color.color_0E3668))
            AppUtils.setVisible(binding.vFamous)
            AppUtils.setGone(binding.vFamousDis)
        }
    }

}
