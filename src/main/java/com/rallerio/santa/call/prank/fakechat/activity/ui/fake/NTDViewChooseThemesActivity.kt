/*
 * Lets the user pick a call-screen theme from two tabs, phone themes and app themes, shown in a
 * two-column grid, and stores the choice under the "THEME" preference. initViews reads the saved
 * theme and wires the listeners. onResume then builds the grid for the current tab, which starts
 * empty, so the phone list shows first. selectedTheme is shared state: the load methods turn it
 * into a highlighted index, taps replace it, and the save button writes it back. The native ad
 * slot is refreshed on load, on each tab switch and on each theme tap.
 */
package com.rallerio.santa.call.prank.fakechat.activity.ui.fake

import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.ads.NativeAdHolder
import app.ads.OnThemeClickListener
import app.adapter.ThemeAdapter
import app.binding.ActivityChooseThemesBinding
import app.content.RemoteFlags
import model.ThemeItem
import prefs.AppPreferences
import app.util.AppUtils
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.AdConfigProvider
import com.nlbn.ads.util.AdConsentChecker
import com.nlbn.ads.util.AdTracker
import com.santa.clause.christmas.videocall.prankcall.R
import kotlinx.coroutines.launch

class NTDViewChooseThemesActivity :
    ChooseThemesHiltActivity<ActivityChooseThemesBinding>(ActivityChooseThemesBinding::inflate) {

    private var themes: MutableList<ThemeItem> = mutableListOf()

    /**
     * Holds a theme display name, not an index. It is matched against localized strings, so a name
     * that matches none of them highlights nothing.
     */
    private var selectedTheme: String = ""
    /**
     * Stays empty until a tab is tapped. onResume treats any value other than the app tab string
     * as the phone tab.
     */
    private var currentTab: String = ""
    private val themeAdapter by lazy { ThemeAdapter() }
    private fun loadAppThemes() {
        themes.clear()
        val appThemes = listOf(
            ThemeItem(getString(R.string.messenger), R.drawable.theme_messenger, false),
            ThemeItem(getString(R.string.whatsapp), R.drawable.theme_whatsapp, false)
        )
        // Reassigning the list keeps the click callback's themes[position] aligned with what the
        // adapter shows.
        this@NTDViewChooseThemesActivity.themes = appThemes.toMutableList()
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        themeAdapter.setThemes(themes, 0)
        // Indexes follow list order: messenger is 0 and whatsapp is 1. Any other name, such as the
        // default ios15 from the phone tab, gives -1.
        when(selectedTheme) {
            getString(R.string.messenger) -> {
                themeAdapter.setThemes(themes, 0)
            }
            getString(R.string.whatsapp) -> {
                themeAdapter.setThemes(themes, 1)
            }
            else -> {
                themeAdapter.setThemes(themes, -1)
            }
        }
        binding.recyclerView.adapter = themeAdapter
    }

    private fun loadPhoneThemes() {
        themes.clear()
        val phoneThemes = listOf(
            ThemeItem(getString(R.string.ios15), R.drawable.theme_ios15, false),
            ThemeItem(getString(R.string.ios17), R.drawable.theme_ios17, false),
            ThemeItem(getString(R.string.samsung), R.drawable.theme_samsung, false),
            ThemeItem(getString(R.string.realme), R.drawable.theme_realme, false)
        )
        this@NTDViewChooseThemesActivity.themes = phoneThemes.toMutableList()
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        // For example, a saved samsung theme maps to index 2, its place in phoneThemes.
        when(selectedTheme) {
            getString(R.string.ios15) -> {
                themeAdapter.setThemes(themes, 0)
            }
            getString(R.string.ios17) -> {
                themeAdapter.setThemes(themes, 1)
            }
            getString(R.string.samsung) -> {
                themeAdapter.setThemes(themes, 2)
            }
            getString(R.string.realme) -> {
                themeAdapter.setThemes(themes, 3)
            }
            else -> {
                themeAdapter.setThemes(themes, -1)
            }
        }
        binding.recyclerView.adapter = themeAdapter
    }

    private fun loadNativeAd() {
        // All three gates must pass: ad consent, network and the remote flag. Otherwise the
        // container is hidden and emptied.
        if (AdConsentChecker.getInstance(this).canRequestAds() && AppUtils.isNetworkAvailable(this) && RemoteFlags.getLoadNativeTheme()) {
            // A preloaded ad is shown at once. With none available, the run branch starts an
            // asynchronous load in lifecycleScope, which is cancelled when the activity is
            // destroyed.
            NativeAdHolder.getAllAd()?.let { nativeAd ->
                val layoutRes = if (AdConfigProvider.getInstance().isAdsEnabled()) {
                    R.layout.native_ads_media_right_full
                } else {
                    R.layout.native_ads_media_right
                }
                val adView =
                    LayoutInflater.from(this@NTDViewChooseThemesActivity).inflate(layoutRes, null) as NativeAdView
                // This method runs on every tab switch and theme tap, so old views are cleared
                // first to stop ad views from stacking.
                binding.nativeAds.removeAllViews()
                binding.nativeAds.addView(adView)
                AdConfigProvider.getInstance().populateNativeAdView(nativeAd, adView)
            } ?: run {
                // No preloaded ad available: load one into the container
                lifecycleScope.launch { NativeAdHolder.showAllAds(this@NTDViewChooseThemesActivity, binding.nativeAds) }
            }
        } else {
            AppUtils.setGone(binding.nativeAds)
            binding.nativeAds.removeAllViews()
        }
    }

    /**
     * Compares against the localized tab labels. Any other value only records currentTab and
     * refreshes the ad, leaving the grid unchanged.
     */
    private fun selectTab(tab: String) {
        currentTab = tab
        loadNativeAd()
        if (tab == getString(R.string.phone)) {
            binding.phoneText.setTextColor(ContextCompat.getColor(this, R.color.color_C62B2A))
            binding.appText.setTextColor(ContextCompat.getColor(this, R.color.color_797F96))
            AppUtils.setVisible(binding.vPhone)
            AppUtils.setGone(binding.vPhoneDis)
            AppUtils.setGone(binding.vApp)
            AppUtils.setVisible(binding.vAppDis)
            loadPhoneThemes()

        } else if (tab == getString(R.string.app)) {
            binding.phoneText.setTextColor(ContextCompat.getColor(this, R.color.color_797F96))
            binding.appText.setTextColor(ContextCompat.getColor(this, R.color.color_C62B2A))
            AppUtils.setGone(binding.vPhone)
            AppUtils.setVisible(binding.vPhoneDis)
            AppUtils.setVisible(binding.vApp )
            AppUtils.setGone(binding.vAppDis)
            loadAppThemes()
        }
    }

    private fun loadSavedTheme() {
        // Falls back to the ios15 name when nothing has been saved, so the phone tab first opens
        // with index 0 highlighted.
        selectedTheme = AppPreferences.getString(this, "THEME", getString(R.string.ios15)).toString()
        loadNativeAd()
    }

    private fun setupListeners() {
        binding.phoneTab.setOnClickListener {
            selectTab(getString(R.string.phone))
        }
        binding.appTab.setOnClickListener {
            selectTab(getString(R.string.app))
        }

        themeAdapter.setCallback(object : OnThemeClickListener {
            override fun onThemeClick(position: Int) {
                // Depends on themes being the same list last passed to the adapter, which both
                // load methods ensure by reassigning it.
                selectedTheme = themes[position].name
                themeAdapter.setSelected(position)
                loadNativeAd()
            }
        })

        binding.backButton.setOnClickListener { onBackPressed() }

        // The preference is written only here. The back button leaves without saving, so a tapped
        // theme is lost.
        binding.saveButton.setOnClickListener {
            AppPreferences.put(this, "THEME", selectedTheme)
            onBackPressed()
        }
    }

    override fun initViews() {
        loadSavedTheme()
        setupListeners()
    }

    override fun onResume() {
        super.onResume()
        // Rebuilding on every resume reapplies selectedTheme to whichever tab was last shown.
        if (currentTab == getString(R.string.app)) loadAppThemes() else loadPhoneThemes()
        AdTracker.getInstance().enableResumeAd(NTDViewChooseThemesActivity::class.java)
        // While the CALLING_CALLING preference is true, the resume ad that was just enabled is
        // disabled again for this screen.
        if (AppUtils.getBooleanPref(this, "CALLING_CALLING", false)) {
            AdTracker.getInstance().disableResumeAd(NTDViewChooseThemesActivity::class.java)
        }
    }
}
