/*
 * Shows a two-column grid of fake-message styles, with native ad slots mixed in, and sends a tap
 * on a style to that style's screen, possibly after an interstitial ad. initViews first preloads
 * the theme and back interstitials. It then fills menuItems and the label-to-handler map before
 * setupList hands both to the adapter, so that order is required. A tap's label is looked up in
 * the map, and the matching handler calls navigateTo, which may show the theme interstitial and
 * then opens the target screen. When ads are enabled, pressing back opens an exit dialog;
 * confirming runs handleBackPress, which may show the back interstitial before leaving.
 */
package com.rallerio.santa.call.prank.fakechat.activity.ui.fake

import app.ads.InterstitialAdManager
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import banner.BannerAd
import app.ui.base.BaseBindingActivity
import com.nlbn.ads.util.AdConfigProvider
import com.nlbn.ads.util.AdConsentChecker
import com.nlbn.ads.util.AdTracker
import com.santa.clause.christmas.videocall.prankcall.R
import app.binding.FakeMessageBinding
import app.content.RemoteFlags
import kotlinx.coroutines.launch
import app.util.AppUtils
import app.adapter.FakeMessageAdapter
import app.adapter.MoreFakeMessageItem

class NTDViewMoreFakeMessageActivity : BaseBindingActivity<FakeMessageBinding>(FakeMessageBinding::inflate) {

    private var adapter: FakeMessageAdapter? = null
    /**
     * Keys are the localized labels of the non-ad items. It is lateinit and assigned in
     * loadMenuItems, so it must be filled before any click reaches setupList's listener.
     */
    private lateinit var map: Map<String, () -> Unit>
    /**
     * Insertion order is grid order. With all three native flags on there are 12 items: iPhone,
     * Android, Message, ad1, WhatsApp, Instagram, ad2, TikTok, Twitter, Telegram, Skype, ad3. With
     * none on there are 9.
     */
    private var menuItems: MutableList<MoreFakeMessageItem> = ArrayList()

    override fun initViews() {
        // Loads only when the flag, ad consent and network all allow it, and only if no theme ad
        // is already held, so reopening the screen does not load twice.
        if (RemoteFlags.getLoadInterTheme() && AdConsentChecker.getInstance(this).canRequestAds() && AppUtils.isNetworkAvailable(this@NTDViewMoreFakeMessageActivity)) {
            if (InterstitialAdManager.getThemeAd() == null) {
                InterstitialAdManager.loadThemeAd(this@NTDViewMoreFakeMessageActivity)
            }
        }
        if (RemoteFlags.getLoadInterBack() && AdConsentChecker.getInstance(this).canRequestAds() && AppUtils.isNetworkAvailable(this@NTDViewMoreFakeMessageActivity)) {
            if (InterstitialAdManager.getBackAd() == null) {
                InterstitialAdManager.loadBackAd(this@NTDViewMoreFakeMessageActivity)
            }
        }

        // Unlike the interstitial checks, this one looks only at consent and network and reads no
        // remote flag.
        if (isAdReady()) {
            AdConfigProvider.getInstance().showRewardLoading(this@NTDViewMoreFakeMessageActivity, getString(R.string.reward_template))
        }

        loadMenuItems()
        setupList()
        lifecycleScope.launch {
            // The banner is loaded 100 ms later on the main thread, after the list has been set
            // up.
            Handler(Looper.getMainLooper()).postDelayed({
                updateBanner()
            }, 100)
        }
        setupClickListeners()

    }

    override fun onBackPressed() {
        if (AdConfigProvider.getInstance().isAdsEnabled()) {
            // Visibility is captured before the dialog hides these views, so the restore callback
            // shows again only what was visible; the list itself is always shown again.
            val dividerShown = binding.divider.visibility == View.VISIBLE
            val bannerShown = binding.bannerContainer.visibility == View.VISIBLE
            // The first callback runs handleBackPress, the second hides the list, divider and
            // banner, and the third restores them.
            showExitDialog(this@NTDViewMoreFakeMessageActivity, {
                handleBackPress()
            }, {
                binding.recyclerView.let { AppUtils.setGone(it) }
                AppUtils.setGone(binding.divider)
                AppUtils.setGone(binding.bannerContainer)
            }, {
                binding.recyclerView.let { AppUtils.setVisible(it) }
                if (dividerShown) AppUtils.setVisible(binding.divider)
                if (bannerShown) AppUtils.setVisible(binding.bannerContainer)
            })
        } else {
            super.onBackPressed()
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Redraws all items when the user comes back from another screen.
        adapter?.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        // The resume ad is re-enabled on every resume, then turned off again whenever the stored
        // "CALLING_CALLING" preference is true.
        AdTracker.getInstance().enableResumeAd(NTDViewMoreFakeMessageActivity::class.java)
        if (AppUtils.getBooleanPref(this@NTDViewMoreFakeMessageActivity,"CALLING_CALLING",false)){
            AdTracker.getInstance().disableResumeAd(NTDViewMoreFakeMessageActivity::class.java)
        }
    }

    private fun loadMenuItems() {

        menuItems.add(MoreFakeMessageItem(R.drawable.background_iphone, getString(R.string.iphone)))
        menuItems.add(MoreFakeMessageItem(R.drawable.background_android, getString(R.string.android)))
        menuItems.add(MoreFakeMessageItem(R.drawable.background_message, getString(R.string.message)))
        // Native ad slots are placeholder items without an icon
        if (RemoteFlags.getLoadNativeMess1() && AppUtils.isNetworkAvailable(this@NTDViewMoreFakeMessageActivity) && AdConsentChecker.getInstance(this).canRequestAds()) {
            menuItems.add(MoreFakeMessageItem(0, "ads_native_1"))
        }
        menuItems.add(MoreFakeMessageItem(R.drawable.background_whatsapp, getString(R.string.whatsapp)))
        menuItems.add(MoreFakeMessageItem(R.drawable.background_instagram, getString(R.string.instagram)))
        if (RemoteFlags.getLoadNativeMess2() && AppUtils.isNetworkAvailable(this@NTDViewMoreFakeMessageActivity) && AdConsentChecker.getInstance(this).canRequestAds()) {
            menuItems.add(MoreFakeMessageItem(0, "ads_native_2"))
        }
        menuItems.add(MoreFakeMessageItem(R.drawable.background_tiktok, getString(R.string.tiktok)))
        menuItems.add(MoreFakeMessageItem(R.drawable.background_twitter, getString(R.string.twitter)))
        menuItems.add(MoreFakeMessageItem(R.drawable.background_telegram, getString(R.string.telegram)))
        menuItems.add(MoreFakeMessageItem(R.drawable.background_skype, getString(R.string.skype)))

        if (RemoteFlags.getLoadNativeMess3() && AppUtils.isNetworkAvailable(this@NTDViewMoreFakeMessageActivity) && AdConsentChecker.getInstance(this).canRequestAds()) {
            menuItems.add(MoreFakeMessageItem(0, "ads_native_3"))
        }
        // Keys come from the same getString calls used for the item labels, so an adapter
        // callback's name matches exactly.
        map = mapOf(
            getString(R.string.iphone) to ::handleIosClick,
            getString(R.string.android) to ::handleAndroidClick,
            getString(R.string.message) to ::handleMessageClick,
            getString(R.string.whatsapp) to ::handleWhatsappClick,
            getString(R.string.instagram) to ::handleInstagramClick,
            getString(R.string.tiktok) to ::handleTiktokClick,
            getString(R.string.twitter) to ::handleTwitterClick,
            getString(R.string.telegram) to ::handleTelegramClick,
            getString(R.string.skype) to ::handleSkypeClick
        )
    }

    private fun setupList() {
        adapter = FakeMessageAdapter(menuItems, object : FakeMessageAdapter.OnMessageClickListener {
            override fun onMessageClick(name: String) {
                // A name with no handler, such as an ad marker, is ignored because the safe call
                // skips invoke.
                map[name]?.invoke()
            }
        })

        // Two columns, so the 9 to 12 items fill 5 or 6 rows.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.recyclerView.adapter = adapter
    }

    private fun handleIosClick() {
        navigateTo(NTDViewFakeIphoneMessageActivity::class.java)
    }

    private fun handleAndroidClick() {
        navigateTo(NTDViewFakeAndroidMessageActivity::class.java)
    }

    private fun handleMessageClick() {
        navigateTo(NTDViewFakeMessengerActivity::class.java)
    }

    private fun handleWhatsappClick() {
        navigateTo(NTDViewFakeWhatsAppActivity::class.java)
    }

    private fun handleSkypeClick() {
        navigateTo(NTDViewFakeSkypeActivity::class.java)
    }

    private fun handleTwitterClick() {
        navigateTo(NTDViewFakeTwitterActivity::class.java)
    }

    private fun handleTelegramClick() {
        navigateTo(NTDViewFakeTelegramActivity::class.java)
    }

    private fun handleTiktokClick() {
        navigateTo(NTDViewFakeTiktokActivity::class.java)
    }

    private fun handleInstagramClick() {
        navigateTo(NTDViewFakeInstagramActivity::class.java)
    }

    private fun setupClickListeners() {
        binding.backButton.setOnClickListener {
            onBackPressed()
        }
    }

    private fun navigateTo(activityClass: Class<*>) {
        // When the "CALLING_CALLING" preference is true, no interstitial is shown and navigation
        // is immediate.
        if (!AppUtils.getBooleanPref(this@NTDViewMoreFakeMessageActivity,"CALLING_CALLING",false)) {
            if (isInterstitialReady()) {
                // Opening the screen is passed as the continuation, so navigation waits until the
                // ad flow is done.
                InterstitialAdManager.showThemeAdThenNext(this) {
                    openActivity(activityClass)
                }
            } else {
                openActivity(activityClass)
            }
        } else {
            openActivity(activityClass)

        }
    }

    private fun isAdReady(): Boolean {
        return AdConsentChecker.getInstance(this).canRequestAds() &&
                AppUtils.isNetworkAvailable(this)
    }

    private fun isInterstitialReady(): Boolean {
        // Adds a cached theme ad and the AppUtils.isInterSpaceElapsed spacing check on top of the
        // flag, consent and network checks used when preloading.
        return RemoteFlags.getLoadInterTheme() &&
                AdConsentChecker.getInstance(this).canRequestAds() &&
                AppUtils.isNetworkAvailable(this) &&
                InterstitialAdManager.getThemeAd() != null &&
                AppUtils.isInterSpaceElapsed(this)
    }

    /**
     * Despite its name, this checks the back interstitial, using the same conditions as
     * isInterstitialReady but with the back flag and back ad.
     */
    private fun isRewardReady(): Boolean {
        return RemoteFlags.getLoadInterBack() &&
                AdConsentChecker.getInstance(this).canRequestAds() &&
                AppUtils.isNetworkAvailable(this@NTDViewMoreFakeMessageActivity) &&
                InterstitialAdManager.getBackAd() != null &&
                AppUtils.isInterSpaceElapsed(this@NTDViewMoreFakeMessageActivity)
    }

    private fun handleBackPress() {
        if (isRewardReady()) {
            InterstitialAdManager.showBackAdThenNext(this) {
                // super.onBackPressed here runs the Activity's default back handling directly, so
                // the exit dialog is not shown again.
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    private fun openActivity(activityClass: Class<*>) {
        // Every target screen gets a bundle with "POPUP_BACK_TO_HOME" set to false.
        AppUtils.startActivityWithExtras(this, activityClass, AppUtils.createBundle(this@NTDViewMoreFakeMessageActivity,"POPUP_BACK_TO_HOME",false))
    }

    private fun updateBanner() {
        // All four conditions must hold; if any one fails, the else branch clears the banner.
        if (AppUtils.isNetworkAvailable(this@NTDViewMoreFakeMessageActivity) && AdConsentChecker.getInstance(
                this@NTDViewMoreFakeMessageActivity
            ).canRequestAds() && RemoteFlags.getLoadBannerCollapseList() && AdConfigProvider.getInstance().isAdsEnabled()) {
            AppUtils.setVisible(binding.bannerLayout)
            AppUtils.setVisible(binding.divider)
            val bannerConfig = BannerAd.BannerConfig().apply {
                id = getString(R.string.banner_collapse_list)
                bannerType = BannerAd.BannerType.CollapsibleBottom
            }
            // The collapsible bottom banner is loaded into the views with ids rl_banner and
            // include, found in the inflated layout.
            AdConfigProvider.getInstance().loadBanner(
                this@NTDViewMoreFakeMessageActivity,
                findViewById<ViewGroup>(R.id.rl_banner),
                findViewById<ViewGroup>(R.id.include),
                bannerConfig
            )

        } else {
            // Removes any banner views already added and hides the divider and container so no
            // empty space remains.
            binding.bannerLayout.removeAllViews()
            AppUtils.setGone(binding.divider)
            AppUtils.setGone(binding.bannerContainer)
        }
    }

}
