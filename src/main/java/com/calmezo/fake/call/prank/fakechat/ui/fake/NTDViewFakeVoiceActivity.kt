/*
 * Lets the user set up a scheduled fake voice call: a name, an avatar picked as a document,
 * incoming or outgoing mode, a delay, a ringtone and a theme. Start is allowed only with overlay
 * permission, a non-empty name and no call already flagged under "CALLING_CALLING". It then
 * appends a FakeVoiceCall to the "LIST_FAKE_VOICE" preference list, starts
 * NTDServiceFakeVoiceService if it is not running and closes the screen. The delay and ringtone
 * are saved by the dialog listener classes and read back into the labels in onResume. Ads are
 * woven in through a banner that hides while the keyboard is open and an optional interstitial on
 * back.
 */
package com.calmezo.fake.call.prank.fakechat.ui.fake

import adapter.FakeVoiceAdapter
import android.app.Activity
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
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.calmezo.fake.call.prank.fakechat.ui.viewmodel.NTDOtherMainActivityViewModel
import com.nlbn.ads.util.AdConfigProvider
import com.nlbn.ads.util.AdConsentChecker
import com.nlbn.ads.util.AdTracker
import com.santa.clause.christmas.videocall.prankcall.R
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.NTDViewChooseThemesActivity
import com.rallerio.santa.call.prank.fakechat.service.NTDServiceFakeVoiceService
import app.content.RemoteFlags
import databinding.ActivityFakeCallBinding
import app.dialog.CallMeAfterDialog
import app.dialog.RingtoneDialog
import app.ads.BitmapLoader
import app.ads.BooleanListener
import app.ads.InterstitialAdManager
import model.FakeVoiceCall
import ui.dialog.PermissionSheetDialog
import prefs.AppPreferences
import app.util.createOpenDocumentIntent
import app.util.AppUtils.getBooleanPref
import app.util.AppUtils.isInterSpaceElapsed
import app.util.AppUtils.isNetworkAvailable
import app.util.AppUtils.putBooleanPref
import app.util.AppUtils.setGone
import app.util.AppUtils.setVisible
import app.util.showToast
import app.util.AppUtils.startActivityFromContext
import app.util.takePersistableUriAccess

class NTDViewFakeVoiceActivity : BaseFakeActivity<ActivityFakeCallBinding>(ActivityFakeCallBinding::inflate), BooleanListener {

    /**
     * Collects the avatar URI as soon as an image is picked. The name, call type and call time are
     * filled in only when the call is saved.
     */
    private lateinit var voice: FakeVoiceCall
    lateinit var adapter: FakeVoiceAdapter
    private val viewModel: NTDOtherMainActivityViewModel by viewModels()
    private var overlayDialog: PermissionSheetDialog? = null
    private lateinit var alertBuilder: AlertDialog.Builder
    private lateinit var alertDialog: AlertDialog
    /**
     * True for incoming mode and false for the outgoing "calling" mode; it becomes callType 0 or 1
     * in saveVoiceSettings.
     */
    private var isIncoming = true

    /**
     * Registered as a property initializer so it exists before the activity starts, which the
     * activity result API requires.
     */
    private val imagePickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onImagePicked(result)
    }

    private var callAfterDialog: CallMeAfterDialog? = null
    private var ringtoneDialog: RingtoneDialog? = null
    /**
     * Refreshed from preferences in onResume. The on-screen labels are what the rest of the class
     * reads.
     */
    private var callAfterSeconds: Int = 0
    private var ringtoneIndex: Int = 0

    override fun initialize() {
        voice = FakeVoiceCall()
        bindClickListeners()
        observeKeyboard(this)
        buildPermissionDialog()
        loadBanner()
        // The back interstitial is preloaded only when the remote flag, ad consent and network all
        // allow it, and only if none is cached already.
        val shouldPreloadInterstitial = RemoteFlags.getLoadInterBack() &&
                AdConsentChecker.getInstance(this).canRequestAds() &&
                isNetworkAvailable(this)
        if (shouldPreloadInterstitial && InterstitialAdManager.getBackAd() == null) {
            InterstitialAdManager.loadBackAd(this)
        }
    }

    private fun bindClickListeners() {
        binding.btnBack.setOnClickListener { onBackClick(it) }
        binding.btnCallMeAfter.setOnClickListener { onCallAfterClick(it) }
        binding.clTheme.setOnClickListener { onThemeClick(it) }
        binding.clRingTone.setOnClickListener { onRingtoneClick(it) }
        binding.hintView.setOnClickListener { onHideClick(it) }
        binding.btnIncoming.setOnClickListener { onIncomingClick(it) }
        binding.btnCalling.setOnClickListener { onCallingClick(it) }
        binding.btnChooseAvatar.setOnClickListener { onAvatarClick(it) }
        binding.btnStartCall.setOnClickListener { onStartCallClick(it) }
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    /**
     * A new dialog is built on each click. Its listener writes the choice straight into this
     * activity's label and preferences.
     */
    private fun onCallAfterClick(view: View) {
        callAfterDialog = CallMeAfterDialog(
            this, true
        ).apply {
            setListener(CallAfterListener(this@NTDViewFakeVoiceActivity))
        }
        callAfterDialog?.show()
    }

    private fun onThemeClick(view: View) {
        startActivityFromContext(this, NTDViewChooseThemesActivity::class.java)
    }

    private fun onRingtoneClick(view: View) {
        ringtoneDialog = RingtoneDialog(
            this, true
        ).apply {
            setListener(RingtoneListener(this@NTDViewFakeVoiceActivity))
        }
        ringtoneDialog?.show()
    }

    private fun onHideClick(view: View) {
        setViewVisibility("hide")
    }

    private fun onIncomingClick(view: View) {
        updateCallState(getString(R.string.incoming_call))
    }

    private fun onCallingClick(view: View) {
        updateCallState(getString(R.string.calling))
    }

    /**
     * disableResumeAd is called before leaving for the system picker, just as before the settings
     * screens below. A failed launch is swallowed, so the click does nothing.
     */
    private fun onAvatarClick(view: View) {
        AdTracker.getInstance().disableResumeAd(javaClass)
        try {
            imagePickerLauncher.launch(
                createOpenDocumentIntent(arrayOf("image/*"), multiple = false)
            )
        } catch (_: Exception) {
        }
    }

    private fun onStartCallClick(view: View) {
        if (hasOverlayPermission()) {
            // The flag stays set while a call is already scheduled
            if (!getBooleanPref(this, "CALLING_CALLING", false)) {
                // Only the name blocks the start. The avatar check only decides which message
                // appears: with no avatar the avatar message wins, even when the name is empty
                // too.
                if (!hasName()) {
                    if (voice.imageUri.isEmpty()) {
                        Toast.makeText(this, getString(R.string.please_select_avatar), Toast.LENGTH_SHORT).show()
                    } else if (binding.edtName.text.isEmpty()) {
                        Toast.makeText(this, getString(R.string.please_enter_name), Toast.LENGTH_SHORT).show()
                    }
                    return
                }
                // The flag is set before saving and starting the service. A second start is
                // refused until something clears it.
                putBooleanPref(this, "CALLING_CALLING", true)
                saveVoiceSettings()
                // Android 8.0 (O) and later restrict background service starts. Here the
                // foreground start is used from Q (Android 10) upward and a plain start below
                // that.
                if (!NTDServiceFakeVoiceService.getRunning()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        startForegroundService(Intent(this, NTDServiceFakeVoiceService::class.java))
                    } else {
                        startService(Intent(this, NTDServiceFakeVoiceService::class.java))
                    }
                }
                // The label text is reused in the confirmation toast with every "later" substring
                // removed. The "now" label is shown as "0 seconds" instead.
                val time = binding.tvCallMeAfter.text.toString().replace("later", "")
                showToast(
                    this,
                    if (binding.tvCallMeAfter.text == getString(R.string.now)) getString(R.string.des_voice) + " " + "0 seconds" else getString(
                        R.string.des_voice
                    ) + " " + time,
                    Gravity.CENTER
                )
                // The screen closes right after scheduling. The service and the saved list carry
                // the call from here on.
                finish()
            } else {
                Toast.makeText(this, getString(R.string.you_are_scheduling), Toast.LENGTH_SHORT).show()
            }
        } else {
            showPermissionDialog("Overlay")
        }
    }

    /**
     * Request code 1555 matches the overlay-settings launch in requestOverlayPermission. The
     * permission sheet closes only if overlay drawing is now allowed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1555) {
            if (Settings.canDrawOverlays(this)) {
                overlayDialog?.dismiss()
            }
        }
    }

    /**
     * Reads the delay back from the label text, not from callAfterSeconds. For example, the
     * ten-seconds label at clock 1,000,000 ms gives 1,010,000. "Now" and any unknown text both add
     * 1000 ms.
     */
    private fun computeCallTime(): Long {
        val current = binding.tvCallMeAfter.text
        val delay = when (current) {
            getString(R.string.now) -> 1000
            getString(R.string.ten_seconds) -> 10000
            getString(R.string.thirty_second) -> 30000
            getString(R.string.one_minute) -> 60000
            getString(R.string.five_minute) -> 300000
            else -> 1000
        }
        return System.currentTimeMillis() + delay.toLong()
    }

    /**
     * Only "hide" and "show" have an effect; any other string leaves the hint as it is.
     */
    private fun setViewVisibility(visibility: String) {
        when (visibility) {
            "hide" -> binding.hintView.visibility = View.GONE
            "show" -> {
                binding.hintView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * When the banner check passes, the back action goes through showExitDialog, which
     * hides the divider and banner and shows them again afterwards. Otherwise the back press goes
     * straight through.
     */
    override fun onBackPressed() {
        if (AdConfigProvider.getInstance().isAdsEnabled()) {
            showExitDialog(
                this,
                blockTry = {
                    handleBackPress()
                },
                blockOffAds = {
                    setGone(binding.divider)
                    setGone(binding.loBanner)
                },
                blockOnAds = {
                    setVisible(binding.divider)
                    setVisible(binding.loBanner)
                },
            )
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Code 1111 is handled by looking at the first grant result only.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1111) {
            try {
                // If all three permissions are now held, the sheet closes. If only camera and
                // audio are held, it moves on to its second step.
                if (grantResults.isNotEmpty()) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (hasCameraPermission() && hasRecordAudioPermission() && hasOverlayPermission()) {
                            overlayDialog?.dismiss()
                        } else if (hasCameraPermission() && hasRecordAudioPermission()) {
                            overlayDialog?.updateStepUi("step_2")
                        }
                    } else {
                        // A denial with no rationale to show is taken as permanent, so the
                        // blocking settings alert appears.
                        if (!shouldShowRequestPermissionRationale(permissions[0])) {
                            alertDialog.show()
                        }
                    }
                }
            } catch (_: Exception) {
            }
            // This runs for every 1111 result, whether granted, denied or failed.
            overlayDialog?.setNativeAdVisible(true)
        }
    }

    /**
     * Coming back from another screen re-checks the overlay permission. An open permission sheet
     * is dismissed when it is granted and shown again when it is not.
     */
    override fun onRestart() {
        super.onRestart()
        overlayDialog?.let {
            if (hasOverlayPermission()) {
                it.dismiss()
            } else {
                it.show()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Calling time
        callAfterSeconds = AppPreferences.getInt("CALL_ME_AFTER", -1)
        // The default of -1 matches no case, so the "now" label appears when nothing has been
        // saved.
        when (callAfterSeconds) {
            0 -> binding.tvCallMeAfter.text = getString(R.string.now)
            10 -> binding.tvCallMeAfter.text = getString(R.string.ten_seconds)
            30 -> binding.tvCallMeAfter.text = getString(R.string.thirty_second)
            60 -> binding.tvCallMeAfter.text = getString(R.string.one_minute)
            300 -> binding.tvCallMeAfter.text = getString(R.string.five_minute)
            else -> binding.tvCallMeAfter.text = getString(R.string.now)
        }

        // Ringtone
        ringtoneIndex = AppPreferences.getInt("RINGTONE", -1)
        // These indexes are the same ones RingtoneListener saves. A missing value (-1) or an
        // unknown one shows the first ringtone label.
        when (ringtoneIndex) {
            1 -> binding.tvRingtone.text = getString(R.string.ringtone)
            2 -> binding.tvRingtone.text = getString(R.string.ringtone2)
            3 -> binding.tvRingtone.text = getString(R.string.ringtone3)
            4 -> binding.tvRingtone.text = getString(R.string.ringtone4)
            5 -> binding.tvRingtone.text = getString(R.string.ringtone5)
            else -> binding.tvRingtone.text = getString(R.string.ringtone)
        }

        // The theme name is shown as saved, with the iOS 15 label as the fallback. Theme selection
        // happens in NTDViewChooseThemesActivity.
        binding.tvTheme.text =
            AppPreferences.getString(
                this,
                "THEME",
                getString(R.string.ios15)
            )
        AdTracker.getInstance().enableResumeAd(NTDViewFakeVoiceActivity::class.java)

        // While a call is already scheduled, disableResumeAd is called again on each resume.
        if (getBooleanPref(this, "CALLING_CALLING", false)) {
            AdTracker.getInstance().disableResumeAd(NTDViewFakeVoiceActivity::class.java)
        }
    }

    /**
     * The request code 1555 here is the one checked in onActivityResult. disableResumeAd is called
     * both before and after the launch.
     */
    private fun requestOverlayPermission() {
        AdTracker.getInstance().disableResumeAd(NTDViewFakeVoiceActivity::class.java)
        if (!hasOverlayPermission()) {
            startActivityForResult(
                Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION),
                1555
            )
            AdTracker.getInstance().disableResumeAd(NTDViewFakeVoiceActivity::class.java)
        }
    }

    /**
     * Loads the stored list, fills in the shared voice object and writes back the list with it
     * appended. Earlier entries are kept, so each start adds one more.
     */
    private fun saveVoiceSettings() {
        val voiceList = AppPreferences.getList<FakeVoiceCall>("LIST_FAKE_VOICE")
        voice.callType = if (isIncoming) 0 else 1
        voice.name = binding.edtName.text.toString()
        voice.callTime = computeCallTime()
        voiceList.add(voice)
        AppPreferences.putList("LIST_FAKE_VOICE", voiceList)
    }

    /**
     * Only an exactly empty string counts as missing, so a name of spaces passes.
     */
    private fun hasName(): Boolean {
        return binding.edtName.text.toString() != ""
    }

    /**
     * Without network or with the remote flag off, the whole banner container is removed from
     * layout rather than left empty.
     */
    private fun loadBanner() {
        val shouldLoadBanner = isNetworkAvailable(this) &&
                RemoteFlags.getLoadBanner()
        if (shouldLoadBanner) {
            AdConfigProvider.getInstance().loadBanner(this, getString(R.string.banner))
        } else {
            setGone(binding.rlBanner)
        }
    }

    /**
     * Reached only through showExitDialog's blockTry. The interstitial is shown only when
     * canShowInterstitial passes, and back is completed after it; otherwise back proceeds at once.
     */
    private fun handleBackPress() {
        if (canShowInterstitial()) {
            InterstitialAdManager.showBackAdThenNext(this) { invokeSuperBackPressed() }
        } else {
            super.onBackPressed()
        }
    }

    private fun invokeSuperBackPressed() {
        super.onBackPressed()
    }

    /**
     * Cancelled picks, results without data and results without a URI are ignored. The last of
     * these is logged.
     */
    private fun onImagePicked(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data
            if (intent != null) {
                val selectedImageUri = intent.data
                if (selectedImageUri != null) {
                    // Persistable access is taken so the saved URI can still be opened later, for
                    // example by the service.
                    takePersistableUriAccess(this, selectedImageUri, intent.flags)
                    // Decoding runs on a plain background thread. The URI is stored at once below,
                    // so the call can be saved before the preview appears.
                    Thread { loadBitmapAsync(selectedImageUri) }.start()
                    voice.imageUri = selectedImageUri.toString()
                } else {
                    Log.d("PhotoPicker", "No media selected")
                }
            }
        }
    }

    /**
     * Hides the navigation bar of the dialog window in sticky immersive mode. It does nothing if
     * the dialog has no window yet.
     */
    private fun applyDialogImmersive(dialog: Dialog) {
        dialog.window?.apply {
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
    }

    /**
     * Runs off the main thread. When decoding fails, the avatar view stays as it was; otherwise
     * the bitmap goes to the main looper because views may be touched only there.
     */
    private fun loadBitmapAsync(uri: Uri) {
        val bitmap = BitmapLoader.loadBitmap(this, uri) ?: return
        Handler(Looper.getMainLooper()).post { applyAvatarBitmap(bitmap) }
    }

    /**
     * Each call creates a new sheet for the given step and replaces the previous reference. Only
     * closing the sheet asks for the overlay permission.
     */
    private fun showPermissionDialog(step: String) {
        overlayDialog = PermissionSheetDialog(this, step).apply {
            setListener(object : PermissionSheetDialog.PermissionActionListener {
                override fun onClose() {
                    requestOverlayPermission()
                }

                override fun onContinue() {
                }

                override fun onSkip() {
                }
            })
        }
        overlayDialog?.setOnDismissListener { dialog -> onDialogDismissed(dialog) }
        overlayDialog?.show()
    }

    /**
     * Built once in initialize so the permission-result handler can show it. It cannot be
     * cancelled, and its one button leads to the app's settings page.
     */
    private fun buildPermissionDialog() {
        alertBuilder = AlertDialog.Builder(this)
        alertBuilder.setTitle(R.string.go_to_setting)
        alertBuilder.setMessage(R.string.please_grant_all_permissions)
        alertBuilder.setCancelable(false)
        alertBuilder.setPositiveButton(R.string.go_to_setting) { _, _ ->
            openAppSettings()
        }
        alertDialog = alertBuilder.create()
        applyDialogImmersive(alertDialog)
    }

    /**
     * Opens this app's system details page by its package URI, then dismisses the permission
     * sheet.
     */
    private fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", packageName, null)
        startActivity(intent)
        applyDialogImmersive(alertDialog)
        AdTracker.getInstance().disableResumeAd(NTDViewFakeVoiceActivity::class.java)
        overlayDialog?.dismiss()
    }

    /**
     * Scales to 480 px wide and keeps the aspect ratio with integer math. For example, 1000×1500
     * becomes 480 × (1500 × 480 / 1000) = 480×720.
     */
    private fun applyAvatarBitmap(bitmap: Bitmap) {
        binding.imgAvatar.setImageBitmap(
            Bitmap.createScaledBitmap(
                bitmap,
                480,
                bitmap.height * 480 / bitmap.width,
                false
            )
        )
        binding.tvAvatar.setTextColor(ContextCompat.getColor(this, R.color.color_1B73D2))
        binding.tvAvatar.text = getString(R.string.edit_avatar)
    }

    /**
     * Called by the keyboard observer. The banner is hidden while the keyboard is open and shown
     * again when it closes.
     */
    override fun onResult(isOpen: Boolean) {
        binding.loBanner.isVisible = !isOpen
    }

    /**
     * All five conditions must hold: remote flag, consent check, network, a preloaded back ad, and
     * the spacing since the last interstitial.
     */
    private fun canShowInterstitial(): Boolean {
        return RemoteFlags.getLoadInterBack()
                && AdConsentChecker.getInstance(this).canRequestAds()
                && isNetworkAvailable(this)
                && InterstitialAdManager.getBackAd() != null
                && isInterSpaceElapsed(this)
    }

    /**
     * Treats the keyboard as open when the window's visible frame is shorter than the root view by
     * at least 148 dp (100 plus a 48 margin). The listener is told only when that state changes.
     */
    private fun observeKeyboard(listener: BooleanListener) {
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            private var iskeyboardShowing = false
            private val fixedSizeOfKeyboard: Float = 100f
            private val margin: Float = 48f
            private val maxSizeOfKeyboard: Float = fixedSizeOfKeyboard + margin

            private val r: Rect = Rect()
            override fun onGlobalLayout() {
                // Converted on each layout pass. At density 2.0, for example, 148 dp becomes 296
                // px.
                val keyboardMaxHeight: Int = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    maxSizeOfKeyboard,
                    binding.root.resources.displayMetrics
                ).toInt()
                binding.root.getWindowVisibleDisplayFrame(r)
                // The height hidden below the visible frame. The status bar also counts here, and
                // the margin leaves room for it.
                val heightDiff: Int = binding.root.rootView.height - (r.bottom - r.top)
                val isShowing: Boolean = heightDiff >= keyboardMaxHeight
                if (isShowing == iskeyboardShowing) {
                    Log.i("Keyboard state", "Ignoring global layout change...")
                    return
                }
                iskeyboardShowing = isShowing
                listener.onResult(isShowing)
            }
        })
    }

    /**
     * Compares against the localized labels, so a string matching neither leaves the mode
     * unchanged. Theme and ringtone rows appear only in incoming mode.
     */
    private fun updateCallState(type: String) {
        when (type) {
            getString(R.string.incoming_call) -> {
                isIncoming = true
                binding.tvIncoming.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_C62B2A
                    )
                )
                binding.tvCalling.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_797F96
                    )
                )
                setVisible(binding.vInComing)
                setGone(binding.vInComingDis)
                setGone(binding.vCalling)
                setVisible(binding.vCallingDis)
                setVisible(binding.clTheme)
                setVisible(binding.clRingTone)
            }

            getString(R.string.calling) -> {
                isIncoming = false
                binding.tvCalling.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_C62B2A
                    )
                )
                binding.tvIncoming.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_797F96
                    )
                )
                setGone(binding.vInComing)
                setVisible(binding.vInComingDis)
                setVisible(binding.vCalling)
                setGone(binding.vCallingDis)
                setGone(binding.clTheme)
                setGone(binding.clRingTone)
            }
        }
    }

    /**
     * Set as the permission sheet's dismiss listener; its body is empty, so dismissing has no
     * further effect.
     */
    private fun onDialogDismissed(dialog: DialogInterface) {
    }
}
