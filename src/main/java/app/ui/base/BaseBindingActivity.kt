/*
 * Provides a generic activity base that builds a ViewBinding from the supplied factory, sets it as
 * the content view and then hands control to the subclass through initViews. Each resume and each
 * regain of window focus hides the status and navigation bars again, and a visibility listener
 * hides them again 1.5 seconds after they reappear. Permission helpers report camera, overlay and
 * audio access, plus notification access above API 32. Two modal dialogs call blockOffAds before
 * showing and blockOnAds when dismissed. The exit dialog also keeps its continue button disabled
 * and itself non-cancelable until showNativeAd has loaded an ad, failed or skipped loading.
 */
package app.ui.base

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.ads.LocaleWrapper
import app.binding.DialogBackToHomeBinding
import app.binding.DialogExitAppBinding
import app.callback.AdCallback
import app.common.TagOwner
import app.content.RemoteFlags
import app.util.ActivityUtils
import app.util.AppUtils
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.AdConfigProvider
import com.nlbn.ads.util.AdConsentChecker
import com.santa.clause.christmas.videocall.prankcall.R
import kotlinx.coroutines.launch

/**
 * Subclasses pass their binding's inflate function as bindingFactory. The binding is created on
 * first read, which onCreate forces through setContentView before initViews runs.
 */
abstract class BaseBindingActivity<B : ViewBinding>(
    val bindingFactory: (LayoutInflater) -> B
) : AppCompatActivity() {

    private var tag = TagOwner::class.java.name

    /**
     * One hundredth of the screen width in pixels, set in onCreate; for example, a 1080-pixel-wide
     * screen gives 10.8.
     */
    private var percentWidth: Float = 0F

    val binding: B by lazy { bindingFactory(layoutInflater) }

    /**
     * Its first two elements become the last two arguments of wakeAndShowOverLockscreen. An
     * override must return at least two elements or onCreate throws an index error, and it is
     * called twice, so it should return the same values each time.
     */
    protected open fun getAdSizes(): IntArray {
        return intArrayOf(0, -1)
    }
    /**
     * Forwarded as the third argument of wakeAndShowOverLockscreen; override it to change that
     * argument per activity.
     */
    protected open fun useEdgeToEdge(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContentView, so whatever it applies to the window is in place before the
        // content view is attached.
        ActivityUtils.wakeAndShowOverLockscreen(this, this, useEdgeToEdge(), getAdSizes()[0], getAdSizes()[1])
        setContentView(binding.root)

        percentWidth = resources.displayMetrics.widthPixels / 100f
        // Called last, once the binding is attached and percentWidth is set, so subclasses can
        // rely on both.
        initViews()
    }

    protected abstract fun initViews()

    /**
     * With these deprecated flags, LAYOUT_FULLSCREEN and LAYOUT_STABLE lay content out behind the
     * bars, HIDE_NAVIGATION hides the navigation bar, and IMMERSIVE_STICKY makes a swipe reveal it
     * only temporarily.
     */
    private fun hideSystemBars(view: View) {
        view.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        )
    }

     private fun applyImmersive(window: Window?) {
        window?.decorView?.let { hideSystemBars(it) }
    }

    override fun onResume() {
        super.onResume()
        // On API 30 and later the controller comes from the decor view and may be null, in which
        // case onResume stops here. Older versions wrap the window and the root view in a compat
        // controller.
        val controller = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ViewCompat.getWindowInsetsController(window.decorView)
        } else {
            @Suppress("DEPRECATION")
            WindowInsetsControllerCompat(window, binding.root)
        }
        controller ?: return

        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        controller.hide(WindowInsetsCompat.Type.statusBars())
        controller.hide(WindowInsetsCompat.Type.navigationBars())

        // A visibility of 0 means no flags are set, so the bars are showing again. Each such
        // change posts a separate hide 1500 ms later, which fetches the controller again rather
        // than reusing the one above.
        window.decorView.setOnSystemUiVisibilityChangeListener { visibility ->
            if (visibility == 0) {
                // Hide the system bars again shortly after they were shown
                Handler(Looper.getMainLooper()).postDelayed({
                    val c = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        ViewCompat.getWindowInsetsController(window.decorView)
                    } else {
                        @Suppress("DEPRECATION")
                        WindowInsetsControllerCompat(window, binding.root)
                    }
                    c?.let {
                        it.hide(WindowInsetsCompat.Type.statusBars())
                        it.hide(WindowInsetsCompat.Type.navigationBars())
                    }
                }, 1500)
            }
        }
    }

    /**
     * Focus comes back after dialogs or other windows close, which does not always pass through
     * onResume, so the flags are applied again here.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) applyImmersive(window)
    }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33, so it is required there. Below
     * that, the result depends on camera, overlay and audio alone.
     */
    fun hasAllPermissions(): Boolean {
        return if (Build.VERSION.SDK_INT > 32) hasCameraPermission() && hasOverlayPermission() && hasRecordAudioPermission() && hasNotificationPermission()
        else return hasCameraPermission() && hasOverlayPermission() && hasRecordAudioPermission()
    }

    fun hasCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun hasNotificationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Overlay access is granted in system settings rather than through checkSelfPermission, so it
     * is checked with Settings.canDrawOverlays.
     */
    fun hasOverlayPermission(): Boolean {
        return Settings.canDrawOverlays(applicationContext)
    }

    fun hasRecordAudioPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
    }


    /**
     * Sets only HIDE_NAVIGATION and IMMERSIVE_STICKY, without the layout flags the activity uses;
     * a null dialog window skips it.
     */
    private fun hideDialogNavigationBar(dialog: Dialog) {
        dialog.window?.decorView?.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        )
    }

/**
 * The continue button starts disabled and the dialog non-cancelable, and showNativeAd is launched
 * to enable both once the ad outcome is known. blockOffAds runs just before show, and the dismiss
 * listener calls blockOnAds whenever the dialog closes. Only continue also runs blockTry.
 */
fun showExitDialog(
    context: Context,
    blockTry: () -> Unit,
    blockOffAds: () -> Unit,
    blockOnAds: () -> Unit

) {
    val dialog = Dialog(context)
    hideDialogNavigationBar(dialog)
    val dialogBinding = DialogExitAppBinding.inflate(LayoutInflater.from(context))
    dialog.setContentView(dialogBinding.root)
    // A full-width window with a transparent background lets the layout's own shape show, centered
    // on screen.
    dialog.window?.apply {
        setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        attributes.gravity = Gravity.CENTER
    }
    dialogBinding.btnContinue.isEnabled = false
    dialogBinding.btnContinue.setOnClickListener {
        dialog.dismiss()
        hideDialogNavigationBar(dialog)
       blockTry()
    }
    dialogBinding.btnCancel.setOnClickListener {
        dialog.dismiss()
        hideDialogNavigationBar(dialog)
    }
    dialog.setCancelable(false)
    // Tied to the activity's lifecycle, so the coroutine is cancelled with it; showNativeAd does
    // not suspend and returns once loading has started.
    lifecycleScope.launch {
        showNativeAd(dialogBinding, dialog, dialogBinding)
    }
    dialog.setOnDismissListener {
        blockOnAds()
    }
    blockOffAds()

    dialog.show()
}

    /**
     * Like the exit dialog but without an ad. Continue is usable at once and the dialog is
     * cancelable, so a back press also dismisses it and triggers blockOnAds.
     */
    fun showBackToHomeDialog(
        context: Context,
        blockTry: () -> Unit,
        blockOffAds: () -> Unit,
        blockOnAds: () -> Unit
    ) {
        val dialog = Dialog(context)
        hideDialogNavigationBar(dialog)
        val dialogBinding =
            DialogBackToHomeBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(dialogBinding.root)
        dialog.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes.gravity = Gravity.CENTER
        }
        dialogBinding.btnContinue.setOnClickListener {
            dialog.dismiss()
            hideDialogNavigationBar(dialog)
            blockTry()
        }
        dialogBinding.btnCancel.setOnClickListener {
            dialog.dismiss()
            hideDialogNavigationBar(dialog)

        }
        dialog.setOnDismissListener {
            blockOnAds()
        }
        blockOffAds()
        dialog.setCancelable(true)
        dialog.show()
    }

    /**
     * Every context the activity uses, including the ones behind getString and its inflaters, goes
     * through LocaleWrapper.wrapContext first.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleWrapper.wrapContext(newBase))
    }

    /**
     * Consent, network, the remote flag and the global ads switch must all allow loading. If any
     * of them does not, the container is emptied and hidden right away. Otherwise the callback
     * outcome makes the dialog cancelable and enables continue.
     */
    private fun showNativeAd(
        binding: DialogExitAppBinding,
        dialog: Dialog,
        dialogBinding: DialogExitAppBinding
    ) {
        // Shown first so the ad area takes its space while loading; the skip and failure paths
        // hide it again.
        AppUtils.setVisible(binding.adContainer)
        val consentChecker = AdConsentChecker.getInstance(this)
        if (!consentChecker.canRequestAds() || !AppUtils.isNetworkAvailable(this) || !RemoteFlags.getLoadNativeExit() || !AdConfigProvider.getInstance().isAdsEnabled()) {
            dialog.setCancelable(true)
            dialogBinding.btnContinue.isEnabled = true
            binding.adContainer.removeAllViews()
            AppUtils.setGone(binding.adContainer)
            return
        }

        try {
            AdConfigProvider.getInstance().loadNativeAd(
                this,
                getString(R.string.native_exit),
                object : AdCallback() {
                    override fun onNativeAdLoaded(nativeAd: NativeAd) {
                        // Inflated with a null parent, so the ad view's layout params come from
                        // addView. removeAllViews first keeps at most one ad in the container.
                        val adView = LayoutInflater.from(this@BaseBindingActivity)
                            .inflate(if (AdConfigProvider.getInstance().isAdsEnabled()) R.layout.native_ads_media_right_home else R.layout.native_ads_media_right, null) as NativeAdView
                        binding.adContainer.removeAllViews()
                        binding.adContainer.addView(adView)
                        AdConfigProvider.getInstance().populateNativeAdView(nativeAd, adView)
                        dialog.setCancelable(true)
                        dialogBinding.btnContinue.isEnabled = true
                    }

                    override fun onAdFailedToLoad() {
                        dialog.setCancelable(true)
                        dialogBinding.btnContinue.isEnabled = true
                        binding.adContainer.removeAllViews()
                        AppUtils.setGone(binding.adContainer)
                    }
                }
            )
        } catch (e: Exception) {
            dialog.setCancelable(true)
            dialogBinding.btnContinue.isEnabled = true
            binding.adContainer.removeAllViews()
            AppUtils.setGone(binding.adContainer)
        }
    }
}
