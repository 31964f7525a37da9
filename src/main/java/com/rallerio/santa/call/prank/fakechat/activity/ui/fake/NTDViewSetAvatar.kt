/*
 * Runs a setup screen where the user picks an avatar image and types a name for a fake
 * conversation, then moves on to the permission screen. Picking goes through an activity-result
 * launcher: onImagePicked stores the image URI on the shared conversation object at once, and a
 * background thread decodes a preview that is posted back to the main thread. onSendClick checks
 * the avatar and then the name, saves the conversation and profile URI to preferences, and
 * navigates. A native ad loads on each resume and on each rejected send, and a layout listener
 * hides the send button while the keyboard is open.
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
import com.calmezo.fake.call.prank.fakechat.ui.permission.NTDViewPermissionActivity
import com.calmezo.fake.call.prank.fakechat.ui.viewmodel.NTDOtherMainActivityViewModel
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.AdConfigProvider
import com.nlbn.ads.util.AdConsentChecker
import com.nlbn.ads.util.AdTracker
import com.santa.clause.christmas.videocall.prankcall.R
import db.Conversation
import app.content.RemoteFlags
import app.ui.base.BaseBindingActivity
import app.binding.SetAvatarBinding
import app.util.ActivityUtils
import app.util.AppUtils
import app.callback.AdCallback
import prefs.AppPreferences
import app.ads.BitmapLoader
import app.ads.BooleanListener
import app.ads.NetworkChecker

class NTDViewSetAvatar : BaseBindingActivity<SetAvatarBinding>(SetAvatarBinding::inflate),
    BooleanListener {
    /**
     * Created in initViews, so any access before initViews throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var conversation: Conversation


    /**
     * Mapped to conversation.gender in onSendClick: true gives 0 and false gives 1.
     */
    private var isMaleSelected = true


    /**
     * Registered in a field initializer, so registration happens before the activity starts, as
     * the result API requires.
     */
    private val pickImageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this::onImagePicked)
    private val viewModel: NTDOtherMainActivityViewModel by viewModels()

    override fun initViews() {
        conversation = Conversation()

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        setupClickListeners()
        addKeyboardListener(this)
    }

    /**
     * Several views only hide the keyboard, so tapping outside the name field dismisses it.
     */
    private fun setupClickListeners() = with(binding) {
        headerBackground.setOnClickListener(this@NTDViewSetAvatar::onMenuClick)
        tvTitle.setOnClickListener(this@NTDViewSetAvatar::onCloseClick)
        scrollView.setOnClickListener(this@NTDViewSetAvatar::onAddClick)
        tvNote.setOnClickListener(this@NTDViewSetAvatar::onCallClick)
        constraintLayout.setOnClickListener(this@NTDViewSetAvatar::onBackClick)
        ivPerson.setOnClickListener(this@NTDViewSetAvatar::onNameClick)
        ivPic.setOnClickListener(this@NTDViewSetAvatar::onPickImageClick)
        tvChoosePic.setOnClickListener(this@NTDViewSetAvatar::onAvatarClick)
        tvSkip.setOnClickListener(this@NTDViewSetAvatar::onIntroDoneClick)
        tvSend.setOnClickListener(this@NTDViewSetAvatar::onSendClick)
    }

    private fun onMenuClick(v: View) {
        AppUtils.hideKeyboard(this)
    }

    private fun onCloseClick(v: View) {
        AppUtils.hideKeyboard(this)
    }

    private fun onSendClick(view: View) {
        AppUtils.hideKeyboard(this)
        // The avatar is checked before the name, and each failed check also reloads the ad slot.
        if (!hasAvatar()) {
            loadNativeAd()
            Toast.makeText(this, getString(R.string.please_select_avatar), Toast.LENGTH_SHORT)
                .show()
            return
        }
        if (binding.edtName.text.toString().isEmpty()) {
            loadNativeAd()
            Toast.makeText(this, getString(R.string.please_enter_name), Toast.LENGTH_SHORT).show()
            return
        }

        // Same flag the skip path sets, so either exit marks the intro as done.
        AppUtils.putBooleanPref(this, "is_first_time_intro", true)
        conversation.gender = if (isMaleSelected) 0 else 1
        conversation.name = binding.edtName.text.toString()
        conversation.lastMessage = ""

        // The conversation is saved before navigating, and finish removes this screen from the
        // back stack.
        AppPreferences.putObject("FAKE_CONVERSATION", conversation)
        // The home page shows this avatar as the profile image.
        AppPreferences.put(this, "URI_IMAGE_PROFILE", conversation.avatar)

        AppUtils.navigateTo(this@NTDViewSetAvatar, NTDViewPermissionActivity::class.java)
        finish()
    }

    private fun onBackClick(view: View) {
        AppUtils.hideKeyboard(this)
    }

    private fun onAddClick(view: View) {
        AppUtils.hideKeyboard(this)
    }

    private fun onCallClick(view: View) {
        AppUtils.hideKeyboard(this)
    }

    private fun onNameClick(view: View) = with(binding) {
        ActivityUtils.focusAndShowKeyboard(this@NTDViewSetAvatar, edtName)
    }


    private fun onPickImageClick(view: View) {
        AppUtils.hideKeyboard(this)
        // Any exception from launching the picker is swallowed, so the user gets no feedback.
        try {
            pickImageLauncher.launch(ActivityUtils.createOpenDocumentIntent(arrayOf("image/*"), false))
        } catch (ignore: Exception) {
        }

        // Disabled even when the launch failed; onResume re-enables it on return from the picker.
        AdTracker.getInstance().disableResumeAd(javaClass)
    }

    private fun onAvatarClick(view: View) {
        // Delegates to ivPic so both views open the same picker.
        binding.ivPic.performClick()
    }

    /**
     * Skip sets the intro flag and leaves without saving any conversation.
     */
    private fun onIntroDoneClick(view: View) {
        AppUtils.hideKeyboard(this)
        AppUtils.putBooleanPref(this, "is_first_time_intro", true)
        AppUtils.navigateTo(this, NTDViewPermissionActivity::class.java)

        finish()
    }


    /**
     * Within this screen only onImagePicked sets the avatar, so this tells whether a pick has
     * succeeded.
     */
    private fun hasAvatar(): Boolean {
        return conversation.avatar != ""
    }

    private fun loadNativeAd() = with(binding) {
        // The slot is shown first and hidden again on each failure path: a gate not met, a thrown
        // exception, or onAdFailed.
        AppUtils.setVisible(nativeAds)
        // All four conditions must hold before a request is made.
        if (AdConsentChecker.getInstance(this@NTDViewSetAvatar)
                .canRequestAds() && NetworkChecker.isOnline(this@NTDViewSetAvatar) && RemoteFlags.getLoadNativeFirstSetting() && AdConfigProvider.getInstance()
                .isAdsEnabled()
        ) {
            try {
                AdConfigProvider.getInstance().loadNativeAd(this@NTDViewSetAvatar, getString(R.string.native_first_setting), object : AdCallback() {
                    override fun onAdFailed() {
                        nativeAds.removeAllViews()
                        AppUtils.setGone(nativeAds)

                    }

                    override fun onAdLoaded(nativeAd: NativeAd) {
                        // This local binding shadows the activity's binding, hence the qualified
                        // references below; isAdsEnabled was already required to get here, so the
                        // full layout is chosen unless that flag changes before the callback.
                        val binding = LayoutInflater.from(this@NTDViewSetAvatar).inflate(
                            if (AdConfigProvider.getInstance().isAdsEnabled()) R.layout.native_ads_media_right_full else R.layout.native_ads_media_right, null
                        ) as NativeAdView
                        // Earlier ad views are cleared so repeated loads don't stack.
                        this@NTDViewSetAvatar.binding.nativeAds.removeAllViews()
                        this@NTDViewSetAvatar.binding.nativeAds.addView(binding)

                        AdConfigProvider.getInstance().populateNativeAdView(nativeAd, binding)
                    }
                })
            } catch (ignore: Exception) {
                nativeAds.removeAllViews()
                AppUtils.setGone(nativeAds)
            }
        } else {
            nativeAds.removeAllViews()
            AppUtils.setGone(nativeAds)
        }
    }

    private fun onImagePicked(result: ActivityResult) {
        // A non-OK result or null intent is ignored silently; only a null URI is logged.
        if (result.resultCode == RESULT_OK) {
            val pickerData = result.data
            if (pickerData != null) {
                val imageUri = pickerData.data
                if (imageUri != null) {
                    // Uses the picker intent's grant flags, since the URI string is stored and
                    // read again by other screens.
                    ActivityUtils.takePersistableUriAccess(this, imageUri, pickerData.flags)

                    // Decoding runs off the main thread to keep the UI responsive.
                    val t = Thread { decodeAvatar(imageUri) }

                    t.start()

                    // Set before decoding finishes, so sending can succeed even if the preview
                    // never appears.
                    conversation.avatar = imageUri.toString()
                } else {
                    Log.d("PhotoPicker", "No media selected")
                }
            }
        }
    }


    private fun decodeAvatar(imageUri: Uri) {
        // On a null bitmap nothing is posted; the preview stays unchanged while the URI remains
        // recorded.
        val previewBitmap: Bitmap? = BitmapLoader.loadBitmap(this, imageUri)
        previewBitmap?.let {
            val mainLooper = Looper.getMainLooper()
            val mainHandler = Handler(mainLooper)
            // View updates must run on the main thread.
            mainHandler.post { this.showAvatar(previewBitmap) }
        }
    }

    private fun showAvatar(bitmap: Bitmap?) {
        // Scales to width 480 and keeps the aspect ratio: 1200x900 gives
        // 480x(900*480/1200)=480x360. Multiplying before dividing keeps integer division from
        // truncating the ratio.
        val scaled = Bitmap.createScaledBitmap(
            bitmap!!, 480, bitmap.height * 480 / bitmap.width, false
        )
        binding.ivPic.setImageBitmap(scaled)
    }

    override fun onResult(isOpen: Boolean) {
        // An open keyboard hides the send button.
        binding.tvSend.visibility = if (isOpen) View.GONE else View.VISIBLE
    }

    private fun addKeyboardListener(listener: BooleanListener) {
        val restoreMinHeight = 100

        // The threshold is 100+48=148 dp, converted to pixels on each layout pass; at density 3.0
        // that is 444 px.
        val restoreMinHeightBar = 100 + 48

        val minBar = restoreMinHeightBar

        val activityRootView = binding.root

        val layoutListener: ViewTreeObserver.OnGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            // Starts false, so a closed keyboard on the first layout pass is not reported.
            private var alreadyOpen = false
            private val defaultKeyboardHeightDP = restoreMinHeight

            private val r = Rect()

            override fun onGlobalLayout() {
                // The keyboard counts as open once the visible frame is at least this many dp shorter than the root view.
                val estimatedKeyboardHeight = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, minBar.toFloat(), activityRootView.resources.displayMetrics
                )
                    .toInt()

                activityRootView.getWindowVisibleDisplayFrame(r)

                // Root height minus the visible frame height; for example, 2400-1500=900 ≥ 444
                // counts as shown.
                val heightDiff = activityRootView.rootView.height - (r.bottom - r.top)
                val isShown = heightDiff >= estimatedKeyboardHeight

                // Only changes of state are reported, because layout passes fire far more often
                // than the keyboard toggles.
                if (isShown == this.alreadyOpen) {
                    Log.i("Keyboard state", "Ignoring global layout change...")
                    return
                }

                this.alreadyOpen = isShown
                listener.onResult(isShown)
            }
        }

        // Attached to the root's observer, so it runs on every global layout pass of this screen.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onResume() {
        super.onResume()
        // Enabled first and then disabled when the calling flag is set, so the flag wins.
        AdTracker.getInstance().enableResumeAd(javaClass)

        if (AppUtils.getBooleanPref(this, "CALLING_CALLING", false)) {
            AdTracker.getInstance().disableResumeAd(javaClass)
        }

        // The ad reloads on every resume, including the return from the image picker.
        loadNativeAd()
    }
}
