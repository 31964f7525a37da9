/*
 * Shows the splash screen and starts a splash interstitial ad load. When online, it runs the ad
 * consent check and then fetches remote config, copying each fetched flag into RemoteFlags. Three
 * paths can leave the screen: the ad callback's onNextAction, an immediate call when there is no
 * network, and a 30-second fallback posted on timeoutHandler. All three go through
 * openLanguageScreen, where the navigated field lets only the first one open the language screen
 * and finish the activity. Before super.onCreate, onCreate picks a language from the system locale
 * and sets the ad notice text from it. onStop releases the ad provider and onDestroy clears the
 * pending fallback.
 */
package com.calmezo.fake.call.prank.fakechat.ui.splash

import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.animation.AnimationUtils
import app.ui.base.BaseBindingActivity
import app.callback.InterstitialAdCallback
import com.nlbn.ads.util.AdConfigProvider
import com.nlbn.ads.util.AdConsentChecker
import com.santa.clause.christmas.videocall.prankcall.R
import com.rallerio.santa.call.prank.fakechat.activity.ui.language.NTDViewLanguageActivity
import app.content.RemoteFlags
import app.binding.ActivitySplashBinding
import java.util.Locale
import app.util.AppUtils

/**
 * Binds through SplashBindingInflater, which hands ActivitySplashBinding.inflate to the base
 * class.
 */
class NTDViewSplashActivity : BaseBindingActivity<ActivitySplashBinding>(SplashBindingInflater) {
    /**
     * Set only by openLanguageScreen, which reads it first so the ad callback or the delayed
     * fallback does not open the language screen again after another path already has.
     */
    private var navigated = false
    /**
     * Created in loadInterstitialAd and passed again on each onResume, so the load and any resume
     * report back through the same onNextAction; it is null until loadInterstitialAd runs.
     */
    private var interstitialCallback: InterstitialAdCallback? = null
    /**
     * Bound to the main looper, so the fallback runnable runs on the UI thread; onDestroy drops
     * everything posted here.
     */
    private val timeoutHandler = Handler(Looper.getMainLooper())
    /**
     * Replaced in onCreate by a localized language name only while LANGUAGE_FIRST_DEFAULT_LOCALE
     * is unset, and read there to pick the ad notice text.
     */
    private var language: String = "English"
    /**
     * Starts the ad load before any network check, so the interstitial is requested even offline;
     * online, the consent and config steps below never navigate, leaving that to the ad callback
     * or the fallback.
     */
    override fun initViews() {
        AppUtils.putBooleanPref(this@NTDViewSplashActivity, "CALLING_CALLING", false)
        val animation = AnimationUtils.loadAnimation(this, R.anim.side_slide)
        binding.splashView.startAnimation(animation)
        loadInterstitialAd()
        if (AppUtils.isNetworkAvailable(this)) {
            val consentChecker = AdConsentChecker.getInstance(this)
            // Initializes the consent checker only if needed; an already initialized instance is
            // reused as is.
            if (!consentChecker.isInitialized()) {
                consentChecker.initialize()
            }
            consentChecker.checkConsent(this) {
                // Apply the fetched remote flags
                RemoteFlags.fetchConfig {
                    // On a failed fetch nothing is copied, so RemoteFlags keeps whatever values it
                    // held before.
                    if (it.isSuccessful) {
                        RemoteFlags.setLoadBanner(
                            RemoteFlags.isAdUnitEnabled("is_load_banner"))
                        RemoteFlags.setLoadNativePermission(
                            RemoteFlags.isAdUnitEnabled("is_load_native_permission"))
                        RemoteFlags.setLoadNativeLanguage(
                            RemoteFlags.isAdUnitEnabled("is_load_native_language"))
                        RemoteFlags.setLoadNativeLanguageSelect(
                            RemoteFlags.isAdUnitEnabled("is_load_native_language_select"))
                        RemoteFlags.setLoadNativeSetting(
                            RemoteFlags.isAdUnitEnabled("is_load_native_setting"))
                        RemoteFlags.setLoadNativeIntro1(
                            RemoteFlags.isAdUnitEnabled("is_load_native_intro1"))
                        RemoteFlags.setLoadNativeIntro2(
                            RemoteFlags.isAdUnitEnabled("is_load_native_intro2"))
                        RemoteFlags.setLoadNativeIntro3(
                            RemoteFlags.isAdUnitEnabled("is_load_native_intro3"))
                        RemoteFlags.setLoadNativeIntro4(
                            RemoteFlags.isAdUnitEnabled("is_load_native_intro4"))
                        RemoteFlags.setLoadInterIntro(
                            RemoteFlags.isAdUnitEnabled("is_load_inter_intro"))
                        // One of two settings read with getAdUnitValue instead of isAdUnitEnabled,
                        // the other being time_load_inter below; every other setter here takes a
                        // boolean flag.
                        RemoteFlags.setTimeoutSeconds(
                            RemoteFlags.getAdUnitValue("cb_fetch_interval"))
                        RemoteFlags.setLoadNativePopupPermission(
                            RemoteFlags.isAdUnitEnabled("is_load_native_popup_permission"))
                        RemoteFlags.setLoadBannerCollapse(
                            RemoteFlags.isAdUnitEnabled("is_load_banner_collapse"))
                        RemoteFlags.setSwitchBannerCollapseBannerDefault(
                            RemoteFlags.isAdUnitEnabled("switch_bannerCollapse_bannerDefault"))
                        RemoteFlags.setLoadNativeHome(
                            RemoteFlags.isAdUnitEnabled("is_load_native_home"))
                        RemoteFlags.setLoadInterHome(
                            RemoteFlags.isAdUnitEnabled("is_load_inter_home"))
                        RemoteFlags.setLoadNativePhoneApp(
                            RemoteFlags.isAdUnitEnabled("is_load_native_phone_app"))
                        RemoteFlags.setLoadNativeVideocall(
                            RemoteFlags.isAdUnitEnabled("is_load_native_videocall"))
                        RemoteFlags.setLoadNativeVideocall2(
                            RemoteFlags.isAdUnitEnabled("is_load_native_videocall2"))
                        RemoteFlags.setLoadInterTheme(
                            RemoteFlags.isAdUnitEnabled("is_load_inter_theme"))
                        RemoteFlags.setLoadNativeTheme(
                            RemoteFlags.isAdUnitEnabled("is_load_native_theme"))
                        RemoteFlags.setLoadBannerCollapseList(
                            RemoteFlags.isAdUnitEnabled("is_load_banner_collapse_list"))
                        RemoteFlags.setSwitchBannerCollapseBannerDefaultList(
                            RemoteFlags.isAdUnitEnabled("switch_bannerCollapse_bannerDefault_list"))
                        RemoteFlags.setLoadNativeMess1(
                            RemoteFlags.isAdUnitEnabled("is_load_native_mess1"))
                        RemoteFlags.setLoadNativeMess2(
                            RemoteFlags.isAdUnitEnabled("is_load_native_mess2"))
                        RemoteFlags.setLoadNativeMess3(
                            RemoteFlags.isAdUnitEnabled("is_load_native_mess3"))
                        RemoteFlags.setLoadNativeSend(
                            RemoteFlags.isAdUnitEnabled("is_load_native_send"))
                        RemoteFlags.setLoadNativeReview(
                            RemoteFlags.isAdUnitEnabled("is_load_native_review"))
                        RemoteFlags.setLoadNativeCongrate(
                            RemoteFlags.isAdUnitEnabled("is_load_native_congrate"))
                        RemoteFlags.setLoadNativeEndcall(
                            RemoteFlags.isAdUnitEnabled("is_load_native_endcall"))
                        RemoteFlags.setLoadNativeFakeVideo(
                            RemoteFlags.isAdUnitEnabled("is_load_native_fake_video"))
                        RemoteFlags.setLoadNativePermissionCamera(
                            RemoteFlags.isAdUnitEnabled("is_load_native_permission_camera"))
                        RemoteFlags.setLoadNativePermissionOverlay(
                            RemoteFlags.isAdUnitEnabled("is_load_native_permission_overlay"))
                        RemoteFlags.setLoadNativePermissionNotify(
                            RemoteFlags.isAdUnitEnabled("is_load_native_permission_notify"))
                        RemoteFlags.setLoadNativeFirstSetting(
                            RemoteFlags.isAdUnitEnabled("is_load_native_first_setting"))
                        RemoteFlags.setLoadNativeMakeVideocall(
                            RemoteFlags.isAdUnitEnabled("is_load_native_make_videocall"))
                        RemoteFlags.setRetryDelaySeconds(
                            RemoteFlags.getAdUnitValue("time_load_inter"))
                        RemoteFlags.setLoadInterBack(
                            RemoteFlags.isAdUnitEnabled("is_load_inter_back"))
                        RemoteFlags.setLoadNativeExit(
                            RemoteFlags.isAdUnitEnabled("is_load_native_exit"))
                        RemoteFlags.setLoadInterCall(
                            RemoteFlags.isAdUnitEnabled("is_load_inter_call"))
                        RemoteFlags.setLoadInterCallMess(
                            RemoteFlags.isAdUnitEnabled("is_load_inter_call_mess"))
                        RemoteFlags.setLoadInterAutoMess(
                            RemoteFlags.isAdUnitEnabled("is_load_inter_auto_mess"))
                    }
                }

            }
        } else {
            // Offline, the ad flow is not awaited: the language screen opens at once, and the
            // fallback scheduled below later finds navigated set and does nothing.
            openLanguageScreen()
        }
        // Fallback navigation if nothing else has moved on yet
        scheduleTimeout(30000L)
    }

    /**
     * Does its locale and pref work before calling super.onCreate; IS_START_HOME_SCREEN is cleared
     * and IS_FROM_SPLASH set on every creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AppUtils.putBooleanPref(this@NTDViewSplashActivity, "IS_START_HOME_SCREEN", false)
        try {
            // Locale detection runs only while LANGUAGE_FIRST_DEFAULT_LOCALE is false; once it is
            // true, language stays English and the notice text is not set here.
            if (!AppUtils.getBooleanPref(
                    this@NTDViewSplashActivity,
                    "LANGUAGE_FIRST_DEFAULT_LOCALE",
                    false
                )
            ) {
                // Reads the first locale of the system configuration, not the app's, through
                // Locale.toString, which gives forms like en_US or, for a language-only locale,
                // just en.
                language = Resources.getSystem().configuration.locales[0].toString()
                language = when {
                    // The first eight checks need an underscore, so a language-only locale such as
                    // fr does not match fr_ and falls to English; from tr onward only the prefix
                    // counts, so tr and tr_TR both give Turkish.
                    language.lowercase(Locale.ROOT).startsWith("in_") -> getString(R.string.indonesian)
                    language.lowercase(Locale.ROOT).startsWith("en_") -> getString(R.string.english)
                    language.lowercase(Locale.ROOT).startsWith("es_") -> getString(R.string.spanish)
                    language.lowercase(Locale.ROOT).startsWith("fr_") -> getString(R.string.french)
                    language.lowercase(Locale.ROOT).startsWith("pt_") -> getString(R.string.portuguese)
                    language.lowercase(Locale.ROOT).startsWith("hi_") -> getString(R.string.hindi)
                    language.lowercase(Locale.ROOT).startsWith("de_") -> getString(R.string.german)
                    language.lowercase(Locale.ROOT).startsWith("ar_") -> getString(R.string.arabic)
                    language.lowercase(Locale.ROOT).startsWith("tr") -> getString(R.string.turkish)
                    language.lowercase(Locale.ROOT).startsWith("ko") -> getString(R.string.korean)
                    language.lowercase(Locale.ROOT).startsWith("ja") -> getString(R.string.japanese)
                    language.lowercase(Locale.ROOT).startsWith("ru") -> getString(R.string.russian)
                    language.lowercase(Locale.ROOT).startsWith("zh") -> getString(R.string.chinese)
                    language.lowercase(Locale.ROOT).startsWith("bn") -> getString(R.string.bengali)

                    else -> getString(R.string.english)
                }

                // Compares against the same string resources used above; Indonesian and English
                // have no branch, so in_ID gives Indonesian as the language but the English
                // notice.
                binding.tvAdNotice.text = when {
                    language == getString(R.string.spanish) ->
                        "Esta acción puede contener anuncios."

                    language == getString(R.string.french) ->
                        "Cette action peut contenir des annonces"

                    language == getString(R.string.hindi) ->
                        "इस क्रिया में विज्ञापन शामिल हो सकते हैं"

                    language == getString(R.string.portuguese) ->
                        "Esta ação pode conter anúncios"

                    language == getString(R.string.arabic) ->
                        "قد يحتوي هذا الإجراء على إعلانات"

                    language == getString(R.string.german) ->
                        "Diese Aktion kann Werbung enthalten"

                    language == getString(R.string.turkish) ->
                        "Bu eylem reklam içerebilir"

                    language == getString(R.string.korean) ->
                        "이 작업에는 광고가 포함될 수 있습니다."

                    language == getString(R.string.japanese) ->
                        "このアクションには広告が含まれる可能性があります"

                    language == getString(R.string.chinese) ->
                        "此操作可能包含广告"

                    language == getString(R.string.russian) ->
                        "Это действие может содержать рекламу"

                    language == getString(R.string.bengali) ->
                        "এই কর্মে বিজ্ঞাপন থাকতে পারে"
                    else -> "This action may contain advertising"

                }

            }

        } catch (e: Exception) {
            // Any exception in the locale lookup or the notice update resets both to English.
            language = getString(R.string.english)
            binding.tvAdNotice.text = "This action may contain advertising"
        }
        AppUtils.putBooleanPref(this@NTDViewSplashActivity, "IS_FROM_SPLASH", true)
        super.onCreate(savedInstanceState)
    }

    private fun scheduleTimeout(timeoutMillis: Long) {
        // Exceptions from posting are swallowed, so a failed post leaves no fallback.
        try {
            timeoutHandler.postDelayed({
                // Checking navigated here only skips the call; openLanguageScreen checks it again
                // itself.
                if (!navigated) {
                    openLanguageScreen()
                }
            }, timeoutMillis)
        } catch (e: Exception) {

        }
    }

    private fun loadInterstitialAd() {
        interstitialCallback = object : InterstitialAdCallback() {
            // The only way the ad flow leads on to the language screen; super.onNextAction runs
            // first.
            override fun onNextAction() {
                super.onNextAction()
                openLanguageScreen()
            }
        }
        // Loads with the inter_splash ad unit string, and results come back through
        // interstitialCallback.
        AdConfigProvider.getInstance().loadSplashInterstitial(
            this,
            getString(R.string.inter_splash),
            2000L,
            interstitialCallback
        )
    }

    private fun openLanguageScreen() {
        if (navigated) return
        navigated = true
        AppUtils.putBooleanPref(this, "LANGUAGE_SETTING", false)
        AppUtils.startActivityFromContext(this, NTDViewLanguageActivity::class.java)
        // Finishing removes the splash from the back stack, so Back from the language screen does
        // not return here; it also leads to onDestroy, which cancels the fallback.
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Hands the provider the stored callback on every resume, so a resume can also end in
        // onNextAction and from there in openLanguageScreen.
        AdConfigProvider.getInstance().onSplashResume(this, interstitialCallback, 1000)
    }

    override fun onStop() {
        super.onStop()
        try {
            // Release runs on every stop, even when the activity is only hidden, and any exception
            // it throws is ignored.
            AdConfigProvider.getInstance().release()
        } catch (_: Exception) {
        }
    }

    override fun onDestroy() {
        // Passing null removes every pending callback and message, including the 30-second
        // fallback, so it cannot start the language screen after the activity is destroyed.
        timeoutHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
