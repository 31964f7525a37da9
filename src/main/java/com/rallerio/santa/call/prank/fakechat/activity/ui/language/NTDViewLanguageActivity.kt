/*
 * Shows a list of fifteen languages, stores the user's choice in preferences, then opens
 * onboarding or the main screen. initViews builds the list and picks a starting language from the
 * stored preference or the device locale. It moves that language to index 3 and binds the adapter.
 * The IS_FROM_SPLASH preference selects a first-run variant (no back button, tick disabled until a
 * pick) or a settings variant. The adapter callback updates selectedLanguage and the header texts,
 * but the preference is written only when the tick is pressed. In the first run, native ads load
 * below the button and a second ad is cached for display after a selection; the settings variant
 * shows a shimmer placeholder and then a shared ad from NativeAdHolder.
 */
package com.rallerio.santa.call.prank.fakechat.activity.ui.language

import app.adapter.LanguageAdapter
import android.content.Intent
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback.AdCallback
import app.ui.base.BaseActivity
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.AdConfigProvider
import com.nlbn.ads.util.AdConsentChecker
import com.nlbn.ads.util.AdTracker
import com.santa.clause.christmas.videocall.prankcall.R
import com.rallerio.santa.call.prank.fakechat.activity.ui.main.NTDViewMainActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.onboarding.NTDViewOnBoardingActivity
import app.binding.ActivityLanguageBinding
import config.AdSettings
import app.ads.InterstitialAdManager
import app.ads.NativeAdHolder
import app.ads.NetworkChecker
import app.ads.StringIntListener
import kotlinx.coroutines.launch
import app.model.Language
import app.util.AppUtils

class NTDViewLanguageActivity : BaseActivity<ActivityLanguageBinding>(ActivityLanguageBinding::inflate) {

    /**
     * Filled once in setupLanguages in a fixed order, then reordered by detectDeviceLanguage
     * before setupRecyclerView passes it to the adapter, so the order here is the order on screen.
     */
    private var languageList = mutableListOf<Language>()
    private val languageAdapter: LanguageAdapter by lazy { LanguageAdapter() }
    /**
     * Holds the raw locale string only briefly, then the display name it maps to; it is used only
     * as the value stored when no language has been saved yet.
     */
    private var defaultLanguage: String = ""
    /**
     * Assigned in detectDeviceLanguage, which runs inside initViews before setupListeners
     * registers the tick and adapter callbacks that read it.
     */
    private lateinit var selectedLanguage: String
    /**
     * Ad preloaded by loadNativeAdForSelection; null until it loads, and reset to null on failure
     * or close, which makes the next selection start a fresh load.
     */
    private var nativeAd: NativeAd? = null

    /**
     * If anything here throws, the catch drops the exception and the RecyclerView is left without
     * an adapter.
     */
    private fun setupRecyclerView() {
        try {
            binding.recyclerView.apply {
                layoutManager = LinearLayoutManager(this@NTDViewLanguageActivity, LinearLayoutManager.VERTICAL, false)
                if (AppUtils.getStringPref(
                        this@NTDViewLanguageActivity, "preference_selected_language", ""
                    ).toString().isEmpty()
                ) {
                    languageAdapter.setData(languageList, -1)

                } else {
                    languageAdapter.setData(languageList, -1)
                }
                if (!AppUtils.getBooleanPref(
                        this@NTDViewLanguageActivity, "IS_FROM_SPLASH", false
                    )
                ) {
                    // Outside the splash flow, position 3 is preselected, which is where
                    // detectDeviceLanguage moved the stored language. Both branches above pass -1,
                    // meaning no selection.
                    languageAdapter.setData(languageList, 3)
                }
                // The adapter is attached only after setData, so the first layout pass already has
                // the list and the selection index.
                adapter = languageAdapter
            }
        } catch (e: Exception) {
        }
    }

    override fun initViews() {
        setupLanguages()
        setupListeners()
    }

    /**
     * With ads enabled, back goes through showExitDialog with three lambdas: one runs
     * handleBackPress, and the other two hide or show the nativeAds container. Otherwise the
     * default back handling closes the screen at once.
     */
    override fun onBackPressed() {
        if (AdConfigProvider.getInstance().isAdsEnabled()) {
            showExitDialog(this,
                blockTry = {
                    handleBackPress()
                },
                blockOffAds = { AppUtils.setGone(binding.nativeAds) },
                blockOnAds = { AppUtils.setVisible(binding.nativeAds) })

        } else {
            super.onBackPressed()
        }
    }

    /**
     * Either shows the back interstitial and closes in its completion lambda, or closes right
     * away; calling super here bypasses this class's onBackPressed, so the dialog is not shown
     * again.
     */
    private fun handleBackPress() {
        if (shouldShowExitAd()) {
            InterstitialAdManager.showBackAdThenNext(this) {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * All five checks must pass. Because && stops at the first false, the stored ad lookup and the
     * interval check run only after config, consent and network allow it.
     */
    private fun shouldShowExitAd(): Boolean {
        return AdSettings.isExitEnabled() &&
                AdConsentChecker.getInstance(this).canRequestAds() &&
                AppUtils.isNetworkAvailable(this) &&
                InterstitialAdManager.getBackAd() != null &&
                AppUtils.isInterSpaceElapsed(this)
    }

    /**
     * Preloads the ad that goes with a selection. With false (first-run setup) it only caches the
     * ad; with true (a pick made while nothing was cached) it also shows it once loaded. If a gate
     * fails, the cache is cleared so the next pick tries again.
     */
    private fun loadNativeAdForSelection(showImmediately: Boolean) {
        if (NetworkChecker.isConnected(this) && AdConsentChecker.getInstance(this).canRequestAds() && AdSettings.isLanguageNativeEnabled()) {
            AdConfigProvider.getInstance().loadNativeAd(this,
                getString(R.string.native_language_select),
                object : AdCallback() {

                    override fun onAdFailed() {
                        super.onAdFailed()
                        setNativeAd(null)
                    }

                    override fun onAdClosed() {
                        super.onAdClosed()
                        setNativeAd(null)
                    }

                    override fun onAdLoaded(ad: NativeAd) {
                        setNativeAd(ad)
                        if (showImmediately) {
                            showNativeAdBelowButton()
                        }
                    }
                })
        } else {
            nativeAd = null
        }
    }



    /**
     * Settings-variant path. The shimmer layout goes in first as a placeholder and stays until
     * replaced. A ready ad from NativeAdHolder replaces it at once; otherwise showAllAds runs in
     * lifecycleScope, which cancels it if the activity is destroyed.
     */
    private fun showLoadingNativeAd() {
        binding.nativeAds.removeAllViews()
        val inflatedLayout = LayoutInflater.from(this)
            .inflate(R.layout.loading_native_ads_media_right, null) as ShimmerFrameLayout
        binding.nativeAds.addView(inflatedLayout)
        if (AdConsentChecker.getInstance(this).canRequestAds() && AppUtils.isNetworkAvailable(this) && AdSettings.isNativeEnabled()) {
            val nativeAd = NativeAdHolder.getAllAd()
            if (nativeAd != null) {
                val adLayout = if (AdConfigProvider.getInstance().isAdsEnabled()) {
                    R.layout.native_ads_media_right_full
                } else {
                    R.layout.native_ads_media_right
                }
                val adView = LayoutInflater.from(this).inflate(adLayout, null) as NativeAdView

                binding.nativeAds.removeAllViews()
                binding.nativeAds.addView(adView)
                AdConfigProvider.getInstance().populateNativeAdView(nativeAd, adView)
            } else {
                lifecycleScope.launch {
                    NativeAdHolder.showAllAds(
                        this@NTDViewLanguageActivity,
                        binding.nativeAds,
                        binding.ivBack,
                        binding.ivTick
                    )
                }
            }
        } else {
            AppUtils.setGone(binding.nativeAds)
            binding.nativeAds.removeAllViews()
        }
    }

    /**
     * First-run path. Loads an ad straight into nativeAds without caching it. On a failed load, an
     * exception from the load call, or a failed gate, the container is emptied but not hidden.
     */
    private fun loadNativeAdBelowButton() {
        if (AdConsentChecker.getInstance(this).canRequestAds() && NetworkChecker.isConnected(this) && AdSettings.isBelowButtonEnabled()) {
            try {
                AdConfigProvider.getInstance().loadNativeAd(
                    this,
                    getString(R.string.native_language),
                    object : AdCallback() {

                        override fun onAdFailed() {
                            binding.nativeAds.removeAllViews()
                        }

                        override fun onAdLoaded(ad: NativeAd) {
                            val adLayout = if (AdConfigProvider.getInstance()
                                    .isAdsEnabled()
                            ) R.layout.native_ads_below_button_full else R.layout.native_ads_below_button
                            val adView = LayoutInflater.from(this@NTDViewLanguageActivity)
                                .inflate(adLayout, null) as NativeAdView
                            binding.nativeAds.removeAllViews()
                            binding.nativeAds.addView(adView)
                            AdConfigProvider.getInstance().populateNativeAdView(ad, adView)
                        }
                    })
            } catch (e: Exception) {
                binding.nativeAds.removeAllViews()
            }
        } else {
            binding.nativeAds.removeAllViews()
        }
    }

    /**
     * Puts the cached nativeAd on screen; when it is null nothing changes and the container keeps
     * its current content. A failed gate hides and empties the container.
     */
    private fun showNativeAdBelowButton() {
        if (AdSettings.isLanguageNativeEnabled() && AdConsentChecker.getInstance(this).canRequestAds() && AppUtils.isNetworkAvailable(this)) {
            nativeAd?.let {
                val adLayout = if (AdConfigProvider.getInstance().isAdsEnabled()) {
                    R.layout.native_ads_below_button_full
                } else {
                    R.layout.native_ads_below_button
                }
                val adView = LayoutInflater.from(this).inflate(adLayout, null) as NativeAdView
                binding.nativeAds.removeAllViews()
                binding.nativeAds.addView(adView)
                AdConfigProvider.getInstance().populateNativeAdView(it, adView)
            }
        } else {
            AppUtils.setGone(binding.nativeAds)
            binding.nativeAds.removeAllViews()
        }
    }

    /**
     * Must run after languageList is filled, because it looks entries up by display name.
     */
    private fun detectDeviceLanguage() {
        try {
            // Locale.toString gives forms such as es_ES or pt_BR, which the checks below match
            // after lowercasing.
            defaultLanguage = Resources.getSystem().configuration.locales.get(0).toString()
            // Map the device locale to the display name of a supported language
            defaultLanguage = when {
                defaultLanguage.lowercase().contains("in_") -> getString(R.string.indonesian)
                defaultLanguage.lowercase().contains("es_") -> getString(R.string.spanish)
                defaultLanguage.lowercase().contains("fr_") -> getString(R.string.french)
                // The pt_br check must come before pt_, since pt_br also contains pt_. For
                // example, pt_BR resolves to Brazil and pt_PT to Portuguese.
                defaultLanguage.lowercase().contains("pt_br") -> getString(R.string.brazil)
                defaultLanguage.lowercase().contains("pt_") -> getString(R.string.portuguese)
                defaultLanguage.lowercase().contains("hi_") -> getString(R.string.hindi)
                defaultLanguage.lowercase().contains("de_") -> getString(R.string.german)
                defaultLanguage.lowercase().contains("ar_") -> getString(R.string.arabic)
                // From here on the patterns have no underscore, so the code may appear anywhere in
                // the string; for example, both ja_JP and plain ja reach Japanese.
                defaultLanguage.lowercase().contains("tr") -> getString(R.string.turkish)
                defaultLanguage.lowercase().contains("ja") -> getString(R.string.japanese)
                defaultLanguage.lowercase().contains("ko") -> getString(R.string.korean)
                defaultLanguage.lowercase().contains("bn") -> getString(R.string.bengali)
                defaultLanguage.lowercase().contains("zh") -> getString(R.string.chinese)
                defaultLanguage.lowercase().contains("ru") -> getString(R.string.russian)
                else -> getString(R.string.english)
            }
        } catch (e: Exception) {
            // Any failure while reading the locale falls back to English.
            defaultLanguage = getString(R.string.english)

        }

        // The device language is stored only when nothing is stored yet, so a language saved
        // earlier takes precedence over the device locale on later visits.
        if (AppUtils.getStringPref(
                this, "preference_selected_language", ""
            ).toString().isEmpty()
        ) {
            AppUtils.putStringPref(this, "preference_selected_language", defaultLanguage)
        }
        selectedLanguage = AppUtils.getStringPref(
            this, "preference_selected_language", ""
        ).toString()

        updateLanguageTexts(selectedLanguage)



        // The lookup compares display names, so it relies on getString giving the same text here
        // and in setupLanguages; -1 means no match, and the list keeps its order.
        val defaultIndex = languageList.indexOfFirst { it.name == selectedLanguage }
        Log.d("iiiiiistringLanguage", selectedLanguage)
        Log.d("iiiiiilanguageDefaultDevice", defaultLanguage)
        // Move the selected language to the fourth position of the list
        if (defaultIndex >= 0) {
            val defaultLang = languageList.removeAt(defaultIndex)
            // The list has fifteen entries, so index 3 always exists after the removal. For
            // example, Spanish taken from index 1 yields English, French, Hindi, Spanish, and so
            // on. indexOfFirst moves only the first entry whose name matches.
            languageList.add(3, defaultLang)
        }


    }

    /**
     * The texts are literals, so they appear in the picked language whatever the app's current
     * locale is. A name with no branch leaves both texts as they were.
     */
    private fun updateLanguageTexts(lang: String) {
        when (lang) {
            getString(R.string.english) -> {
                binding.tvTitleStart.text = "Language"
                binding.tvContent.text = "Please select language to continue"
            }

            getString(R.string.french) -> {
                binding.tvTitleStart.text = "Langue"
                binding.tvContent.text = "Veuillez sélectionner la langue pour continuer"
            }

            getString(R.string.hindi) -> {
                binding.tvTitleStart.text = "भाषा"
                binding.tvContent.text = "कृपया जारी रखने के लिए भाषा चुनें"
            }

            getString(R.string.brazil) -> {
                binding.tvTitleStart.text = "Linguagem"
                binding.tvContent.text = "Selecione o idioma para continuar"
            }

            getString(R.string.spanish) -> {
                binding.tvTitleStart.text = "Idioma"
                binding.tvContent.text = "Por favor seleccione el idioma para continuar"
            }

            getString(R.string.german) -> {
                binding.tvTitleStart.text = "Sprache"
                binding.tvContent.text = "Bitte wählen Sie die Sprache aus, um fortzufahren"
            }

            getString(R.string.arabic) -> {
                binding.tvTitleStart.text = "لغة"
                binding.tvContent.text = "الرجاء تحديد اللغة للمتابعة"
            }

            getString(R.string.turkish) -> {
                binding.tvTitleStart.text = "Dil"
                binding.tvContent.text = "Devam etmek için lütfen dili seçin"
            }

            getString(R.string.korean) -> {
                binding.tvTitleStart.text = "언어"
                binding.tvContent.text = "계속하려면 언어를 선택하세요."
            }

            getString(R.string.japanese) -> {
                binding.tvTitleStart.text = "言語"
                binding.tvContent.text = "続行するには言語を選択してください"
            }

            getString(R.string.russian) -> {
                binding.tvTitleStart.text = "Язык"
                binding.tvContent.text = "Пожалуйста, выберите язык, чтобы продолжить"
            }

            getString(R.string.chinese) -> {
                binding.tvTitleStart.text = "语言"
                binding.tvContent.text = "请选择语言以继续"
            }

            getString(R.string.bengali) -> {
                binding.tvTitleStart.text = "ভাষা"
                binding.tvContent.text = "চালিয়ে যেতে ভাষা নির্বাচন করুন"
            }

            // Uses the same texts as the Brazil branch.
            getString(R.string.portuguese) -> {
                binding.tvTitleStart.text = "Linguagem"
                binding.tvContent.text = "Selecione o idioma para continuar"
            }

            getString(R.string.indonesian) -> {
                binding.tvTitleStart.text = "Bahasa"
                binding.tvContent.text = "Silakan pilih bahasa untuk melanjutkan"
            }


        }
    }

    /**
     * The fifteen entries give the base order, and detectDeviceLanguage then moves one of them to
     * index 3. The third argument is a language code; Brazil's is pt-rBR rather than a plain
     * two-letter code.
     */
    private fun setupLanguages() {
        languageList.add(
            Language(
                R.drawable.ic_english, getString(R.string.english), "en"
            )
        )
        languageList.add(
            Language(
                R.drawable.ic_spanish, getString(R.string.spanish), "es"
            )
        )
        languageList.add(
            Language(
                R.drawable.ic_france, getString(R.string.french), "fr"
            )
        )
        languageList.add(
            Language(
                R.drawable.ic_india, getString(R.string.hindi), "hi"
            )
        )
        languageList.add(
            Language(
                R.drawable.ic_portugal, getString(R.string.portuguese), "pt"
            )
        )
        languageList.add(Language(R.drawable.ic_brazil, getString(R.string.brazil), "pt-rBR"))
        languageList.add(Language(R.drawable.ic_lang_ja, getString(R.string.japanese), "ja"))
        languageList.add(Language(R.drawable.ic_lang_de, getString(R.string.german), "de"))
        languageList.add(Language(R.drawable.ic_lang_chinese, getString(R.string.chinese), "zh"))

        languageList.add(Language(R.drawable.ic_lang_ar, getString(R.string.arabic), "ar"))
        languageList.add(Language(R.drawable.ic_lang_be, getString(R.string.bengali), "bn"))
        languageList.add(Language(R.drawable.ic_lang_ru, getString(R.string.russian), "ru"))
        languageList.add(Language(R.drawable.ic_turkey, getString(R.string.turkish), "tr"))
        languageList.add(Language(R.drawable.ic_lang_ko, getString(R.string.korean), "ko"))
        languageList.add(
            Language(
                R.drawable.ic_indonesia, getString(R.string.indonesian), "in"
            )
        )


        // Must run after the list is filled and before setupRecyclerView, which passes the
        // reordered list to the adapter.
        detectDeviceLanguage()






        setupRecyclerView()

        // First-run variant: the tick starts dimmed and disabled, and only the adapter callback
        // enables it, so a row must be picked before continuing.
        if (AppUtils.getBooleanPref(this, "IS_FROM_SPLASH", false)) {
            AppUtils.setVisible(binding.tvTitleStart)
            AppUtils.setGone(binding.ivBack)
            AppUtils.setGone(binding.tvTitle)
            AppUtils.setVisible(binding.tvContent)
            binding.ivTick.alpha = 0.2f

            binding.ivTick.isEnabled = false
        } else {
            languageAdapter.stopLoading()
            AppUtils.setGone(binding.tvTitleStart)
            AppUtils.setVisible(binding.ivBack)
            AppUtils.setVisible(binding.tvTitle)
            AppUtils.setGone(binding.tvContent)
        }

        // Posts logVisibilityCheck to the main thread after 3000 ms; all it does is write a log
        // line.
        scheduleVisibilityCheck(3000)

        // Reads the same flag as above, and nothing in between writes it, so both branches agree.
        if (AppUtils.getBooleanPref(this, "IS_FROM_SPLASH", false)) {
            loadNativeAdBelowButton()
            loadNativeAdForSelection(false)
        } else {
            showLoadingNativeAd()
        }

    }

    private fun setupListeners() {
        AppUtils.setDebouncedClickListener(binding.ivTick, 500) {
            AppUtils.shakeHorizontally(binding.ivTick, 300)
            // The flag is read before the next line resets it; reading it afterwards would always
            // route to the main screen.
            val checkIsFromSplash =
                AppUtils.getBooleanPref(this@NTDViewLanguageActivity, "IS_FROM_SPLASH", false)
            AppUtils.putBooleanPref(this@NTDViewLanguageActivity, "IS_FROM_SPLASH", false)
            // The choice is saved only here. Picking a row and leaving without the tick keeps the
            // stored language unchanged.
            AppUtils.putStringPref(
                this@NTDViewLanguageActivity, "preference_selected_language", selectedLanguage
            )
            AppUtils.putBooleanPref(this@NTDViewLanguageActivity, "LANGUAGE_FIRST", true)

            // First run goes to onboarding and closes only this screen. The settings path opens
            // the main screen, and finishAffinity also finishes the activities beneath this one in
            // the task.
            if (checkIsFromSplash) {
                startActivity(Intent(this@NTDViewLanguageActivity, NTDViewOnBoardingActivity::class.java))
                finish()
            } else {
                startActivity(Intent(this@NTDViewLanguageActivity, NTDViewMainActivity::class.java))
                finishAffinity()
            }
        }
        binding.ivBack.setOnClickListener(::onBackClicked)
        // The adapter calls this with a language name and the row index, which is passed back to
        // setSelectedPosition.
        languageAdapter.setCallback(object : StringIntListener {
            override fun onEvent(language: String, value: Int) {
                selectedLanguage = language
                languageAdapter.stopLoading()
                languageAdapter.setSelectedPosition(value)
                binding.ivTick.alpha = 1.0f
                binding.ivTick.isEnabled = true

                AppUtils.putBooleanPref(
                    this@NTDViewLanguageActivity, "LANGUAGE_FIRST_DEFAULT_LOCALE", true
                )



                // Only the first-run variant shows a selection ad: a cached ad appears at once,
                // otherwise one is loaded and shown when it arrives.
                if (AppUtils.getBooleanPref(this@NTDViewLanguageActivity, "IS_FROM_SPLASH", false)) {
                    if (getNativeAd() == null) {
                        loadNativeAdForSelection(true)
                    } else {
                        showNativeAdBelowButton()
                    }
                }

                updateLanguageTexts(selectedLanguage)

            }

        })
    }

    private fun onBackClicked(view: View) {
        AppUtils.shakeHorizontally(binding.ivBack, 300)
        onBackPressed()
    }

    /**
     * Read by the selection callback to choose between showing the cached ad and loading a new
     * one.
     */
    fun getNativeAd(): NativeAd? {
        return nativeAd
    }

    /**
     * Called from the ad callbacks in loadNativeAdForSelection to fill or clear the cache.
     */
    fun setNativeAd(ad: NativeAd?) {
        nativeAd = ad
    }

    /**
     * Resume ads are first enabled for this class, then disabled when CALLING_CALLING is set, so
     * the later call decides.
     */
    override fun onResume() {
        super.onResume()
        AdTracker.getInstance().enableResumeAd(NTDViewLanguageActivity::class.java)
        if (AppUtils.getBooleanPref(this, "CALLING_CALLING", false)) {
            AdTracker.getInstance().disableResumeAd(NTDViewLanguageActivity::class.java)
        }
    }


    /**
     * Any exception from posting is logged under autoTransitionAfter and then dropped.
     */
    private fun scheduleVisibilityCheck(delay: Long) {
        try {

            Handler(Looper.getMainLooper()).postDelayed({
                logVisibilityCheck()
            }, delay)
        } catch (e: Exception) {
            Log.d("autoTransitionAfter", e.toString())
        }

    }

    private fun logVisibilityCheck() {
        Log.d("autoVisibleCheck", "Function running...")
    }


}
