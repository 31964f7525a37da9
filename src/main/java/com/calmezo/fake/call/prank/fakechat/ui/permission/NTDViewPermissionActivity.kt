/*
 * Runs a permission screen with rows for camera plus microphone, drawing over other apps, and
 * notifications, and a native ad container above them. Tapping a row, or its switch, stores that
 * row's ad unit key and remote flag in nativeKey and isNativeAvailable, then asks the system or
 * opens a Settings screen. The answer returns through onRequestPermissionsResult or
 * onActivityResult, which repaint that row's switch and the continue button text. From the second
 * onResume on, nativeReload loads an ad with the stored key, and every outcome then resets the key
 * to the general permission unit. The continue button saves a flag, opens the welcome screen and
 * finishes.
 */
package com.calmezo.fake.call.prank.fakechat.ui.permission

import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.callback.AdCallback
import app.ui.base.BaseBindingActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.AdConfigProvider
import com.nlbn.ads.util.AdConsentChecker
import com.nlbn.ads.util.AdTracker
import com.santa.clause.christmas.videocall.prankcall.R
import com.rallerio.santa.call.prank.fakechat.activity.ui.welcome.NTDViewWelcomeToActivity
import app.content.RemoteFlags
import databinding.ActivityPermissionBinding
import app.util.setGone
import app.util.isNetworkAvailable
import app.util.startActivityFromContext
import app.util.setDebouncedClickListener
import app.util.putBooleanPref
import app.util.setDrawableBackground
import app.util.setVisible
import app.ads.NetworkChecker

/**
 * Request codes are matched in the result callbacks. Camera and audio have separate codes, but
 * both results repaint the one camera switch. The overlay code goes through startActivityForResult
 * and onActivityResult, because that grant is made on a Settings screen rather than in a runtime
 * dialog.
 */
private const val PERMISSION_CAMERA = 1111
private const val PERMISSION_AUDIO = 1333
private const val PERMISSION_NOTIFY = 1444
private const val PERMISSION_OVERLAY = 1555

class NTDViewPermissionActivity : BaseBindingActivity<ActivityPermissionBinding>(ActivityPermissionBinding::inflate) {
    /**
     * Assigned only in showSettingsDialog, which builds a new builder and dialog on every call.
     * The positive-button lambda reads alertDialog, which is assigned by create() before the
     * dialog can be shown or clicked.
     */
    private lateinit var alertBuilder: AlertDialog.Builder
    private lateinit var alertDialog: AlertDialog
    /**
     * Stays false until the end of the first onResume, so that first pass only unhides the ad
     * container and does not call nativeReload.
     */
    private var isResume: Boolean = false
    /**
     * Set by a row click to that row's remote flag, and read by nativeReload on the next resume.
     * Each load outcome in nativeAds and nativeReload sets it back to the general permission flag.
     */
    private var isNativeAvailable: Boolean = false
    /**
     * Paired with isNativeAvailable. For example, tapping the overlay row stores
     * native_permission_overlay. When the user returns from Settings, onResume reloads with that
     * unit, then the key reverts to native_permission.
     */
    private var nativeKey: String = ""

    override fun initViews() {
        setupViews()
        setupListeners()
    }

    private fun setupViews() {
        putBooleanPref("IS_START_HOME_SCREEN", false)
        nativeAds()
        // SDK_INT above 32 means API 33 or later, where POST_NOTIFICATIONS is a runtime
        // permission. The text here and the notification row's visibility below both follow this
        // split.
        if (Build.VERSION.SDK_INT > 32) {
            binding.tvContent.text = getString(R.string.content_permission_above33)
        } else {
            binding.tvContent.text = getString(R.string.content_permission_below33)
        }

        // The button background is replaced only when ads are enabled. Otherwise the layout's own
        // background stays.
        if (AdConfigProvider.getInstance().isAdsEnabled()) {
            binding.btnGo.setDrawableBackground(R.drawable.background_button_continue_permission)
        }

        if (Build.VERSION.SDK_INT > 32) {
            binding.loNotification.visibility = View.VISIBLE
        } else {
            binding.loNotification.visibility = View.GONE
        }
    }

    private fun setupListeners() {
        // The key and flag are stored before the request. The system dialog or Settings screen
        // pauses this activity, so the resume that follows reloads the ad with this row's unit.
        binding.loCamera.setOnClickListener {
            nativeKey = getString(R.string.native_permission_camera)
            isNativeAvailable = RemoteFlags.getLoadNativePermissionCamera()
            requestCameraPermission()
        }

        // The switch forwards to its row, so the two share one request path. The other two
        // switches do the same.
        binding.switchCamera.setOnClickListener {
            binding.loCamera.performClick()
        }

        binding.loDrawOverlay.setOnClickListener {
            nativeKey = getString(R.string.native_permission_overlay)
            isNativeAvailable = RemoteFlags.getLoadNativePermissionOverlay()
            requestOverlayPermission()
        }

        binding.switchDrawOverlay.setOnClickListener {
            binding.loDrawOverlay.performClick()
        }

        binding.loNotification.setOnClickListener {
            nativeKey = getString(R.string.native_permission_notify)
            isNativeAvailable = RemoteFlags.getLoadNativePermissionNotify()
            requestNotificationPermission()
        }

        binding.switchNotification.setOnClickListener {
            binding.loNotification.performClick()
        }

        // Proceeds whether or not any permission was granted. The 1000 ms debounce keeps a double
        // tap from starting the welcome screen twice.
        binding.btnGo.setDebouncedClickListener(1000L) {
            this@NTDViewPermissionActivity.putBooleanPref("PERMISSION", true)
            this@NTDViewPermissionActivity.startActivityFromContext(NTDViewWelcomeToActivity::class.java)
            finish()
        }
    }

    /**
     * Repaints all three switches from the current grant state. The camera switch shows checked
     * only when both the camera and the record audio checks pass, because one row covers both.
     */
    private fun updatePermissionIcons() {
        if (hasCameraPermission() && hasRecordAudioPermission()) {
            binding.switchCamera.setDrawableBackground(R.drawable.ic_checked_permission)
        } else {
            binding.switchCamera.setDrawableBackground(R.drawable.ic_no_checked_permission)
        }

        if (hasOverlayPermission()) {
            binding.switchDrawOverlay.setDrawableBackground(R.drawable.ic_checked_permission)
        } else {
            binding.switchDrawOverlay.setDrawableBackground(R.drawable.ic_no_checked_permission)
        }

        if (hasNotificationPermission()) {
            binding.switchNotification.setDrawableBackground(R.drawable.ic_checked_permission)
        } else {
            binding.switchNotification.setDrawableBackground(R.drawable.ic_no_checked_permission)
        }
    }

    /**
     * Loads the general permission ad only when consent allows requests, the network is connected,
     * the remote flag is on and ads are enabled. The container is made visible first, and every
     * path except a successful load hides it again.
     */
    private fun nativeAds() {
        binding.nativeAds.setVisible()
        if (AdConsentChecker.getInstance(this).canRequestAds() && 
            NetworkChecker.isConnected(this) && 
            RemoteFlags.getLoadNativePermission() && 
            AdConfigProvider.getInstance().isAdsEnabled()) {
            try {
                AdConfigProvider.getInstance().loadNativeAd(
                    this,
                    getString(R.string.native_permission),
                    object : AdCallback() {
                        override fun onNativeAdLoaded(nativeAd: NativeAd) {
                            // Ads-enabled is read again here, when the load completes, and picks
                            // between the two native layouts.
                            val adNativeLayout =
                                if (AdConfigProvider.getInstance().isAdsEnabled())
                                    R.layout.native_ads_media_right_home
                                else
                                    R.layout.native_ads_media_right
                            val adView = LayoutInflater.from(this@NTDViewPermissionActivity)
                                .inflate(adNativeLayout, null) as NativeAdView

                            // Clearing first keeps at most one ad view in the container when a
                            // load completes more than once.
                            binding.nativeAds.removeAllViews()
                            binding.nativeAds.addView(adView)
                            AdConfigProvider.getInstance().populateNativeAdView(nativeAd, adView)

                            // Resets to the general unit so a later resume does not reuse a
                            // row-specific key. The same reset follows each other outcome below.
                            nativeKey = getString(R.string.native_permission)
                            isNativeAvailable = RemoteFlags.getLoadNativePermission()
                        }

                        override fun onAdFailedToLoad() {
                            binding.nativeAds.removeAllViews()
                            binding.nativeAds.setGone()

                            nativeKey = getString(R.string.native_permission)
                            isNativeAvailable = RemoteFlags.getLoadNativePermission()
                        }
                    }
                )
            } catch (e: Exception) {
                binding.nativeAds.removeAllViews()
                binding.nativeAds.setGone()

                nativeKey = getString(R.string.native_permission)
                isNativeAvailable = RemoteFlags.getLoadNativePermission()
            }
        } else {
            binding.nativeAds.removeAllViews()
            binding.nativeAds.setGone()

            nativeKey = getString(R.string.native_permission)
            isNativeAvailable = RemoteFlags.getLoadNativePermission()
        }

    }

    /**
     * Works like nativeAds, but it uses the stored nativeKey and isNativeAvailable instead of the
     * general unit and flag, and it does not check that ads are enabled. onResume checks that
     * before calling it.
     */
    private fun nativeReload() {
        binding.nativeAds.setVisible()
        if (AdConsentChecker.getInstance(this).canRequestAds() && NetworkChecker.isConnected(this) && isNativeAvailable) {
            try {
                AdConfigProvider.getInstance().loadNativeAd(
                    this,
                    nativeKey,
                    object : AdCallback() {
                        override fun onNativeAdLoaded(nativeAd: NativeAd) {
                            val adNativeLayout =
                                if (AdConfigProvider.getInstance().isAdsEnabled())
                                    R.layout.native_ads_media_right_home
                                else
                                    R.layout.native_ads_media_right
                            val adView = LayoutInflater.from(this@NTDViewPermissionActivity)
                                .inflate(adNativeLayout, null) as NativeAdView

                            binding.nativeAds.removeAllViews()
                            binding.nativeAds.addView(adView)
                            AdConfigProvider.getInstance().populateNativeAdView(nativeAd, adView)

                            nativeKey = getString(R.string.native_permission)
                            isNativeAvailable = RemoteFlags.getLoadNativePermission()
                        }

                        override fun onAdFailedToLoad() {
                            binding.nativeAds.removeAllViews()
                            binding.nativeAds.setGone()

                            nativeKey = getString(R.string.native_permission)
                            isNativeAvailable = RemoteFlags.getLoadNativePermission()
                        }
                    }
                )
            } catch (e: Exception) {
                binding.nativeAds.removeAllViews()
                binding.nativeAds.setGone()

                nativeKey = getString(R.string.native_permission)
                isNativeAvailable = RemoteFlags.getLoadNativePermission()
            }
        } else {
            binding.nativeAds.removeAllViews()
            binding.nativeAds.setGone()

            nativeKey = getString(R.string.native_permission)
            isNativeAvailable = RemoteFlags.getLoadNativePermission()
        }
    }


    /**
     * Asks for one permission per tap, camera before audio, since the camera result does not ask
     * for audio. For example, if neither is granted, the first tap asks for camera and the switch
     * stays unchecked after a grant. A second tap then asks for audio, and granting it checks the
     * switch.
     */
    private fun requestCameraPermission() {
        if (!hasCameraPermission()) {
            // The ad container is hidden while the system dialog is up. onResume or a later load
            // makes it visible again.
            binding.nativeAds.setGone()
            requestPermissions(arrayOf(android.Manifest.permission.CAMERA), PERMISSION_CAMERA)
            // Painted unchecked right away. The result callback repaints it once the answer is
            // known.
            binding.switchCamera.setDrawableBackground(R.drawable.ic_no_checked_permission)
        } else if (!hasRecordAudioPermission()) {
            binding.nativeAds.setGone()
            requestPermissions(arrayOf(android.Manifest.permission.RECORD_AUDIO), PERMISSION_AUDIO)
            binding.switchCamera.setDrawableBackground(R.drawable.ic_no_checked_permission)
        } else {
            binding.switchCamera.setDrawableBackground(R.drawable.ic_checked_permission)
        }
    }

    private fun requestOverlayPermission() {
        if (!hasOverlayPermission()) {
            // The overlay grant has no runtime dialog, so the Settings screen is opened for a
            // result. AdTracker's resume ad is disabled for this class on the way out, and
            // onResume enables it again.
            startActivityForResult(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION), PERMISSION_OVERLAY)
            AdTracker.getInstance().disableResumeAd(NTDViewPermissionActivity::class.java)
            binding.switchDrawOverlay.setDrawableBackground(R.drawable.ic_no_checked_permission)
        } else {
            binding.switchDrawOverlay.setDrawableBackground(R.drawable.ic_checked_permission)
        }
    }

    private fun requestNotificationPermission() {
        if (!hasNotificationPermission()) {
            binding.nativeAds.setGone()
            requestPermissions(arrayOf(android.Manifest.permission.POST_NOTIFICATIONS), PERMISSION_NOTIFY)
            binding.switchNotification.setDrawableBackground(R.drawable.ic_no_checked_permission)
        } else {
            binding.switchNotification.setDrawableBackground(R.drawable.ic_checked_permission)
        }
    }

    /**
     * Only the label changes. The click handler behaves the same whether or not all permissions
     * are granted.
     */
    private fun updateContinueButton() {
        if (hasAllPermissions()) {
            binding.btnGo.text = getString(R.string._continue)
        } else {
            binding.btnGo.text = getString(R.string.continue_without_permission)
        }
    }

    /**
     * Called after a denial for which the rationale check returns false. It offers this app's
     * details page in system Settings. The dialog can be cancelled, and any dismissal makes the ad
     * container visible again.
     */
    private fun showSettingsDialog() {
        alertBuilder = AlertDialog.Builder(this)
        alertBuilder.setTitle(R.string.go_to_setting)
        alertBuilder.setMessage(R.string.please_grant_all_permissions)
        alertBuilder.setCancelable(true)
        alertBuilder.setPositiveButton(R.string.go_to_setting) { _, _ ->
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // Builds a package: URI from this app's package name, which
            // ACTION_APPLICATION_DETAILS_SETTINGS uses to open this app's own page.
            val uri = Uri.fromParts("package", packageName, null)
            intent.data = uri
            startActivity(intent)
            hideDialogNavigationBar(alertDialog)
            AdTracker.getInstance().disableResumeAd(NTDViewPermissionActivity::class.java)
            alertDialog.dismiss()
        }

        alertDialog = alertBuilder.create()

        alertDialog.setOnDismissListener {
            binding.nativeAds.setVisible()
        }

        // Posted 100 ms ahead, so the hide runs after show() below has put the dialog on screen.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.nativeAds.setGone()
        }, 100)

        // The flags are set before show() so the dialog opens without the navigation bar.
        hideDialogNavigationBar(alertDialog)

        alertDialog.show()
    }

    /**
     * Does nothing when the dialog has no window. Immersive sticky lets a swipe reveal the bars
     * for a moment, then hides them again.
     */
    private fun hideDialogNavigationBar(dialog: Dialog) {
        val window = dialog.window
        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the overlay request returns here. The result code is not read; the grant is read
        // back from Settings.canDrawOverlays.
        if (requestCode == PERMISSION_OVERLAY) {
            if (!Settings.canDrawOverlays(this)) {
                binding.switchDrawOverlay.setDrawableBackground(R.drawable.ic_no_checked_permission)
            } else {
                binding.switchDrawOverlay.setDrawableBackground(R.drawable.ic_checked_permission)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grantResults, which the system can return when the request is interrupted,
        // changes nothing except the button text. The try has an empty catch, so any exception
        // inside the branch is dropped and updateContinueButton still runs.
        when(requestCode) {
            PERMISSION_CAMERA -> {
                try {
                    if (grantResults.isNotEmpty()) {
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            // Both camera and audio are checked again, because granting only one
                            // leaves the combined switch unchecked.
                            if (hasCameraPermission() && hasRecordAudioPermission()) {
                                binding.switchCamera.setDrawableBackground(R.drawable.ic_checked_permission)
                            } else {
                                binding.switchCamera.setDrawableBackground(R.drawable.ic_no_checked_permission)
                            }
                        } else {
                            // After a denial, a false result means the system will not show its
                            // dialog again, so the settings dialog is offered instead.
                            val shouldShowRequest = shouldShowRequestPermissionRationale(permissions[0])

                            // Permanently denied: offer the app settings instead
                            if (!shouldShowRequest) {
                                showSettingsDialog()
                            }
                            binding.switchCamera.setDrawableBackground(R.drawable.ic_no_checked_permission)
                        }
                    }
                } catch (e: Exception) {
                }
                updateContinueButton()
            }
            // Mirrors the camera branch, and it repaints the same camera switch because audio
            // shares that row.
            PERMISSION_AUDIO -> {
                try {
                    if (grantResults.isNotEmpty()) {
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            if (hasCameraPermission() && hasRecordAudioPermission()) {
                                binding.switchCamera.setDrawableBackground(R.drawable.ic_checked_permission)
                            } else {
                                binding.switchCamera.setDrawableBackground(R.drawable.ic_no_checked_permission)
                            }
                        } else {
                            val shouldShowRequest = shouldShowRequestPermissionRationale(permissions[0])

                            // Permanently denied: offer the app settings instead
                            if (!shouldShowRequest) {
                                showSettingsDialog()
                            }
                            binding.switchCamera.setDrawableBackground(R.drawable.ic_no_checked_permission)
                        }
                    }
                } catch (e: Exception) {
                }
                updateContinueButton()
            }
            // Only this switch is involved. A grant marks it checked without checking the
            // permission again.
            PERMISSION_NOTIFY -> {
                try {
                    if (grantResults.isNotEmpty()) {
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            binding.switchNotification.setDrawableBackground(R.drawable.ic_checked_permission)
                        } else {
                            val shouldShowRequest = shouldShowRequestPermissionRationale(permissions[0])

                            // Permanently denied: offer the app settings instead
                            if (!shouldShowRequest) {
                                showSettingsDialog()
                            }
                            binding.switchNotification.setDrawableBackground(R.drawable.ic_no_checked_permission)
                        }
                    }
                } catch (e: Exception) {
                }
                updateContinueButton()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Later resumes, such as returning from a permission dialog or Settings, reload the ad
        // only when ads are enabled. On the first resume the container is only made visible, when
        // online with consent, the general flag and ads enabled.
        if (isResume && AdConfigProvider.getInstance().isAdsEnabled()) {
            nativeReload()
        } else {
            if (isNetworkAvailable()) {
                if (AdConsentChecker.getInstance(this).canRequestAds() && 
                    RemoteFlags.getLoadNativePermission() && 
                    AdConfigProvider.getInstance().isAdsEnabled()) {
                    binding.nativeAds.setVisible()
                }
            }
        }
        isResume = true
        // Repainting here picks up grants changed outside this screen, such as on the app details
        // or overlay Settings pages.
        updateContinueButton()
        updatePermissionIcons()
        // Turns back on the resume ad that the overlay request and the settings dialog switch off
        // before leaving this activity.
        AdTracker.getInstance().enableResumeAd(NTDViewPermissionActivity::class.java)
    }

}
