/*
 * Runs a four-page onboarding carousel in a ViewPager2 and shows a native ad under the pages, with
 * each ad gated by remote flags and ad settings. setupContent builds the pages, wires the action
 * button and a page-change callback, and starts the first native ad request. showNativeAdForPage
 * shares the adShowing flag and the introTexts list with those callbacks. Swiping starts disabled
 * and is turned back on when a native request loads, fails, is skipped offline, or is never made
 * for the first page. After the last page an interstitial may be shown, then proceedAfterAd picks
 * the next screen and finishes this one.
 */
package com.rallerio.santa.call.prank.fakechat.activity.ui.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ads.InterstitialAdManager
import app.ads.NativeAdHolder
import app.ads.NetworkChecker
import animation.PageTransformer
import app.callback.AdCallback
import app.callback.InterstitialAdCallback
import app.ui.base.BaseActivity
import com.calmezo.fake.call.prank.fakechat.ui.permission.NTDViewPermissionActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.AdConfigProvider
import com.nlbn.ads.util.AdConsentChecker
import com.santa.clause.christmas.videocall.prankcall.R
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.NTDViewSetAvatar
import com.rallerio.santa.call.prank.fakechat.activity.ui.welcome.NTDViewWelcomeToActivity
import app.content.RemoteFlags
import app.binding.OnBoardingBinding
import app.util.getBooleanPref
import app.util.isNetworkAvailable
import app.util.setDebouncedClickListener
import app.util.putBooleanPref
import app.util.setGone
import app.util.setVisible
import javax.inject.Inject
import model.FakeMessagePage
import app.adapter.FakeMessagePageAdapter

class NTDViewOnBoardingActivity : BaseActivity<OnBoardingBinding>(OnBoardingBinding::inflate) {

    @Inject
    lateinit var pageAdapter: FakeMessagePageAdapter
    /**
     * True while a native ad request is pending. It is set when a request starts and cleared by
     * either ad callback or by the offline branch, so at most one request runs at a time.
     */
    private var adShowing = false
    /**
     * Holds one ad text per page, read by page index 0 to 3 and passed to loadNativeAd.
     */
    private val introTexts = mutableListOf<String>()

    /**
     * When connected, shows the shared ad container and requests a native ad for the page. The
     * loaded ad replaces whatever the container held. When offline, it clears and hides the
     * container instead.
     */
    private fun showNativeAdForPage(pageIndex: Int) {
        if (NetworkChecker.isConnected(this@NTDViewOnBoardingActivity)) {
            binding.nativeAds.setVisible()
            // A call during a pending request leaves the container visible and returns, so the
            // earlier request's ad fills the container on whichever page is current.
            if (adShowing) return
            adShowing = true
            // Fills the list if setupContent has not filled it yet. A pageIndex outside 0 to 3
            // throws on the lookup below.
            if (introTexts.isEmpty()) {
                introTexts.add(getString(R.string.native_intro1))
                introTexts.add(getString(R.string.native_intro2))
                introTexts.add(getString(R.string.native_intro3))
                introTexts.add(getString(R.string.native_intro4))
            }
            AdConfigProvider.getInstance().loadNativeAd(
                this@NTDViewOnBoardingActivity,
                introTexts[pageIndex],
                object : AdCallback() {
                    override fun onAdFailed() {
                        adShowing = false
                        binding.nativeAds.removeAllViews()
                        binding.nativeAds.setGone()
                        binding.viewPager.isUserInputEnabled = true
                    }

                    override fun onNativeAdLoaded(ad: NativeAd?) {
                        adShowing = false
                        // The full layout is used when ads are enabled and the smaller layout
                        // otherwise.
                        val layoutResId = if (AdConfigProvider.getInstance()
                                .isAdsEnabled()
                        ) R.layout.native_ads_below_button_full else R.layout.native_ads_below_button
                        val native = LayoutInflater.from(this@NTDViewOnBoardingActivity).inflate(layoutResId, null) as NativeAdView
                        // Clearing first keeps exactly one ad view in the container when ads load
                        // for several pages in turn.
                        binding.nativeAds.removeAllViews()
                        binding.nativeAds.addView(native)
                        AdConfigProvider.getInstance().populateNativeAdView(ad, native)
                        binding.viewPager.isUserInputEnabled = true
                    }
                })
        } else {
            adShowing = false
            binding.nativeAds.removeAllViews()
            binding.nativeAds.setGone()
            binding.viewPager.isUserInputEnabled = true
        }
    }

    /**
     * With a permission missing, the pref "is_first_time_intro" (default false) chooses between
     * the permission screen and the avatar screen. With all permissions granted, it goes to the
     * welcome screen. Every branch finishes this activity, so back does not return to onboarding.
     */
    private fun proceedAfterAd() {
        if (!hasAllPermissions()) {
            if (getBooleanPref("is_first_time_intro", false)) {
                startActivity(Intent(this@NTDViewOnBoardingActivity, NTDViewPermissionActivity::class.java))
            } else {
                startActivity(Intent(this@NTDViewOnBoardingActivity, NTDViewSetAvatar::class.java))
            }
            finish()
        } else {
            startActivity(Intent(this@NTDViewOnBoardingActivity, NTDViewWelcomeToActivity::class.java))
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The pref is written before super.onCreate, so it already reads false for anything the
        // base class runs during creation.
        putBooleanPref("IS_START_HOME_SCREEN", false)
        super.onCreate(savedInstanceState)
    }

    /**
     * Reaches the private RecyclerView inside ViewPager2 by reflection and scales its touch slop.
     * A drag must then travel much further before the pager starts scrolling.
     */
    private fun increaseTouchSlop(viewPager2: ViewPager2) {
        // Access the inner RecyclerView
        val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
        recyclerViewField.isAccessible = true
        val recyclerView = recyclerViewField.get(viewPager2) as RecyclerView

        // Modify the mTouchSlop field of RecyclerView
        val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        touchSlopField.isAccessible = true
        val touchSlopValue = touchSlopField.get(recyclerView) as Int
        // For example, a slop of 8 px becomes 80 px.
        touchSlopField.set(recyclerView, touchSlopValue * 10) // Increase slop
    }

    override fun setupContent() {
        // The intro interstitial is preloaded only when none is cached and network, remote flag,
        // ads-enabled and consent all pass. The same gate, requiring a cached ad, is checked again
        // on the last page.
        if (InterstitialAdManager.getIntroAd() == null && isNetworkAvailable() && RemoteFlags.getLoadInterIntro() && AdConfigProvider.getInstance()
                .isAdsEnabled() && AdConsentChecker.getInstance(this@NTDViewOnBoardingActivity).canRequestAds()
        ) {
            InterstitialAdManager.loadIntroAd(this)
        }
        // Replaces the injected instance with a new adapter before it is configured and attached.
        pageAdapter = FakeMessagePageAdapter()
        pageAdapter.setup(this, 0)
        val pages = mutableListOf<FakeMessagePage>()
        pages.add(
            FakeMessagePage(
                getString(R.string.realistic_santa_voice),
                getString(R.string.schedule_surprise_calls_from_santa_at_strategic_times_to_add_an_extra_element_of_wonder),
                R.drawable.img_intro1, -1
            )
        )
        pages.add(
            FakeMessagePage(
                getString(R.string.live_video_calls_with_santa),
                getString(R.string.enjoy_authentic_and_heartwarming_conversations_with_santa),
                R.drawable.img_intro2, -1
            )
        )
        pages.add(
            FakeMessagePage(
                getString(R.string.send_message_to_santa),
                getString(R.string.get_ready_for_a_magical_moment),
                R.drawable.img_intro3, -1
            )
        )
        pages.add(
            FakeMessagePage(
                getString(R.string.personalized_letters_to_santa),
                getString(R.string.experience_the_enchantment_as_santa_responds_to_each_letter_with_personalized_messages),
                R.drawable.img_intro4, -1
            )
        )
        pageAdapter.setPages(pages)
        binding.viewPager.adapter = pageAdapter
        // Input is disabled right after the touch-slop change. Only the native ad path or the
        // no-ad branch at the end of setupContent turns it back on.
        binding.viewPager.currentItem = 0
        binding.indicator.setViewPager(binding.viewPager)
        binding.viewPager.setPageTransformer(PageTransformer())
        increaseTouchSlop(binding.viewPager)
        binding.viewPager.isUserInputEnabled = false
        // Clicks are debounced by 1000 ms. Items 0 to 2 scroll smoothly to the next item, and item
        // 3 ends onboarding.
        binding.tvAction.setDebouncedClickListener(1000L) {
            when (binding.viewPager.currentItem) {
                0 -> {
                    binding.viewPager.setCurrentItem(1, true)
                    binding.tvAction.text = getString(R.string.next)
                }

                1 -> {
                    binding.viewPager.setCurrentItem(2, true)
                    binding.tvAction.text = getString(R.string.next)
                }

                2 -> {
                    binding.viewPager.setCurrentItem(3, true)
                    binding.tvAction.text = getString(R.string.next)
                }

                3 -> {
                    // The interstitial is shown only if one was preloaded and every gate still
                    // passes. Otherwise the flow continues at once.
                    if (InterstitialAdManager.getIntroAd() != null && this@NTDViewOnBoardingActivity.isNetworkAvailable() && RemoteFlags.getLoadInterIntro() && AdConfigProvider.getInstance()
                            .isAdsEnabled() && AdConsentChecker.getInstance(this@NTDViewOnBoardingActivity).canRequestAds()
                    ) {
                        AdConfigProvider.getInstance()
                            .showInterstitialAd(this@NTDViewOnBoardingActivity, InterstitialAdManager.getIntroAd(),
                                object : InterstitialAdCallback() {
                                    override fun onAdFailed() {
                                        super.onAdFailed()
                                        // Whether the ad fails or is dismissed, the cached ad is
                                        // cleared so it is not shown again, and proceedAfterAd
                                        // runs, so the user always leaves the carousel.
                                        InterstitialAdManager.setIntroAd(null)
                                        proceedAfterAd()
                                    }

                                    override fun onAdDismissed() {
                                        super.onAdDismissed()
                                        InterstitialAdManager.setIntroAd(null)
                                        proceedAfterAd()
                                    }
                                })
                    } else {
                        proceedAfterAd()
                    }
                }

                else -> {}
            }
        }

        // Sets the title, description and button text for the selected page and decides whether to
        // request its native ad. Pages 1 and 3 also require ads to be enabled, while pages 0 and 2
        // check only their remote flag.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        binding.tvTitle.text = getString(R.string.title_introduce_1)
                        binding.tvDescription.text = getString(R.string.des_onboarding_1)
                        binding.tvAction.text = getString(R.string.next)
                        if (RemoteFlags.getLoadNativeIntro1()) {
                            showNativeAdForPage(0)
                        } else {
                            binding.nativeAds.setGone()
                        }
                    }

                    1 -> {
                        binding.tvTitle.text = getString(R.string.title_introduce_2)
                        binding.tvDescription.text = getString(R.string.des_onboarding_2)
                        binding.tvAction.text = getString(R.string.next)
                        if (AdConfigProvider.getInstance().isAdsEnabled()) {
                            if (RemoteFlags.getLoadNativeIntro2()) {
                                showNativeAdForPage(1)
                            } else {
                                binding.nativeAds.setGone()
                            }
                        } else {
                            binding.nativeAds.setGone()
                        }

                    }

                    2 -> {
                        // Page 2 uses the same title and description strings as the third page
                        // model.
                        binding.tvTitle.text = getString(R.string.send_message_to_santa)
                        binding.tvDescription.text = getString(R.string.get_ready_for_a_magical_moment)
                        binding.tvAction.text = getString(R.string.next)
                        if (RemoteFlags.getLoadNativeIntro3()) {
                            showNativeAdForPage(2)
                        } else {
                            binding.nativeAds.setGone()
                        }
                    }

                    3 -> {
                        // On the last page, a native ad for the native_home string is loaded into
                        // NativeAdHolder when network, flag, consent and ads-enabled all pass.
                        if (
                            this@NTDViewOnBoardingActivity.isNetworkAvailable() && RemoteFlags.getLoadNativeHome() && AdConsentChecker.getInstance(
                                this@NTDViewOnBoardingActivity
                            ).canRequestAds() && AdConfigProvider.getInstance().isAdsEnabled()
                        ) {
                            NativeAdHolder.loadCustomAds(
                                this@NTDViewOnBoardingActivity,
                                getString(R.string.native_home)
                            )
                        }

                        binding.tvTitle.text = getString(R.string.title_introduce_3)
                        binding.tvDescription.text = getString(R.string.des_onboarding_3)
                        binding.tvAction.text = getString(R.string.next)
                        if (AdConfigProvider.getInstance().isAdsEnabled()) {
                            if (RemoteFlags.getLoadNativeIntro4()) {
                                showNativeAdForPage(3)
                            } else {
                                binding.nativeAds.setGone()
                            }
                        } else {
                            binding.nativeAds.setGone()
                        }
                    }
                }
            }
        })

        // After this fill, the empty check in showNativeAdForPage no longer refills the list.
        introTexts.add(getString(R.string.native_intro1))
        introTexts.add(getString(R.string.native_intro2))
        introTexts.add(getString(R.string.native_intro3))
        introTexts.add(getString(R.string.native_intro4))

        // When the first page's ad is off, no request will re-enable swiping, so it is turned back
        // on here.
        if (RemoteFlags.getLoadNativeIntro1()) {
            showNativeAdForPage(0)
        } else {
            binding.nativeAds.setGone()
            binding.viewPager.isUserInputEnabled = true
        }
    }

    override fun onResume() {
        super.onResume()
        // Both prefs are reset to false each time the activity returns to the foreground.
        putBooleanPref("IS_SHOWING_INTER", false)
        putBooleanPref("IS_START_MESSAGE_AUTO", false)
    }
}
