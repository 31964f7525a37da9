/*
 * Sets up and schedules a fake incoming or outgoing video call. initViews fills a FakeVideoItem
 * from the launching intent, wires the buttons, and preloads banner, native and back-press
 * interstitial ads. The user picks call type, delay, ringtone, theme and optionally an avatar
 * image; delay and ringtone are written to preferences at once and read back into the labels in
 * onResume. Starting the call first requires camera and overlay permissions, which
 * PermissionSheetDialog, the permission callback, the overlay settings result and onRestart
 * advance or dismiss together. With both granted and the input valid, the item is appended to the
 * stored list, the service is started, ScheduleHelper is triggered and the activity finishes.
 */
package com.rallerio.santa.call.prank.fakechat.activity.ui.fake

import android.Manifest
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import javax.inject.Inject

import ads.AdHelper
import app.callback.AdCallback
import com.calmezo.fake.call.prank.fakechat.ui.viewmodel.NTDOtherMainActivityViewModel
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.AdConfigProvider
import com.nlbn.ads.util.AdConsentChecker
import com.nlbn.ads.util.AdTracker
import com.santa.clause.christmas.videocall.prankcall.R
import app.binding.FakeVideoBinding
import com.rallerio.santa.call.prank.fakechat.service.NTDServiceFakeVideoService
import app.content.RemoteFlags
import prefs.AppPreferences
import data.ScheduleHelper
import app.dialog.RingtoneVideoDialog
import app.dialog.VideoCallMeAfterDialog
import app.ads.BitmapLoader
import app.ads.BooleanListener
import app.ads.InterstitialAdManager
import app.ads.NetworkChecker
import app.ads.NotificationHelper
import video.FakeVideoItem
import ui.dialog.PermissionSheetDialog
import app.util.createOpenDocumentIntent
import app.util.showToast
import app.util.AppUtils

/**
 * Passes itself as the BooleanListener to observeKeyboardVisibility, so keyboard show and hide
 * transitions arrive at onResult.
 */
class NTDViewFakeVideoActivity : FakeVideoHiltActivity<FakeVideoBinding>(FakeVideoBinding::inflate), BooleanListener {


    @Inject
    lateinit var adHelper: AdHelper
    /**
     * Built once in initVideoData and changed in place: avatar and video are set there, avatar
     * again when an image is picked, and type, name and time in saveFakeVideo just before it is
     * stored.
     */
    private lateinit var video: FakeVideoItem
    /**
     * Holds the current permission sheet. Each showPermissionGuide call replaces it. It is set to
     * null on cancel, or in onRestart once both permissions are granted. Null-safe calls tolerate
     * there being no sheet.
     */
    private var permissionGuide: PermissionSheetDialog? = null
    /**
     * Created in setupPermissionDialog during initViews. It is shown only from
     * onRequestPermissionsResult after a permanent camera denial, so initViews must run before
     * that callback can fire.
     */
    private lateinit var builder: AlertDialog.Builder
    private lateinit var alert: AlertDialog
    private var pickingImage = false
    /**
     * True for incoming-call mode and false for outgoing 'calling' mode. updateCallState flips it,
     * and saveFakeVideo turns it into type 0 or 1.
     */
    private var incomingCall = true
    private var timerDialog: VideoCallMeAfterDialog? = null
    private var ringtoneDialog: RingtoneVideoDialog? = null
    /**
     * Delay in seconds, read from the CALL_ME_AFTER preference in onResume. It is -1 when nothing
     * is stored, which falls through to the 'now' label.
     */
    private var callDelaySeconds = 0
    /**
     * Ringtone choice from 1 to 5, read from the RINGTONE preference in onResume. The value -1, or
     * any value outside that range, shows the first ringtone name.
     */
    private var ringtoneIndex = 0
    /**
     * Selects which of six bundled presets to show. It comes from the NUMBER_VIDEO extra as a
     * string "1" to "6" and defaults to "1".
     */
    private var numberVideo = ""
    /**
     * Comes from the POPUP_BACK_TO_HOME extra. Together with ads being enabled, it makes
     * onBackPressed show the exit dialog instead of leaving directly.
     */
    private var popupBackToHome = false
    private val viewModel: NTDOtherMainActivityViewModel by viewModels()

    /**
     * Registered as a property initializer so it exists before the activity is started, as the
     * Activity Result API requires; results go to onImagePicked.
     */
    private val imagePickLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onImagePicked(result) }

    /**
     * Appends rather than replaces, so every confirmed call adds one more entry to
     * LIST_FAKE_VIDEO, even if it matches an earlier entry field for field.
     */
    private fun saveFakeVideo() {
        val list = AppPreferences.getList<FakeVideoItem>("LIST_FAKE_VIDEO")
        // Type 0 marks an incoming call and 1 an outgoing one, mirroring incomingCall at the
        // moment of saving.
        video.type = if (incomingCall) 0 else 1
        video.name = binding.nameInput.getText().toString()
        // An absolute wall-clock time in milliseconds. For example, the one-minute label saved at
        // 1,000,000 ms gives 1,060,000.
        video.time = computeCallTimeMillis()
        list.add(video)
        AppPreferences.putList("LIST_FAKE_VIDEO", list)
    }

    /**
     * Runs first in initViews because later handlers read the lateinit video field. It also shows
     * afterUploadContainer and applies the preset's thumbnail, duration and title.
     */
    private fun initVideoData() {
        video = FakeVideoItem()
        AppUtils.setVisible(binding.afterUploadContainer)
        numberVideo = intent.extras?.getString("NUMBER_VIDEO","1")?:"1"
        popupBackToHome = intent.extras?.getBoolean("POPUP_BACK_TO_HOME",false)?:false
        var uri = Uri.parse("")


        // Bundle.getString with a default returns that default for a missing or null key, so this
        // branch is taken only when the intent has no extras at all. Either way the URI is the
        // bundled video1 resource unless the VIDEO extra supplies another string.
        if (intent.extras?.getString("VIDEO","android.resource://"+ packageName +"/"+ R.raw.video1) == null) {
            uri = Uri.parse(StringBuilder().append("android.resource://").append(packageName)
                .append("/").append(R.raw.video1).toString())
        } else {
            uri = Uri.parse(
                intent.extras?.getString(
                    "VIDEO",
                    "android.resource://" + packageName + "/" + R.raw.video1
                )
            )
        }
        // A NUMBER_VIDEO value outside "1" to "6" matches no branch and leaves the layout's own
        // images, duration and title untouched.
        when (numberVideo) {
            "1" -> {
                // Each preset puts the same drawable on both the tappable holder and the preview,
                // plus a fixed duration label and title.
                binding.apply {
                    holderPicView.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@NTDViewFakeVideoActivity,
                            R.drawable.santan_clause_1
                        )
                    )
                    picView.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@NTDViewFakeVideoActivity,
                            R.drawable.santan_clause_1
                        )
                    )
                    durationText.text =
                        "00:38"
                    videoTitleText.setText("Santa clause 1")
                }

            }

            "2" -> {
                binding.apply {
                    holderPicView.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@NTDViewFakeVideoActivity,
                            R.drawable.santan_clause_2
                        )
                    )
                    picView.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@NTDViewFakeVideoActivity,
                            R.drawable.santan_clause_2
                        )
                    )
                    durationText.text =
                        "00:43"
                    videoTitleText.setText("Santa clause 2")
                }

            }

            "3" -> {
                binding.apply {
                    holderPicView.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@NTDViewFakeVideoActivity,
                            R.drawable.santan_clause_3
                        )
                    )
                    picView.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@NTDViewFakeVideoActivity,
                            R.drawable.santan_clause_3
                        )
                    )
                    durationText.text =
                        "00:31"
                    videoTitleText.setText("Santa clause 3")
                }

            }

            "4" -> {
                binding.apply {
                    holderPicView.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@NTDViewFakeVideoActivity,
                            R.drawable.santan_clause_4
                        )
                    )
                    picView.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@NTDViewFakeVideoActivity,
                            R.drawable.santan_clause_4
                        )
                    )
                    durationText.text =
                        "00:34"
                    videoTitleText.setText("Santa clause 4")
                }

            }

            "5" -> {
                binding.apply {
                    holderPicView.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@NTDViewFakeVideoActivity,
                            R.drawable.santan_clause_5
                        )
                    )
                    picView.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@NTDViewFakeVideoActivity,
                            R.drawable.santan_clause_5
                        )
                    )
                    durationText.text =
                        "00:24"
                    videoTitleText.setText("Santa clause 5")
                }

            }

            "6" -> {
                binding.apply {
                    holderPicView.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@NTDViewFakeVideoActivity,
                            R.drawable.santan_clause_6
                        )
                    )
                    picView.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@NTDViewFakeVideoActivity,
                            R.drawable.santan_clause_6
                        )
                    )
                    durationText.text =
                        "00:36"
                    videoTitleText.setText("Santa clause 6")
                }

            }

        }


        // The avatar starts as the preset title read back from the view, so it depends on the when
        // block above. onImagePicked later overwrites it with an image URI string.
        video.avatar = binding.videoTitleText.getText().toString()
        video.video = uri.toString()
    }

    /**
     * Each view forwards to a named handler. nameInput has no listener and is only read when the
     * call is validated and saved.
     */
    private fun setupClickListeners() {
        binding.backButton.setOnClickListener { v: View -> onBackClick(v) }
        binding.incomingLayout.setOnClickListener { v: View -> onIncomingClick(v) }
        binding.callingLayout.setOnClickListener { v: View -> onCallingClick(v) }
        binding.holderPicView.setOnClickListener { v: View -> onPickImageClick(v) }
        binding.videoContainer.setOnClickListener { v: View -> onNoOpClick(v) }
        binding.callNowText.setOnClickListener { v: View -> onStartCallClick(v) }
        binding.scheduleContainer.setOnClickListener { v: View -> onTimerClick(v) }
        binding.themeContainer.setOnClickListener { v: View -> onThemeClick(v) }
        binding.ringtoneContainer.setOnClickListener { v: View -> onRingtoneClick(v) }
    }

    /**
     * Goes through onBackPressed, so the on-screen back button follows the same exit-dialog and
     * interstitial logic as the system back key.
     */
    private fun onBackClick(v: View) = onBackPressed()

    /**
     * Switching mode also requests a fresh native ad, which replaces whatever the container holds.
     */
    private fun onIncomingClick(v: View) {
        val text = getString(R.string.incoming_call)
        updateCallState(text)
        loadNativeAd()

    }

    private fun onCallingClick(v: View) {
        val text = getString(R.string.calling)
        updateCallState(text)
        loadNativeAd()
    }

    /**
     * Turns off the resume ad for this class before opening the system document picker. Any
     * exception from launching the picker is dropped, so the screen stays unchanged.
     */
    private fun onPickImageClick(v: View) {
        AdTracker.getInstance().disableResumeAd(javaClass)
        pickingImage = false

        try {
            imagePickLauncher.launch(
                createOpenDocumentIntent(
                    arrayOf("image/*"),
                    false
                )
            )
        } catch (e: Exception) {
        }
    }

    private fun onNoOpClick(v: View) {
        // no-op: video container click does nothing
    }

    /**
     * The checks run in a fixed order: permissions, then an already scheduled call, then input.
     * Nothing is written until all three pass, so a rejected tap leaves preferences and the stored
     * list untouched.
     */
    private fun onStartCallClick(v: View) {
        // Camera and overlay permissions are required
        if (!hasCameraPermission() || !hasOverlayPermission()) {
            showPermissionGuide("CameraOverlay")
            return
        }

        // A call is already scheduled
        if (AppUtils.getBooleanPref(this, "CALLING_CALLING", false)) {
            // CALLING_CALLING is a persisted flag. While it is true, this screen refuses to
            // schedule another call and onResume keeps the resume ad off.
            Toast.makeText(this, getString(R.string.you_are_scheduling), Toast.LENGTH_SHORT).show()
            return
        }

        // Validate input
        if (!isInputValid()) {
            // Only the first failing field gets a toast, checked in the order avatar, video, name.
            if (video.avatar.isEmpty()) {
                Toast.makeText(this, getString(R.string.please_select_avatar), Toast.LENGTH_SHORT).show()
            } else if (video.video.isEmpty()) {
                Toast.makeText(this, getString(R.string.please_select_video), Toast.LENGTH_SHORT).show()
            } else if (binding.nameInput.text.toString() == "") {
                Toast.makeText(this, getString(R.string.please_enter_name), Toast.LENGTH_SHORT).show()
            }
            return
        }

        // schedule
        AppUtils.putBooleanPref(this, "CALLING_CALLING", true)
        // Persisting the flag here is what makes any later visit to this screen show the
        // scheduling toast instead of scheduling again.
        saveFakeVideo()
        // start the service if it is not running
        if (!NTDServiceFakeVideoService.getRunning()) {
            // getRunning prevents a second start. On API 29 and above the service is started as a
            // foreground service, and on older versions as a plain service.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForegroundService(Intent(this, NTDServiceFakeVideoService::class.java))
            } else {
                startService(Intent(this, NTDServiceFakeVideoService::class.java))
            }
        }

        // The message says 0 seconds only when the label equals the call_now string. Otherwise the
        // label text is appended with every "later" substring removed.
        val message = if (binding.scheduleTimeText.text == getString(R.string.call_now)) {
            getString(R.string.des_voice) + " 0 seconds"
        } else {
            getString(R.string.des_voice) + " " + binding.scheduleTimeText.text.toString().replace("later","")
        }
        showToast(this, message, Gravity.CENTER)

        // Runs after the item is saved, so the stored list already holds the new entry; the
        // activity then finishes.
        ScheduleHelper(this).schedule()
        NotificationHelper.setChannelCreated(true)
        finish()
    }

    /**
     * selectedIndex is the delay in seconds. The values 10, 30, 60 and 300 get their own labels,
     * and any other value, including 0, shows the 'now' label. The raw value is stored so onResume
     * can restore the label.
     */
    private fun onTimerClick(v: View) {
            timerDialog = VideoCallMeAfterDialog(this@NTDViewFakeVideoActivity, false).apply {
                setListener(object : VideoCallMeAfterDialog.VideoCallMeAfterListener {
                    override fun onSelected(selectedIndex: Int) {
                        loadNativeAd()

                        binding.scheduleTimeText.text = when (selectedIndex) {
                            10 -> getString(R.string.ten_seconds)
                            30 -> getString(R.string.thirty_second)
                            60 -> getString(R.string.one_minute)
                            300 -> getString(R.string.five_minute)
                            else -> getString(R.string.now)
                        }

                        // This putInt takes the value first and the key second.
                        AppPreferences.putInt(selectedIndex, "CALL_ME_AFTER")
                    }
                })
            }
            timerDialog?.show()

    }

    /**
     * The chosen theme is read back from the THEME preference into themeNameText in onResume when
     * this screen returns.
     */
    private fun onThemeClick(v: View) {
        AppUtils.startActivityWithExtras(
            this,
           NTDViewChooseThemesActivity::class.java
        )
    }

    /**
     * Indices 1 to 5 map to the strings ringtone1 to ringtone5 in the RINGTONE string preference;
     * any other index falls back to ringtone1. The raw index is still stored as an int, and
     * onResume shows the first ringtone name for it as well.
     */
    private fun onRingtoneClick(v: View) {
            // dialog with listener
            ringtoneDialog = RingtoneVideoDialog(this@NTDViewFakeVideoActivity, false).apply {
                setListener(object : RingtoneVideoDialog.RingtoneVideoListener {
                    override fun onSelected(selectedIndex: Int) {
                        loadNativeAd()

                        when (selectedIndex) {
                            1 -> {
                                binding.ringtoneNameText.setText(getString(R.string.ringtone))
                                AppUtils.putStringPref(
                                    this@NTDViewFakeVideoActivity,
                                    "RINGTONE",
                                    "ringtone1"
                                )
                            }
                            2 -> {
                                binding.ringtoneNameText.setText(getString(R.string.ringtone2))
                                AppUtils.putStringPref(
                                    this@NTDViewFakeVideoActivity,
                                    "RINGTONE",
                                    "ringtone2"
                                )
                            }
                            3 -> {
                                binding.ringtoneNameText.setText(getString(R.string.ringtone3))
                                AppUtils.putStringPref(
                                    this@NTDViewFakeVideoActivity,
                                    "RINGTONE",
                                    "ringtone3"
                                )
                            }
                            4 -> {
                                binding.ringtoneNameText.setText(getString(R.string.ringtone4))
                                AppUtils.putStringPref(
                                    this@NTDViewFakeVideoActivity,
                                    "RINGTONE",
                                    "ringtone4"
                                )
                            }
                            5 -> {
                                binding.ringtoneNameText.setText(getString(R.string.ringtone5))
                                AppUtils.putStringPref(
                                    this@NTDViewFakeVideoActivity,
                                    "RINGTONE",
                                    "ringtone5"
                                )
                            }
                            else -> {
                                binding.ringtoneNameText.setText(getString(R.string.ringtone))
                                AppUtils.putStringPref(
                                    this@NTDViewFakeVideoActivity,
                                    "RINGTONE",
                                    "ringtone1"
                                )
                            }
                        }

                        // persist
                        AppPreferences.putInt(selectedIndex, "RINGTONE")
                    }
                })
            }
            ringtoneDialog?.show()


        }

    // Compute the scheduled call time from the selected delay text
    private fun computeCallTimeMillis(): Long {
        // The delay is recovered from the visible label, not from callDelaySeconds, so the label
        // must match one of these strings exactly. Any other text yields the same one-second delay
        // as 'now'. For example, the thirty-second label gives the current time plus 30,000 ms.
        val display = binding.scheduleTimeText.text
        val delayMs = when (display) {
            getString(R.string.now) -> 1000L
            getString(R.string.ten_seconds) -> 10_000L
            getString(R.string.thirty_second) -> 30_000L
            getString(R.string.one_minute) -> 60_000L
            getString(R.string.five_minute) -> 300_000L
            else -> 1000L
        }
        return System.currentTimeMillis() + delayMs
    }

    // Name and video are required for both call types
    private fun isInputValid(): Boolean {
        // Requires a non-empty name and a non-empty video URI string in either call mode; the
        // avatar is not part of this test.
        return if (incomingCall) {
            binding.nameInput.text.toString().isNotEmpty() &&
                    video.video.isNotEmpty()
        } else {
            binding.nameInput.text.toString().isNotEmpty() &&
                    video.video.isNotEmpty()
        }
    }

    // hide the navigation bar of the dialog window in immersive sticky mode
    private fun hideDialogNavigationBar(dialog: Dialog) {
        // The null-safe window access leaves a dialog without a window unchanged. This is applied
        // to the settings alert after create and again after leaving for settings.
        dialog.window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    /** Load the banner ad when online and enabled, otherwise hide the banner */
    private fun loadBannerAd() {
        // Being offline or having the remote banner flag off hides bannerLayout and skips the
        // request.
        if (!NetworkChecker.isOnline(
                this@NTDViewFakeVideoActivity
            ) || !RemoteFlags.getLoadBanner()
        ) {
            AppUtils.setGone(binding.bannerLayout)
            return
        }
        AdConfigProvider.getInstance().loadBanner(
            this@NTDViewFakeVideoActivity,
            getString(R.string.banner)
        )
    }

    /** Load the native ad; if ad fails or feature disabled -> hide container */
    private fun loadNativeAd() {
        // The container is shown first and hidden again on every failure path: a failed gate
        // check, onAdFailed, or an exception while requesting.
        AppUtils.setVisible(binding.nativeAdContainer)
        // The request is skipped if any one of these is off: consent, connectivity, the remote
        // flag or the global ad switch.
        if (!AdConsentChecker.getInstance(this@NTDViewFakeVideoActivity).canRequestAds() ||
            !NetworkChecker.isOnline(this@NTDViewFakeVideoActivity) ||
            !RemoteFlags.getLoadNativeMakeVideocall() ||
            !AdConfigProvider.getInstance().isAdsEnabled()
        ) {
            binding.nativeAdContainer.removeAllViews()
            AppUtils.setGone(binding.nativeAdContainer)
            return
        }

        try {
            // A new request is made on every mode switch, every delay or ringtone choice and every
            // onResume. Calling removeAllViews before addView keeps only the newest ad in the
            // container.
            AdConfigProvider.getInstance().loadNativeAd(
                this@NTDViewFakeVideoActivity,
                getString(R.string.native_make_videocall),
                object : AdCallback() {
                    override fun onAdFailed() {
                        binding.nativeAdContainer.removeAllViews()
                        AppUtils.setGone(binding.nativeAdContainer)
                    }

                    override fun onNativeAdLoaded(nativeAd: NativeAd) {
                        // The layout is chosen by the global ad switch as read when the ad
                        // arrives.
                        val layout =
                            if (AdConfigProvider.getInstance().isAdsEnabled()) R.layout.native_ads_media_right_home
                            else R.layout.native_ads_media_right

                        val adView = LayoutInflater.from(this@NTDViewFakeVideoActivity)
                            .inflate(layout, null) as NativeAdView
                        binding.nativeAdContainer.removeAllViews()
                        binding.nativeAdContainer.addView(adView)
                        AdConfigProvider.getInstance().populateNativeAdView(nativeAd, adView)
                    }
                }
            )
        } catch (e: Exception) {
            binding.nativeAdContainer.removeAllViews()
            AppUtils.setGone(binding.nativeAdContainer)
        }
    }

    /**
     * A cancelled picker or a missing result intent leaves the current avatar as it was.
     */
    private fun onImagePicked(result: ActivityResult) {
        if (result.resultCode != RESULT_OK) return
        val data = result.data ?: return
        try {
            // The URI string is stored before decoding, so the saved item points at the picked
            // image even if the preview bitmap fails to load.
            val imageUri = data.data
            // store full image uri
            video.avatar = imageUri.toString()
            // Decoding runs on a plain background thread to keep it off the main thread; the
            // preview changes only through the main-looper post.
            Thread { decodeImageInBackground(imageUri) }.start()
        } catch (e: Exception) { /* ignore */
        }
    }

    /** decode bitmap in background and post to main thread */
    private fun decodeImageInBackground(imageUri: Uri?) {
        val bitmap = BitmapLoader.loadBitmap(
            this@NTDViewFakeVideoActivity,
            imageUri
        )
        // A null bitmap posts nothing, and the holder keeps its previous image.
        if (bitmap != null) {
            // Views may only be touched on the main thread, hence the post to the main looper.
            Handler(Looper.getMainLooper()).post { showScaledBitmap(bitmap) }
        }
    }

    /** scale bitmap to target width (720) preserving aspect ratio */
    private fun showScaledBitmap(bitmap: Bitmap) {
        // Integer arithmetic keeps the aspect ratio. A 1080 x 1920 image gives 1920 * 720 / 1080 =
        // 1280, so it becomes 720 x 1280, with filtering off.
        val targetW = 720
        val targetH = bitmap.height * targetW / bitmap.width
        val scaled = Bitmap.createScaledBitmap(bitmap, targetW, targetH, false)
        binding.holderPicView.setImageBitmap(scaled)
    }

    /** request camera permission if not granted */
    private fun requestCameraPermissionIfNeeded() {
        // Request code 1111 is matched in onRequestPermissionsResult. Nothing is requested if the
        // camera permission is already granted.
        if (!hasCameraPermission()) {
            requestPermissions(
                arrayOf(Manifest.permission.CAMERA),
                1111
            )
        }
    }

    /** open overlay settings if permission is not granted */
    private fun openOverlaySettings() {
        // Opens the overlay settings screen for a result with request code 1555, which
        // onActivityResult checks on return.
        AdTracker.getInstance().disableResumeAd(NTDViewFakeVideoActivity::class.java)

        if (!hasOverlayPermission()) {
            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
            startActivityForResult(intent, 1555)
            AdTracker.getInstance().disableResumeAd(NTDViewFakeVideoActivity::class.java)
        }
    }

    /** observe soft keyboard visibility and report changes to the listener */
    private fun observeKeyboardVisibility(g: BooleanListener) {
        // On each layout pass, compares the root view's full height with the visible window frame.
        // It calls back only when the shown or hidden state changes.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            // 148 dp. The gap between the screen and the visible frame must reach this for the
            // keyboard to count as shown.
            private val keyboardThreshold = 100 + 48 // threshold in dp
            private val visibleFrame = Rect()
            private var keyboardVisible = false

            // The threshold is converted on every pass, so the pixel value follows the current
            // display metrics. At density 2.75, 148 dp becomes 407 px.
            override fun onGlobalLayout() {
                // convert the threshold from dp to px
                val thresholdPx = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    keyboardThreshold.toFloat(),
                    binding.root.resources.displayMetrics
                ).toInt()

                binding.root.getWindowVisibleDisplayFrame(visibleFrame)
                val screenHeight = binding.root.rootView.height
                // Example: a 2400 px root with a visible frame from 0 to 1500 gives 900 px, which
                // is above the threshold, so the keyboard counts as shown.
                val keypadHeight = screenHeight - (visibleFrame.bottom - visibleFrame.top)
                val isKeyboardShown = keypadHeight >= thresholdPx

                // Repeated layouts with an unchanged state are ignored, so the listener sees only
                // transitions, starting from the hidden state.
                if (isKeyboardShown == keyboardVisible) {
                    Log.i("Keyboard state", "Ignoring global layout change...")
                    return
                }

                keyboardVisible = isKeyboardShown
                g.onResult(keyboardVisible)

            }
        })
    }

    override fun onResult(z: Boolean) {
    }

    private fun canShowBackAd(): Boolean {
        // All five must hold: the remote back-ad flag, ad consent, network, a loaded back
        // interstitial, and the interval check in isInterSpaceElapsed.
        return RemoteFlags.getLoadInterBack() && AdConsentChecker.getInstance(this)
            .canRequestAds() && AppUtils.isNetworkAvailable(this) &&
                InterstitialAdManager.getBackAd() != null && AppUtils.isInterSpaceElapsed(this)
    }
    /**
     * super.onBackPressed is the base-class version, so leaving this way bypasses this class's
     * override and the exit dialog is not shown again.
     */
    private fun exitWithAd() {
        if (canShowBackAd()) {
            // When the ad is shown, leaving is deferred to the callback given to
            // showBackAdThenNext.
            InterstitialAdManager.showBackAdThenNext(this@NTDViewFakeVideoActivity) {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Order matters: video data comes before anything that reads video, and the permission alert
     * before any permission result. The back interstitial is preloaded only when none is cached
     * and the flag, consent and network checks from canShowBackAd pass.
     */
    override fun initViews() {
        initVideoData()
        setupClickListeners()
        observeKeyboardVisibility(this@NTDViewFakeVideoActivity)
        setupPermissionDialog()
        if (RemoteFlags.getLoadInterBack() && AdConsentChecker.getInstance(this)
                .canRequestAds() && AppUtils.isNetworkAvailable(this)
        ) {
            if (InterstitialAdManager.getBackAd() == null) {
                InterstitialAdManager.loadBackAd(this@NTDViewFakeVideoActivity)
            }
        }
        loadBannerAd()
    }

    private fun setupPermissionDialog() {
        // The dialog is not cancelable, so it is closed through its go-to-settings button, which
        // runs openAppSettings.
        builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.go_to_setting)
        builder.setMessage(R.string.please_grant_all_permissions)
        builder.setCancelable(false)
        builder.setPositiveButton(
            R.string.go_to_setting, this::openAppSettings
        )

        alert = builder.create()
        hideDialogNavigationBar(alert)
    }

    /**
     * Opens this app's details page in system settings through a package URI built from
     * packageName, then dismisses the sheet. The field is not cleared, so onRestart can show the
     * sheet again if permissions are still missing.
     */
    private fun openAppSettings(dialog: DialogInterface, which: Int) {
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        )
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        startActivity(intent)
        hideDialogNavigationBar(alert)
        AdTracker.getInstance().disableResumeAd(NTDViewFakeVideoActivity::class.java)
        permissionGuide?.dismiss()
    }

    /**
     * Builds a fresh sheet on each call. It opens at step_2 when only the overlay permission is
     * missing, and at step_1 otherwise.
     */
    private fun showPermissionGuide(from: String) {
        permissionGuide = PermissionSheetDialog(this@NTDViewFakeVideoActivity, from)
        if (hasCameraPermission() && !hasOverlayPermission()) {
            permissionGuide?.updateStepUi("step_2")
        } else {
            permissionGuide?.updateStepUi("step_1")
        }

        permissionGuide?.setListener(object : PermissionSheetDialog.PermissionActionListener {

            // Skip goes straight to the overlay settings, but only once the camera is granted and
            // the overlay is still missing.
            override fun onSkip() {
               if (hasCameraPermission() && !hasOverlayPermission()){
                   openOverlaySettings()
               }
            }

            // Continue requests the camera and hides the sheet's native ad while the system prompt
            // is up; onRequestPermissionsResult shows the ad again.
            override fun onContinue() {
                if (!hasCameraPermission()){
                    requestCameraPermissionIfNeeded()
                    permissionGuide?.setNativeAdVisible(false)
                }

            }

            override fun onClose() {

            }

        })

        permissionGuide?.setOnDismissListener {onDialogDismissed(it)}
        // Only cancelling clears the field. A plain dismiss keeps the reference, which onRestart
        // relies on to reopen the sheet.
        permissionGuide?.setOnCancelListener { permissionGuide = null }
        permissionGuide?.show()
    }

    private fun onDialogDismissed(it: DialogInterface?) {
    }

    /**
     * The text is matched against the two mode strings, and any other text changes nothing.
     * Incoming shows themeContainer and calling hides it; each mode also swaps which enabled or
     * disabled indicator view is visible.
     */
    private fun updateCallState(text: String) {
        when (text) {
            getString(R.string.incoming_call) -> {
                incomingCall = true
                binding.apply {
                    incomingText.setTextColor(
                        ContextCompat.getColor(
                            this@NTDViewFakeVideoActivity,
                            R.color.color_C62B2A
                        )
                    )
                    callingText.setTextColor(
                        ContextCompat.getColor(
                            this@NTDViewFakeVideoActivity,
                            R.color.color_797F96
                        )
                    )
                    AppUtils.setVisible(incomingView)
                    AppUtils.setGone(incomingDisabledView)
                    AppUtils.setGone(callingView)
                    AppUtils.setVisible(callingDisabledView)
                    AppUtils.setVisible(themeContainer)
                }

            }

            getString(R.string.calling) -> {
                incomingCall = false
                binding.apply {
                    callingText.setTextColor(
                        ContextCompat.getColor(
                            this@NTDViewFakeVideoActivity,
                            R.color.color_C62B2A
                        )
                    )
                    incomingText.setTextColor(
                        ContextCompat.getColor(
                            this@NTDViewFakeVideoActivity,
                            R.color.color_797F96
                        )
                    )
                    AppUtils.setGone(incomingView)
                    AppUtils.setVisible(incomingDisabledView)
                    AppUtils.setVisible(callingView)
                    AppUtils.setGone(callingDisabledView)
                    AppUtils.setGone(themeContainer)
                }

            }

        }
    }

    /**
     * Request code 1555 comes from openOverlaySettings. The sheet is dismissed only if
     * Settings.canDrawOverlays now reports the permission; otherwise onRestart handles it.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1555 && Settings.canDrawOverlays(
                this@NTDViewFakeVideoActivity
            )
        ) {
          permissionGuide?.dismiss()

        }
    }

    override fun onBackPressed() {
        // The exit dialog appears only when ads are enabled and the POPUP_BACK_TO_HOME extra was
        // true; otherwise the activity leaves at once.
        if (AdConfigProvider.getInstance().isAdsEnabled() && popupBackToHome){
            // The first callback exits through exitWithAd. The other two hide and then restore the
            // native ad container, the divider and the banner.
            showExitDialog(
                this,
                { exitWithAd() }, {
                    AppUtils.setGone(binding.nativeAdContainer)
                    AppUtils.setGone(binding.divider)
                    AppUtils.setGone(binding.bannerLayout)
                }, {
                    AppUtils.setVisible(binding.nativeAdContainer)
                    AppUtils.setVisible(binding.divider)
                    AppUtils.setVisible(binding.bannerLayout)
                }
            )
        }else{
            super.onBackPressed()
        }

    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the camera request (code 1111) is handled here. Exceptions inside are dropped, but
        // the sheet's native ad is made visible again in every case.
        if (requestCode == 1111) {
            try {
                if (grantResults.isNotEmpty()) {
                    val cameraAllowed = grantResults[0] == PackageManager.PERMISSION_GRANTED
                    if (cameraAllowed) {
                        // With the camera granted, the sheet closes if the overlay is also
                        // granted, and otherwise advances to step_2.
                        if (hasCameraPermission() && hasOverlayPermission()){
                            permissionGuide?.dismiss()
                        }else if (hasCameraPermission()){
                            permissionGuide?.updateStepUi("step_2")
                        }

                    } else {
                        // If user denied, check "Don't ask again"
                        if (!shouldShowRequestPermissionRationale(
                                permissions[0]!!
                            )
                        ) {

                            // After a denial, shouldShowRequestPermissionRationale returning false
                            // means the system will not prompt again, so the settings alert is
                            // shown instead.
                            alert.show()
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
            }
            permissionGuide?.setNativeAdVisible(true)
        }
    }

    /**
     * Runs on return from the settings screens. A sheet still held is dismissed and cleared once
     * both permissions exist, and shown again otherwise.
     */
    override fun onRestart() {
        super.onRestart()
        if (permissionGuide != null) {
            if (hasCameraPermission() && hasOverlayPermission()) {
                permissionGuide!!.dismiss()
                permissionGuide = null
            } else {
                permissionGuide!!.show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reading the stored delay and ringtone on each return keeps the labels in step with
        // choices made in the dialogs. A stored -1, meaning unset, selects the defaults.
        callDelaySeconds = AppPreferences.getInt("CALL_ME_AFTER", -1)
        ringtoneIndex = AppPreferences.getInt("RINGTONE", -1)
        when (callDelaySeconds) {
            0 -> binding.scheduleTimeText.setText(getString(R.string.now))
            10 -> binding.scheduleTimeText.setText(getString(R.string.ten_seconds))
            30 -> binding.scheduleTimeText.setText(getString(R.string.thirty_second))
            60 -> binding.scheduleTimeText.setText(getString(R.string.one_minute))
            300 -> binding.scheduleTimeText.setText(getString(R.string.five_minute))
            else -> binding.scheduleTimeText.setText(getString(R.string.now))
        }
        when (ringtoneIndex) {
            1 -> {
                binding.ringtoneNameText.text = getString(
                    R.string.ringtone
                )
            }

            2 -> {
                binding.ringtoneNameText.text = getString(
                    R.string.ringtone2
                )
            }

            3 -> {
                binding.ringtoneNameText.text = getString(
                    R.string.ringtone3
                )
            }

            4 -> {
                binding.ringtoneNameText.text = getString(
                    R.string.ringtone4
                )
            }

            5 -> {
                binding.ringtoneNameText.text = getString(
                    R.string.ringtone5
                )
            }

            else -> {
                binding.ringtoneNameText.text = getString(
                    R.string.ringtone
                )
            }
        }
        // The theme name comes from the THEME preference, with the ios15 string as default, so a
        // choice made in NTDViewChooseThemesActivity appears on return.
        binding.themeNameText.setText(
            AppPreferences.getString(this@NTDViewFakeVideoActivity, "THEME", getString(R.string.ios15))
        )
        // The resume ad is enabled first and then disabled again while a call is scheduled; this
        // order lets the CALLING_CALLING flag take precedence.
        AdTracker.getInstance().enableResumeAd(NTDViewFakeVideoActivity::class.java)
        if (AppUtils.getBooleanPref(this, "CALLING_CALLING", false)) {
            AdTracker.getInstance().disableResumeAd(NTDViewFakeVideoActivity::class.java)
        }
        // Each resume requests a new native ad for the container.
        loadNativeAd()


    }
}
