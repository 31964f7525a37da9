/*
 * Lets the user edit the name, username and avatar of a fake Instagram conversation, then opens
 * the conversation screen, while managing native and back-navigation interstitial ads around that
 * form. initViews loads the stored Conversation under "FAKE_CONVERSATION", fills the inputs and
 * avatar, wires the click handlers and installs a keyboard watcher that reports to this activity's
 * own onResult. The avatar comes from ChoiceDialog, which either launches the document picker
 * handled by pickerLauncher or clears the avatar. A picked image is decoded off the main thread
 * and posted back for display. Send validates the inputs, writes the conversation back under the
 * same key and replaces this screen with NTDViewMyConversationInstagramActivity.
 */
package com.rallerio.santa.call.prank.fakechat.activity.ui.fake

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
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.graphics.scale
import androidx.lifecycle.lifecycleScope
import com.calmezo.fake.call.prank.fakechat.ui.viewmodel.NTDOtherMainActivityViewModel
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.AdConfigProvider
import com.nlbn.ads.util.AdConsentChecker
import com.nlbn.ads.util.AdTracker
import com.santa.clause.christmas.videocall.prankcall.R
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.screencall.conversation.NTDViewMyConversationInstagramActivity
import app.binding.FakeInstagramBinding
import app.ui.base.BaseBindingActivity
import app.content.RemoteFlags
import app.util.createOpenDocumentIntent
import app.util.takePersistableUriAccess
import app.util.AppUtils
import app.util.setDebouncedClickListener
import app.ads.BitmapLoader
import app.ads.BooleanListener
import app.ads.InterstitialAdManager
import app.ads.NativeAdHolder
import ui.dialog.ChoiceDialog
import db.Conversation
import prefs.AppPreferences
import kotlinx.coroutines.launch

/**
 * Acts as its own BooleanListener, so the keyboard watcher can hide the ad area and send button
 * while the soft keyboard is open.
 */
class NTDViewFakeInstagramActivity :
    BaseBindingActivity<FakeInstagramBinding>(FakeInstagramBinding::inflate), BooleanListener {

    private val viewModel: NTDOtherMainActivityViewModel by viewModels()

    private var dialog: ChoiceDialog? = null
    /**
     * Assigned in initViews, and read or changed by the picker callback, the dialog and the send
     * handler, so none of those may run before initViews.
     */
    private lateinit var conversation: Conversation
    /**
     * True only when the launching intent carried POPUP_BACK_TO_HOME as true; back uses the exit
     * dialog only in that case and only with ads enabled.
     */
    private var fromPopup = false
    /**
     * Decides the conversation type written on send: true gives type 0, false gives type 1.
     */
    private var sentByMe = true

    /**
     * Handles the open-document result from showPickerDialog. A cancelled result, missing data or
     * a null URI all return early and leave the conversation unchanged.
     */
    private val pickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()

    ) { result ->

        if (result.resultCode != RESULT_OK) return@registerForActivityResult

        val intent = result.data ?: return@registerForActivityResult
        val uri: Uri? = intent.data

        if (uri == null) {
            Log.d("PhotoPicker", "No media selected")
            return@registerForActivityResult
        }

        // Persist permission
        takePersistableUriAccess(
            this,
            uri,
            intent.flags
        )

        // Load on background thread
        Thread {
            // Decoding a content URI can be slow, so it runs on a plain thread, and
            // loadBitmapAsync posts the result back to the main looper.
            loadBitmapAsync(this, uri)
        }.start()
        // Runs right away, before decoding finishes, so the URI is saved on send even if the
        // preview has not appeared or decoding returned null.
        conversation.avatar = uri.toString()
    }

    /**
     * Runs on the worker thread. When BitmapLoader returns null, nothing is posted and the
     * previous preview stays.
     */
    private fun loadBitmapAsync(
        activity: NTDViewFakeInstagramActivity,
        uri: Uri
    ) {
        val bitmap = BitmapLoader.loadBitmap(activity, uri)
        if (bitmap != null) {
            // The view can only be updated on the main thread, hence the post to the main looper.
            Handler(Looper.getMainLooper()).post {
                showScaledBitmap(activity, bitmap)
            }
        }
    }

    private fun showScaledBitmap(
        activity: NTDViewFakeInstagramActivity,
        bitmap: Bitmap
    ) {
        val width = 480
        // Keeps the aspect ratio at a fixed 480 px width using integer arithmetic. A 1000x1500
        // image becomes 480x720, and a 1080x1920 image becomes 480x853 because 921600/1080 rounds
        // down.
        val scaledHeight = width * bitmap.height / bitmap.width
        val scaledBitmap = bitmap.scale(width, scaledHeight, false)
        activity.binding.picImage.setImageBitmap(scaledBitmap)
    }

    /**
     * On every global layout pass of the root view, infers whether the soft keyboard is open from
     * how much of the root lies outside the visible window frame. It notifies listener only when
     * that state flips.
     */
    private fun NTDViewFakeInstagramActivity.setupKeyboardListener(listener: BooleanListener) {

        val MIN_KEYBOARD_HEIGHT_PX = 100
        val extraDp = 48

        // 148 here, converted from dp to px below.
        val insetTopDp = MIN_KEYBOARD_HEIGHT_PX + extraDp

        binding.root.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {

                private var wasOpened = false
                // Shadows the outer value with the 148 sum, so the threshold used in
                // onGlobalLayout is 148 dp, not 100.
                private val MIN_KEYBOARD_HEIGHT_PX = insetTopDp

                // Reused on each callback, so no Rect is allocated per layout pass.
                private val outRect = Rect()

                override fun onGlobalLayout() {

                    // At density 2.0, 148 dp converts to 296 px.
                    val insetTopPx = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        MIN_KEYBOARD_HEIGHT_PX
                            .toFloat(),
                        binding.root.resources.displayMetrics
                    ).toInt()

                    binding.root.getWindowVisibleDisplayFrame(outRect)

                    // Root height minus visible frame height. For example, a 2400 px root with a
                    // 1500 px visible frame gives 900, which is at least 296, so the keyboard
                    // counts as open.
                    val heightDiff =
                        binding.root.rootView.height - (outRect.bottom - outRect.top)

                    val isOpen = heightDiff >= insetTopPx

                    // Only transitions are reported, so onResult is not called again with an
                    // unchanged state.
                    if (isOpen == wasOpened) {
                        Log.i("Keyboard state", "Ignoring global layout change...")
                        return
                    }

                    wasOpened = isOpen
                    listener.onResult(isOpen)
                }
            }
        )
    }

    /**
     * The back interstitial is allowed only when all of these hold: the remote flag is on, consent
     * permits requests, the network is up, an ad is already loaded, and the interval tracked by
     * AppUtils has elapsed.
     */
    private fun canShowAds(): Boolean {
        return RemoteFlags.getLoadInterBack()
                && AdConsentChecker.getInstance(this).canRequestAds() && AppUtils.isNetworkAvailable(this)
                && InterstitialAdManager.getBackAd() != null
                && AppUtils.isInterSpaceElapsed(this)
    }

    private fun NTDViewFakeInstagramActivity.setupListeners() {
        binding.backButton.setOnClickListener(
            this::onBackClicked
        )
        binding.picImage.setOnClickListener(
            this::showPickerDialog
        )
        // Debounced by 500 ms, so a double tap does not save and navigate twice.
        binding.sendText.setDebouncedClickListener(
            500L
        ) {
            if (!hasNameText()) {
                Toast.makeText(
                    this@NTDViewFakeInstagramActivity,
                    getString(R.string.please_enter_name),
                    Toast.LENGTH_SHORT
                ).show()
                return@setDebouncedClickListener

            } else if (binding.nameInput.text.toString().isEmpty()) {
                Toast.makeText(
                    this@NTDViewFakeInstagramActivity,
                    getString(R.string.please_enter_name),
                    Toast.LENGTH_SHORT
                ).show()
                return@setDebouncedClickListener

            } else if (binding.usernameInput.text.toString()
                    .isEmpty()
            ) {
                Toast.makeText(
                    this@NTDViewFakeInstagramActivity,
                    getString(R.string.please_enter_username),
                    Toast.LENGTH_SHORT
                ).show()
                return@setDebouncedClickListener

            } else {
                // Copies type, name and username into conversation and saves the whole object
                // under the key initViews reads. If saving or navigation throws, the exception is
                // swallowed and finish is skipped.
                try {
                    if (sentByMe) conversation.type = 0
                    else conversation.type = 1
                    conversation.name = binding.nameInput.text.toString()
                    conversation.username = binding.usernameInput.text.toString()
                    AppPreferences.putObject(
                        "FAKE_CONVERSATION",
                        conversation
                    )
                    AppUtils.startActivityFromContext(
                        this@NTDViewFakeInstagramActivity,
                        NTDViewMyConversationInstagramActivity::class.java
                    )
                    // Removes this form from the back stack, so going back from the conversation
                    // screen does not return here.
                    finish()
                } catch (e: java.lang.Exception) {
                }
            }
        }
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    /**
     * initialSelection is true when the avatar string is non-empty. A positive choice opens the
     * document picker for one image. A negative choice clears the avatar and shows img_santa.
     */
    private fun showPickerDialog(view: View) {
        dialog = ChoiceDialog(
            context = this,
            initialSelection = conversation.avatar
                    != "",
            onResult = { choice ->
                if (choice) {
                    try {
                        pickerLauncher.launch(
                            createOpenDocumentIntent(
                                arrayOf("image/*"),
                                multiple = false
                            )
                        )

                    } catch (e: Exception) {
                    }
                    // Disables resume ads for this class, because returning from the picker
                    // resumes the activity; onResume enables them again.
                    AdTracker.getInstance().disableResumeAd(this::class.java)

                } else {
                    conversation.avatar = ""
                    binding.picImage.setImageResource(R.drawable.img_santa)
                }
            })
        dialog?.show()
        // Hides the native ad area while the dialog is up; onPickerDismissed restores it.
        AppUtils.setGone(binding.nativeAdsLayout)
        dialog?.show()
        dialog?.setOnDismissListener {
            onPickerDismissed(this, it)
        }
    }

    /**
     * Shows the ad area again using the same consent, network and remote-flag checks as
     * loadNativeAd.
     */
    private fun onPickerDismissed(
        activity: NTDViewFakeInstagramActivity,
        di: DialogInterface
    ) {
        if (AdConsentChecker.getInstance(activity).canRequestAds() && AppUtils.isNetworkAvailable(activity)
            && RemoteFlags.getLoadNativePhoneApp()
        ) {
            AppUtils.setVisible(
                activity.binding.nativeAdsLayout
            )
        }
    }

    private fun hasNameText(): Boolean {
        return binding.nameInput.text.toString() != ""
    }

    /**
     * Keyboard callback: true hides the ad area and send button, and false shows both again.
     */
    override fun onResult(arg: Boolean) {
        binding.nativeAdsLayout.visibility = if (arg) View.GONE else View.VISIBLE
        binding.sendText.visibility = if (arg) View.GONE else View.VISIBLE

    }

    override fun initViews() {
        fromPopup = intent.extras?.getBoolean(
            "POPUP_BACK_TO_HOME", false
        ) ?: false
        // Preloads the back interstitial only when none is cached, so canShowAds can later find
        // one.
        if (RemoteFlags.getLoadInterBack()) {
            if (AdConsentChecker.getInstance(this).canRequestAds() && AppUtils.isNetworkAvailable(this)
            ) {
                if (InterstitialAdManager.getBackAd() == null) {
                    InterstitialAdManager.loadBackAd(this)
                }
            }
        }
        // Falls back to a new Conversation when nothing is stored.
        conversation =
            AppPreferences.getObject("FAKE_CONVERSATION") ?: Conversation()
        binding.nameInput.setText(conversation.name)
        binding.usernameInput.setText(conversation.username)
        // Unlike the picker path, this decodes on the main thread. A null bitmap or any exception
        // leaves picImage unchanged.
        try {
            // Load failures are swallowed here.
            val bitmap = BitmapLoader.loadBitmap(this, Uri.parse(conversation.avatar))
            if (bitmap != null) {
                val width = 480
                val height = width * bitmap.height / bitmap.width
                val scaledBitmap = bitmap.scale(width, height, false)
                binding.picImage.setImageBitmap(scaledBitmap)
            }
        } catch (e: Exception) {
        }
        // ADJUST_PAN pans the window instead of resizing it when the keyboard appears.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        binding.run {
            setupListeners()
        }
        // Runs after setupListeners; this activity receives the keyboard state changes.
        setupKeyboardListener(this)
    }

    override fun onBackPressed() {
        // In this case, back goes through the exit dialog. Its try action calls onBackWithAd, and
        // the other two callbacks hide or show the ad area.
        if (AdConfigProvider.getInstance().isAdsEnabled() && fromPopup) {
            showExitDialog(
                context = this,
                blockTry = {
                    onBackWithAd()
                }, blockOffAds = {
                    AppUtils.setGone(binding.nativeAdsLayout)
                },
                blockOnAds = {
                    AppUtils.setVisible(binding.nativeAdsLayout)
                })
        } else {
            super.onBackPressed()
        }
    }

    private fun onBackWithAd() {
        if (canShowAds()) {
            // super.onBackPressed runs only when the interstitial flow invokes the callback, so
            // navigation waits for the ad.
            InterstitialAdManager.showBackAdThenNext(this
            ) { super.onBackPressed() }
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Enabled on every resume, then disabled again while the CALLING_CALLING preference is
        // true.
        AdTracker.getInstance().enableResumeAd(NTDViewFakeInstagramActivity::class.java)
        if (AppUtils.getBooleanPref(
                this,
                "CALLING_CALLING",
                false
            )
        ) {
            AdTracker.getInstance().disableResumeAd(NTDViewFakeInstagramActivity::class.java)
        }
        // Runs on every resume, so the ad view is rebuilt each time the activity returns.
        loadNativeAd()
    }

    private fun loadNativeAd() {
        if (AdConsentChecker.getInstance(this).canRequestAds() && AppUtils.isNetworkAvailable(this)
            && RemoteFlags.getLoadNativePhoneApp()
        ) {
            // A cached ad is inflated into a layout chosen by isAdsEnabled and replaces the
            // container's contents. Without a cached ad, showAllAds is launched in a coroutine
            // tied to this activity's lifecycle.
            val allAd = NativeAdHolder.getAllAd()
            if (allAd != null) {
                val layoutRes =
                    if (AdConfigProvider.getInstance().isAdsEnabled()) R.layout.native_ads_media_right_full
                    else R.layout.native_ads_media_right
                val nativeAdView = LayoutInflater.from(this)
                    .inflate(layoutRes, null) as NativeAdView
                binding.nativeAdsLayout.removeAllViews()
                binding.nativeAdsLayout.addView(nativeAdView)
                AdConfigProvider.getInstance().populateNativeAdView(
                    allAd, nativeAdView
                )
            } else {
                lifecycleScope.launch {
                    NativeAdHolder.showAllAds(
                        this@NTDViewFakeInstagramActivity,
                        binding.nativeAdsLayout
                    )
                }
            }
        } else {
            // When ads may not be shown, the container is hidden and emptied so no old ad view
            // remains.
            AppUtils.setGone(binding.nativeAdsLayout)
            binding.nativeAdsLayout.removeAllViews()
        }
    }
}
