/*
 * Shows a non-cancelable permission bottom sheet with a native ad slot and three action views that
 * forward to a PermissionActionListener. init sets up a transparent, edge-to-edge window, picks a
 * step layout from type, applies immersive flags, starts the ad load and wires the listeners.
 * Every ad outcome (loaded, failed, thrown, or never requested) sets actionsEnabled and makes the
 * sheet cancelable. Until one of those happens, taps are ignored and the sheet cannot be
 * cancelled. Callers attach the listener with setListener and move the step highlight with
 * updateStepUi.
 */
package ui.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import app.binding.PermissionDialogBinding
import app.callback.AdCallback
import app.content.RemoteFlags
import app.util.AppUtils
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.nlbn.ads.util.AdConfigProvider
import com.nlbn.ads.util.AdConsentChecker
import com.santa.clause.christmas.videocall.prankcall.R

class PermissionSheetDialog(private val context: Context, type: String) :
    BottomSheetDialog(context, R.style.SheetDialogPermission) {

    private val binding: PermissionDialogBinding = PermissionDialogBinding.inflate(LayoutInflater.from(context))
    /**
     * step1Text maps to onContinue, step2Text to onSkip and stepCameraText to onClose. None of
     * them is called while actionsEnabled is false.
     */
    interface PermissionActionListener {
        fun onClose()
        fun onSkip()
        fun onContinue()
    }

    /**
     * Stays null until setListener is called. Accepted taps with no listener still reapply the
     * immersive flags but notify no one.
     */
    private var listener: PermissionActionListener? = null

    // Buttons stay inactive until the native ad has been handled
    private var actionsEnabled = false

    init {
        setContentView(binding.root)
        window?.apply {
            setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(android.view.Gravity.CENTER)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = ContextCompat.getColor(this@PermissionSheetDialog.getContext(), android.R.color.transparent)
            // This value is assigned, not added to. The setImmersive call later in init assigns
            // systemUiVisibility again, so after init the decor view holds only the
            // immersive-sticky and hide-navigation flags.
            decorView.systemUiVisibility = (
                android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            )
            // FLAG_LAYOUT_NO_LIMITS lets the window lay out past the screen decorations, so
            // together with the transparent status bar the sheet draws edge to edge.
            setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )

        }
        // "CameraOverlay" shows the camera-overlay step and hides the camera step, and "Overlay"
        // does the opposite. Any other type leaves both as inflated.
        when (type) {
            "CameraOverlay" -> {
                AppUtils.setVisible(binding.stepCameraOverlayLayout)
                AppUtils.setGone(binding.stepCameraLayout)
            }
            "Overlay" -> {
                AppUtils.setGone(binding.stepCameraOverlayLayout)
                AppUtils.setVisible(binding.stepCameraLayout)
            }
        }
        // Stays non-cancelable until one of loadNativeAd's branches calls setCancelable(true).
        setCancelable(false)
        setImmersive(this)
        loadNativeAd()
        setupListeners()
    }

    /**
     * Replaces the decor view's whole systemUiVisibility with these two flags. Each accepted
     * action calls this again after the listener has run.
     */
    private fun setImmersive(dialog: Dialog) {
        val flags = (
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        )
        dialog.window?.decorView?.systemUiVisibility = flags
    }

    private fun loadNativeAd() {
        // The ad is requested only when online, the consent check passes and loadNativePopupPermission is on;
        // otherwise the container is emptied and the actions unlock at once.
        val canShow = AppUtils.isNetworkAvailable(context) && AdConsentChecker.getInstance(context).canRequestAds() && RemoteFlags.getLoadNativePopupPermission()
        if (canShow) {
            // Only exceptions thrown synchronously by loadNativeAd reach the catch, which unlocks
            // the sheet the same way a failed load does. Callbacks that arrive later run outside
            // this try.
            try {
                AdConfigProvider.getInstance().loadNativeAd(
                    context,
                    context.getString(R.string.native_permission),
                    object : AdCallback() {
                        // After a failed load the container stays empty, and the actions and
                        // cancel are unlocked without an ad.
                        override fun onAdFailed() {
                            binding.nativeAdsContainer.removeAllViews()
                            actionsEnabled = true
                            setCancelable(true)
                        }

                        @SuppressLint("InflateParams")
                        override fun onNativeAdLoaded(unifiedNativeAd: NativeAd) {
                            // isAdsEnabled() picks between the full and the regular media-right
                            // layout.
                            val layoutId = if (AdConfigProvider.getInstance()
                                    .isAdsEnabled()
                            ) R.layout.native_ads_media_right_full else R.layout.native_ads_media_right

                            // Inflated with a null parent, which is why InflateParams is
                            // suppressed. The container is cleared before adding, so it holds only
                            // this one ad view.
                            val adView = LayoutInflater.from(context)
                                .inflate(layoutId, null) as NativeAdView
                            binding.nativeAdsContainer.removeAllViews()
                            binding.nativeAdsContainer.addView(adView)
                            AdConfigProvider.getInstance()
                                .populateNativeAdView(unifiedNativeAd, adView)
                            actionsEnabled = true
                            setCancelable(true)
                        }
                    }
                )
            } catch (e: Exception) {
                binding.nativeAdsContainer.removeAllViews()
                actionsEnabled = true
                setCancelable(true)
            }
        } else {
            // No ad is requested here, so the sheet unlocks immediately.
            binding.nativeAdsContainer.removeAllViews()
            actionsEnabled = true
            setCancelable(true)
        }
    }

    private fun setupListeners() {
        binding.step1Text.setOnClickListener { onPositiveClicked(it) }
        binding.step2Text.setOnClickListener { onNegativeClicked(it) }
        binding.stepCameraText.setOnClickListener { onLaterClicked(it) }
    }

    /**
     * Taps made before the ad is handled are dropped, not queued, so the user has to tap again
     * afterwards.
     */
    private fun onPositiveClicked(v: View) {
        if (actionsEnabled) {
            listener?.onContinue()
            setImmersive(this)
        }
    }

    private fun onNegativeClicked(v: View) {
        if (actionsEnabled) {
            listener?.onSkip()
            setImmersive(this)
        }
    }

    private fun onLaterClicked(v: View) {
        if (actionsEnabled) {
            listener?.onClose()
            setImmersive(this)
        }
    }

    /**
     * "step_1" highlights the first step, gives the second step the accent colour and hides the
     * tick. "step_2" does the reverse and shows the tick. Any other string changes nothing.
     */
    fun updateStepUi(isStep: String) {
        when (isStep) {
            "step_1" -> {
                binding.step1Layout.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.background_step_select))
                binding.step2Layout.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.background_step_no_select))
                binding.step1Text.setTextColor(ContextCompat.getColor(context, R.color.white))
                binding.step2Text.setTextColor(ContextCompat.getColor(context, R.color.color_C62B2A))
                binding.tickPermissionIcon.visibility = android.view.View.GONE
            }
            "step_2" -> {
                binding.step1Layout.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.background_step_no_select))
                binding.step2Layout.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.background_step_select))
                binding.step1Text.setTextColor(ContextCompat.getColor(context, R.color.color_C62B2A))
                binding.step2Text.setTextColor(ContextCompat.getColor(context, R.color.white))
                binding.tickPermissionIcon.visibility = android.view.View.VISIBLE
            }
        }
    }

    fun setListener(onPress: PermissionActionListener) {
        listener = onPress
    }

    /**
     * false hides the container through AppUtils.setInvisible, and true sets it VISIBLE directly.
     * The else-if condition is always true whenever it is reached.
     */
    fun setNativeAdVisible(visible: Boolean) {
        if (!visible) AppUtils.setInvisible(binding.nativeAdsContainer)
        else if (visible) binding.nativeAdsContainer.visibility = android.view.View.VISIBLE
    }
}
