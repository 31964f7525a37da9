/*
 * Runs the home screen: it turns taps on tiles, template cards, video thumbnails and app icons
 * into launches of the prank screens. It also shows a native ad, a profile picture, a snowfall
 * animation and a sound toggle. onCreateView inflates the binding, registers this fragment as the
 * host activity's ad callback and calls initViews, which wires every listener and preloads the
 * home interstitial. Most launches share one gate: if the "CALLING_CALLING" preference is true
 * they open at once, otherwise shouldShowInterstitial decides whether InterstitialAdManager shows
 * the ad first. onResume reloads the profile image on a worker thread and refreshes the native ad
 * each time.
 */
package app.ui.home

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ads.BitmapLoader
import app.ads.InterstitialAdManager
import app.ads.NativeAdHolder
import app.ads.NotificationHelper
import binding.FragmentHomeBinding
import app.callback.AdVisibilityListener
import app.content.RemoteFlags
import prefs.AppPreferences
import app.util.AppUtils
import com.calmezo.fake.call.prank.fakechat.ui.fake.NTDViewFakeVoiceActivity
import com.calmezo.fake.call.prank.fakechat.ui.letter.NTDEditLetterActivity
import com.calmezo.fake.call.prank.fakechat.ui.letter.NTDViewMoreFakeSendLetterActivity
import com.calmezo.fake.call.prank.fakechat.ui.viewmodel.NTDOtherMainActivityViewModel
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.AdConfigProvider
import com.nlbn.ads.util.AdConsentChecker
import com.santa.clause.christmas.videocall.prankcall.R
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.NTDViewFakeAndroidMessageActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.NTDViewFakeInstagramActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.NTDViewFakeIphoneMessageActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.NTDViewFakeMessengerActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.NTDViewFakeSkypeActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.NTDViewFakeTelegramActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.NTDViewFakeTiktokActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.NTDViewFakeTwitterActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.NTDViewFakeVideoActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.NTDViewFakeWhatsAppActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.NTDViewMoreFakeMessageActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.NTDViewMoreFakeVideoActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.main.NTDViewMainActivity
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Timer
import kotlinx.coroutines.launch

class NTDViewHomeFragment : Fragment(), AdVisibilityListener {

    private val viewModel: NTDOtherMainActivityViewModel by viewModels()
    /**
     * Set in onCreateView; every later access uses safe calls, so UI updates silently do nothing
     * while it is null.
     */
    private var binding: FragmentHomeBinding? = null
    /**
     * Built in initViews from datePattern with the default locale: year, abbreviated month, day,
     * 12-hour hour, minutes, unpadded seconds and the AM/PM marker.
     */
    private var dateFormat: SimpleDateFormat? = null
    private val datePattern = "yyyy MMM dd hh:mm:s aaa"
    /**
     * Created in initViews and cancelled and nulled in onPause, so after a pause it stays null
     * until the view is created again.
     */
    private var timer: Timer? = null

    // Keep track of the Context
    private var attachedContext: Context? = null

    /**
     * Reset to false on every onResume.
     */
    private var resumed = false

    /**
     * Keys 1..6 match the six ralleRio image clicks that call playVideo.
     */
    private val videoResources = mapOf(
        1 to R.raw.santa_claus_1,
        2 to R.raw.santa_claus_2,
        3 to R.raw.santa_claus_3,
        4 to R.raw.santa_claus_4,
        5 to R.raw.santa_claus_5,
        6 to R.raw.santa_claus_6
    )

    /**
     * Required by AdVisibilityListener; the native ad here is loaded from onResume instead.
     */
    override fun loadAds() {
        //nothing
    }

    /**
     * Called through the callback registered in onCreateView; GONE also removes the container's
     * space from the layout, and nothing happens before the binding exists.
     */
    override fun setAdVisible(visible: Boolean) {
        binding?.nativeAds?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept so getSafeContext has a context even when the fragment's own context lookup returns
        // null.
        attachedContext = context // Store the context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding must exist before initViews runs, because every listener and icon in
        // initViews is set through it.
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        (activity as NTDViewMainActivity?)?.setAdCallback(this)
        val view = binding!!.root
        // Requested on every view creation with request code 999.
        ActivityCompat.requestPermissions(requireActivity(), arrayOf(Manifest.permission.READ_PHONE_STATE), 999)
        initViews()
        return view
    }

    /**
     * Tiles that open "view more" lists navigate directly with no ad. Letter templates, video
     * thumbnails and app icons go through the ad gate. All but the phone tile ignore repeat taps
     * for 1000 ms via AppUtils.setDebouncedClickListener.
     */
    private fun setupClickListeners() {
        binding?.ctlVideo?.let { layout ->
            AppUtils.setDebouncedClickListener(layout, 1000L) {
                AppUtils.startActivityFromContext(requireContext(),  NTDViewMoreFakeVideoActivity::class.java) }
        }
        // Uses a plain listener, so repeated taps here are not debounced.
        binding?.ctlPhone?.setOnClickListener { onVoiceClicked(it) }
        binding?.ctlMail?.let { layout ->
            AppUtils.setDebouncedClickListener(layout, 1000L) {
                AppUtils.startActivityFromContext(requireContext(),  NTDViewMoreFakeSendLetterActivity::class.java) }
        }
        binding?.ctlMess?.let { layout ->
            AppUtils.setDebouncedClickListener(layout, 1000L) {
                AppUtils.startActivityFromContext(requireContext(),  NTDViewMoreFakeMessageActivity::class.java) }
        }
        binding?.tvViewMoreCallWithSanta?.let { layout ->
            AppUtils.setDebouncedClickListener(layout, 1000L) {
                AppUtils.startActivityFromContext(requireContext(),  NTDViewMoreFakeVideoActivity::class.java) }
        }
        binding?.tvViewMoreFakeMessage?.let { layout ->
            AppUtils.setDebouncedClickListener(layout, 1000L) {
                AppUtils.startActivityFromContext(requireContext(),  NTDViewMoreFakeMessageActivity::class.java) }
        }
        binding?.tvViewMoreSendWithSanta?.let { layout ->
            AppUtils.setDebouncedClickListener(layout, 1000L) {
                AppUtils.startActivityFromContext(requireContext(),  NTDViewMoreFakeSendLetterActivity::class.java) }
        }
        binding?.cvSend1?.let { layout ->
            AppUtils.setDebouncedClickListener(layout, 1000L) {
                // The key is forwarded unchanged to NTDEditLetterActivity; the second card sends
                // "TEMPLATE_SENT_LETTER_2".
                openLetterEditor("TEMPLATE_SENT_LETTER_1") }
        }
        binding?.cvSend2?.let { layout ->
            AppUtils.setDebouncedClickListener(layout, 1000L) {
                openLetterEditor("TEMPLATE_SENT_LETTER_2") }
        }
        binding?.ivRalleRio1?.let { layout ->
            AppUtils.setDebouncedClickListener(layout, 1000L) {
                // Each index must be a key of videoResources, or playVideo does nothing.
                playVideo(1) }
        }
        binding?.ivRalleRio2?.let { layout ->
            AppUtils.setDebouncedClickListener(layout, 1000L) {
                playVideo(2) }
        }
        binding?.ivRalleRio3?.let { layout ->
            AppUtils.setDebouncedClickListener(layout, 1000L) {
                playVideo(3) }
        }
        binding?.ivRalleRio4?.let { layout ->
            AppUtils.setDebouncedClickListener(layout, 1000L) {
                playVideo(4) }
        }
        binding?.ivRalleRio5?.let { layout ->
            AppUtils.setDebouncedClickListener(layout, 1000L) {
                playVideo(5) }
        }
        binding?.ivRalleRio6?.let { layout ->
            AppUtils.setDebouncedClickListener(layout, 1000L) {
                playVideo(6) }
        }
        // Phần click của the favorite apps
        binding?.ivMessenger?.let { layout ->
            AppUtils.setDebouncedClickListener(layout, 1000L) {
                openActivityWithAd(NTDViewFakeMessengerActivity::class.java)
            }
        }
        binding?.ivWhatsApp?.let { layout ->
            AppUtils.setDebouncedClickListener(layout, 1000L) {
                openActivityWithAd(NTDViewFakeWhatsAppActivity::class.java)
            }
        }
        binding?.ivAndroid?.let { layout ->
            AppUtils.setDebouncedClickListener(layout, 1000L) {
                openActivityWithAd(NTDViewFakeAndroidMessageActivity::class.java)
            }
        }
        binding?.ivIos?.let { layout ->
            AppUtils.setDebouncedClickListener(layout, 1000L) {
                openActivityWithAd(NTDViewFakeIphoneMessageActivity::class.java)
            }
        }
        binding?.ivTwitter?.let { layout ->
            AppUtils.setDebouncedClickListener(layout, 1000L) {
                openActivityWithAd(NTDViewFakeTwitterActivity::class.java)
            }
        }
        binding?.ivTelegram?.let { layout ->
            AppUtils.setDebouncedClickListener(layout, 1000L) {
                openActivityWithAd(NTDViewFakeTelegramActivity::class.java)
            }
        }
        binding?.ivInstagram?.let { layout ->
            AppUtils.setDebouncedClickListener(layout, 1000L) {
                openActivityWithAd(NTDViewFakeInstagramActivity::class.java)
            }
        }
        binding?.ivSkype?.let { layout ->
            AppUtils.setDebouncedClickListener(layout, 1000L) {
                openActivityWithAd(NTDViewFakeSkypeActivity::class.java)
            }
        }
        binding?.ivTiktok?.let { layout ->
            AppUtils.setDebouncedClickListener(layout, 1000L) {
                openActivityWithAd(NTDViewFakeTiktokActivity::class.java)
            }
        }
    }

    /**
     * Checks the "CALLING_CALLING" preference first, then the interstitial conditions; when no ad
     * is due, it opens the voice screen directly.
     */
    private fun onVoiceClicked(view: View) {
        if (AppUtils.getBooleanPref(requireContext(), "CALLING_CALLING", false)) {
            // Directly navigate to NTDViewFakeVoiceActivity if CALLING_CALLING is true
            AppUtils.startActivityFromContext(requireContext(),  NTDViewFakeVoiceActivity::class.java)
        } else {
            // Show and handle ad for other cases
            if (shouldShowInterstitial()) {
                InterstitialAdManager.showHomeAdThenNext(requireActivity()) {
                    AppUtils.startActivityFromContext(requireContext(),  NTDViewFakeVoiceActivity::class.java) // Navigate after ad closes
                }
            } else {
                AppUtils.startActivityFromContext(requireContext(),  NTDViewFakeVoiceActivity::class.java)
            }
        }
    }

    /**
     * Tries the fragment context, then the stored one, then requireContext. When detached,
     * requireContext throws IllegalStateException, which the catch turns into null.
     */
    private fun getSafeContext(): Context? {
        return try {
            context ?: attachedContext ?: requireContext() ?: requireActivity()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Uses the same three-way decision as the other launchers. The local launchActivity builds its
     * bundle with POPUP_BACK_TO_HOME set to true and starts the target from the activity, not the
     * context.
     */
    private fun openActivityWithAd(activityClass: Class<*>) {
        val targetActivity = activityClass

        fun launchActivity(activityClass: Class<*>) {
            val b = AppUtils.createBundle(requireActivity(), "POPUP_BACK_TO_HOME", true)
            AppUtils.startActivityWithExtras(requireActivity(), activityClass, b)

        }

        if (AppUtils.getBooleanPref(requireContext(), "CALLING_CALLING", false)) {
            launchActivity(targetActivity)
        } else {
            if (shouldShowInterstitial()) {
                InterstitialAdManager.showHomeAdThenNext(requireActivity()) {
                    launchActivity(targetActivity)
                }
            } else {
                launchActivity(targetActivity)
            }
        }
    }

    /**
     * An index with no entry in videoResources is ignored. For example, playVideo(3) resolves
     * R.raw.santa_claus_3 and passes both that id and 3 to startVideoActivity, after the ad if one
     * is due.
     */
    private fun playVideo(n: Int) {
        videoResources[n]?.let { resId ->

            val action = {
                startVideoActivity(resId, n)
            }

            if (AppUtils.getBooleanPref(requireContext(), "CALLING_CALLING", false)) {
                action()
            } else if (shouldShowInterstitial()) {
                InterstitialAdManager.showHomeAdThenNext(requireActivity()) {
                    action()
                }
            } else {
                action()
            }
        }
    }

    /**
     * Passes the template key under "TEMPLATE_SENT_LETTER"; a tap on the first card opens the
     * editor with "TEMPLATE_SENT_LETTER_1", after the ad if one is due.
     */
    private fun openLetterEditor(templateKey: String) {
        fun launchEditor() {
            val intent = Bundle().apply { putString("TEMPLATE_SENT_LETTER", templateKey) }
            AppUtils.startActivityFromContext(requireContext(),  NTDEditLetterActivity::class.java, intent)
        }

        if (AppUtils.getBooleanPref(requireContext(), "CALLING_CALLING", false)) {
            launchEditor()
        } else {
            if (shouldShowInterstitial()) {
                InterstitialAdManager.showHomeAdThenNext(requireActivity()) { launchEditor() }
            } else {
                launchEditor()
            }
        }
    }

    private fun loadNativeAd() {
        Log.d("iiiiii", "ads")
        getSafeContext() ?: return
        // If there is no network, no ad consent, the remote home-native flag is off or ads are
        // disabled, the container is hidden and emptied so no stale ad stays on screen.
        if (!AppUtils.isNetworkAvailable(getSafeContext() ?: requireActivity()) || !AdConsentChecker.getInstance(requireContext()).canRequestAds() || !RemoteFlags.getLoadNativeHome() || !AdConfigProvider.getInstance().isAdsEnabled()) {
            binding?.nativeAds?.visibility = View.GONE
            binding?.nativeAds?.removeAllViews()
            return
        }

        // A preloaded ad from NativeAdHolder is shown immediately; otherwise one is requested
        // below.
        val preloadedNativeAd = NativeAdHolder.getCustomAd()

        if (preloadedNativeAd != null) {

            // This point is reached only after isAdsEnabled() returned true above, so the home
            // layout is chosen unless that value changes between the two calls.
            val adViewId = if (AdConfigProvider.getInstance().isAdsEnabled()) {
                R.layout.native_ads_media_right_home
            } else R.layout.native_ads_media_right
            // Inflated with a null parent, so the layout's root layout parameters are not applied
            // until it is added to the container.
            val adViewPreload = LayoutInflater.from(getSafeContext()!!).inflate(adViewId, null) as NativeAdView
            // Clearing first keeps repeated onResume calls from stacking several ad views in the
            // container.
            binding?.nativeAds?.removeAllViews()
            binding?.nativeAds?.addView(adViewPreload)
            AdConfigProvider.getInstance().populateNativeAdView(preloadedNativeAd, adViewPreload)

        } else {
            // lifecycleScope cancels this coroutine when the fragment is destroyed; if the binding
            // is gone by then, nothing is requested.
            lifecycleScope.launch {
                binding?.nativeAds?.let { NativeAdHolder.showHomeAds(requireContext(), it) }
            }
        }
    }

    /**
     * Runs on the worker thread started in onResume, so decoding stays off the main thread. The
     * result is posted to the main looper because views may only be touched there; a null bitmap
     * leaves the image unchanged.
     */
    private fun loadProfileImage(uriString: String) {
        (activity)?.let { ctx ->
            BitmapLoader.loadBitmap(ctx, Uri.parse(uriString))?.let { bitmap ->
                Handler(Looper.getMainLooper()).post {
                    setProfileBitmap(bitmap)
                }
            }
        }
    }

    private fun setProfileBitmap(bitmap: Bitmap) {
        binding?.ivProfile?.apply {
            val width = 480
            // Keeps the aspect ratio at a fixed width of 480. For example, a 1200×900 bitmap gives
            // 900*480/1200 = 360; multiplying before dividing keeps integer truncation to the
            // final step.
            val height = bitmap.height * width / bitmap.width
            setImageBitmap(Bitmap.createScaledBitmap(bitmap, width, height, false))
        }
    }

    override fun onResume() {
        super.onResume()
        // A null value leaves the current image, an empty string resets it to the launcher icon,
        // and any other value is treated as a URI and loaded.
        val s = AppPreferences.getString("URI_IMAGE_PROFILE")
        if(s!=null){
            if(s!=""){
                Thread {  loadProfileImage(s) }.start()
            }
            else {
                binding?.ivProfile?.setImageResource(R.mipmap.ic_launcher)
            }
        }

        resumed = false
        // Runs on every resume, together with the flag resets and the native ad refresh below, so
        // the ad is re-evaluated each time the screen returns.
        NotificationHelper.setChannelCreated(false)
        Log.d("iiiiii", "onResume")
        loadNativeAd()
    }

    override fun onPause() {
        super.onPause()
        // Cancelling and then purging drops any queued tasks; nulling the timer means onPause
        // twice in a row is harmless.
        timer?.cancel()
        timer?.purge()
        timer = null
    }

    private fun initViews() {

        setupClickListeners() // Setup click listeners
        dateFormat = SimpleDateFormat(datePattern, Locale.getDefault())
        // A non-null cast, so this throws if the fragment is hosted by any other activity.
        var isPlaySound = (activity as NTDViewMainActivity).isSoundEnabled()
        timer = Timer()
        // Flakes are cleared before being added, so a recreated view does not pile a second set
        // onto the layout.
        binding?.snowflakelayout?.clearSnowFlakes()
        binding?.snowflakelayout?.addSnowFlakes(60, 1)
        binding?.snowflakelayout?.imageResourceID = R.drawable.snow_flakes_pic

        // The icon shows the current setting: ic_volume when sound is on, ic_volume_mute when off.
        if (isPlaySound) binding?.icMute?.setImageResource(R.drawable.ic_volume)
        else binding?.icMute?.setImageResource(R.drawable.ic_volume_mute)

        binding?.icMute?.setOnClickListener {
            isPlaySound = toggleSound(it)
        }

        // Preload the home interstitial
        if (RemoteFlags.getLoadInterHome() && AdConsentChecker.getInstance(requireActivity()).canRequestAds()) {
            if (AppUtils.isNetworkAvailable(requireActivity())) {
                if (InterstitialAdManager.getHomeAd() == null)
                    InterstitialAdManager.loadHomeAd(requireActivity())
            }
        }
    }

    // Flips the sound setting and returns the state read before flipping
    private fun toggleSound(view: View): Boolean {
        // The icon is updated to match the new setting, the opposite of the value read here.
        val isPlaySound = (activity as NTDViewMainActivity).isSoundEnabled()
        if (isPlaySound) {
            (activity as NTDViewMainActivity).setMusicEnabled(false)
            binding?.icMute?.setImageResource(R.drawable.ic_volume_mute)
        } else {
            (activity as NTDViewMainActivity).setMusicEnabled(true)
            binding?.icMute?.setImageResource(R.drawable.ic_volume)
        }
        return isPlaySound
    }

    /**
     * Shows an ad only if all five checks pass, including a cached ad and
     * AppUtils.isInterSpaceElapsed. The && operator stops at the first false, so later checks are
     * skipped once one fails.
     */
    private fun shouldShowInterstitial() : Boolean{
        return RemoteFlags.getLoadInterHome() && AdConsentChecker.getInstance(requireActivity()).canRequestAds() && AppUtils.isNetworkAvailable(requireActivity()) &&
                InterstitialAdManager.getHomeAd() != null && AppUtils.isInterSpaceElapsed(requireContext())
    }

    override fun onStart() {
        super.onStart()
        // Snowfall runs only while the fragment is started, paired with stopSnowing in onStop.
        binding?.snowflakelayout?.startSnowing()
    }

    override fun onStop() {
        super.onStop()
        binding?.snowflakelayout?.stopSnowing()
    }

    override fun onDetach() {
        super.onDetach()
        // After detach, getSafeContext can no longer fall back to this context and returns null.
        attachedContext = null
    }

    private fun startVideoActivity(resId: Int, index: Int) {
        val intent = Bundle().apply {
            // Builds a resource URI from the package name and the numeric resource id.
            putString("VIDEO", "android.resource://${requireContext().packageName}/$resId")
            // The index is sent as a string, so playVideo(4) sends "4"; POPUP_BACK_TO_HOME is set
            // just as in openActivityWithAd.
            putString("NUMBER_VIDEO", index.toString())
            putBoolean("POPUP_BACK_TO_HOME", true)
        }
        AppUtils.startActivityFromContext(requireContext(),  NTDViewFakeVideoActivity::class.java, intent)
    }

}
