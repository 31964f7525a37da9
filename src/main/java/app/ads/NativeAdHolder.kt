/*
 * Holds four process-wide native ad slots in a companion object and loads or shows native ads
 * through AdConfigProvider. Each load method returns early when its slot is filled, checks network
 * and consent, and on success stores the ad where any screen can read it back with the matching
 * getter. When a request fails or is not allowed, the slot is set to null so a later call can try
 * again. The two show methods ignore the slots: they request a fresh ad on every call and inflate
 * it straight into the FrameLayout they are given.
 */
package app.ads

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.AdConfigProvider
import com.nlbn.ads.util.AdConsentChecker
import com.santa.clause.christmas.videocall.prankcall.R
import app.util.AppUtils
import app.callback.AdCallback

class NativeAdHolder {

    companion object NativeAdLoader {

        /**
         * These slots live as long as the process. A filled slot changes only when its setter is
         * called, because the load methods never replace an ad that has already loaded.
         */
        private var allAd: NativeAd? = null

        fun setAllAd(ad: NativeAd?) {
            allAd = ad
        }

        fun getAllAd(): NativeAd? {
            return allAd
        }

        fun setCustomAd(ad: NativeAd?) {
            customAd = ad
        }

        fun getCustomAd(): NativeAd? {
            return customAd
        }

        private var customAd: NativeAd? = null

        private var messageAd: NativeAd? = null

        fun setMessageAd(ad: NativeAd?) {
            messageAd = ad
        }

        fun getMessageAd(): NativeAd? {
            return messageAd
        }

        private var videoCallAd: NativeAd? = null

        fun setVideoCallAd(ad: NativeAd?) {
            videoCallAd = ad
        }

        fun getVideoCallAd(): NativeAd? {
            return videoCallAd
        }

        /**
         * Loads the allAd slot at most once. If there is no network or the consent check fails, no
         * request is made and the slot is reset to null.
         */
        fun loadAllAds(context: Context) {
            // The check sees only a finished ad, not one still in flight, so each call made before
            // the first callback arrives sends its own request.
            if (getAllAd() != null) return
            if (AppUtils.isNetworkAvailable(context) && AdConsentChecker.getInstance(context).canRequestAds()) {
                AdConfigProvider.getInstance().loadNativeAd(
                    context,
                    context.getString(R.string.native_all),
                    object : AdCallback() {
                        override fun onAdLoaded(mNativeAd: NativeAd) {
                            setAllAd(mNativeAd)
                        }

                        override fun onAdFailed() {
                            super.onAdFailed()
                            setAllAd(null)
                        }

                        // The slot is cleared first so that the recursive call gets past the early
                        // return. This means every onAdRetry from the provider sends a new
                        // request, as long as network and consent still allow it.
                        override fun onAdRetry() {
                            super.onAdRetry()
                            setAllAd(null)
                            loadAllAds(context)
                        }
                    }
                )
            } else setAllAd(null)
        }

        /**
         * One slot serves every idAds. Once it is filled, a call with a different unit id returns
         * early and keeps the earlier ad.
         */
        fun loadCustomAds(context: Context, idAds: String) {
            if (getCustomAd() != null) return
            if (AppUtils.isNetworkAvailable(context) && AdConsentChecker.getInstance(context).canRequestAds()) {
                AdConfigProvider.getInstance().loadNativeAd(
                    context,
                    idAds,
                    object : AdCallback() {
                        override fun onAdLoaded(mNativeAd: NativeAd) {
                            setCustomAd(mNativeAd)
                        }

                        override fun onAdFailed() {
                            super.onAdFailed()
                            setCustomAd(null)
                        }

                        override fun onAdRetry() {
                            super.onAdRetry()
                            setCustomAd(null)
                            // The retry sends the request again with the same unit id the caller
                            // gave.
                            loadCustomAds(context, idAds)
                        }
                    }
                )
            } else setCustomAd(null)
        }

        fun loadMessageAds(context: Context) {
            if (getMessageAd() != null) return
            if (AppUtils.isNetworkAvailable(context) && AdConsentChecker.getInstance(context).canRequestAds()) {
                AdConfigProvider.getInstance().loadNativeAd(
                    context,
                    context.getString(R.string.native_mess1),
                    object : AdCallback() {
                        override fun onAdLoaded(mNativeAd: NativeAd) {
                            setMessageAd(mNativeAd)
                        }

                        override fun onAdFailed() {
                            super.onAdFailed()
                            setMessageAd(null)
                        }

                        // Unlike the retries in loadAllAds and loadCustomAds, this one only clears
                        // the slot; a new request is sent only on the next loadMessageAds call.
                        override fun onAdRetry() {
                            super.onAdRetry()
                            setMessageAd(null)
                        }
                    }
                )
            } else setMessageAd(null)
        }

        fun loadVideoCallAds(context: Context) {
            if (getVideoCallAd() != null) return
            if (AppUtils.isNetworkAvailable(context) && AdConsentChecker.getInstance(context).canRequestAds()) {
                AdConfigProvider.getInstance().loadNativeAd(
                    context,
                    context.getString(R.string.native_videocall),
                    object : AdCallback() {
                        override fun onAdLoaded(mNativeAd: NativeAd) {
                            setVideoCallAd(mNativeAd)
                        }

                        override fun onAdFailed() {
                            super.onAdFailed()
                            setVideoCallAd(null)
                        }

                        // As with message ads, a retry only clears the slot and waits for the next
                        // loadVideoCallAds call.
                        override fun onAdRetry() {
                            super.onAdRetry()
                            setVideoCallAd(null)
                        }
                    }
                )
            } else setVideoCallAd(null)
        }

        /**
         * Whenever ads can't be requested or fail to load, the container is emptied and set to
         * gone, so it takes up no space in the layout.
         */
        fun showHomeAds(context: Context, nativeAds: FrameLayout) {
            if (AppUtils.isNetworkAvailable(context) && AdConsentChecker.getInstance(context).canRequestAds()) {
                AdConfigProvider.getInstance().loadNativeAd(
                    context,
                    context.getString(R.string.native_home),
                    object : AdCallback() {
                        override fun onAdLoaded(mNativeAd: NativeAd) {
                            // Both layouts must have a NativeAdView as their root, or the cast
                            // below throws.
                            val layout = if (AdConfigProvider.getInstance().isAdsEnabled()) {
                                R.layout.native_ads_media_right_home
                            } else R.layout.native_ads_media_right
                            // The view is inflated without a parent, so its root layout_
                            // attributes are dropped and addView applies the FrameLayout's default
                            // layout params.
                            val mNativeAdView = LayoutInflater.from(context).inflate(layout, null) as NativeAdView
                            // Old views are cleared first so that repeated calls leave only one ad
                            // view in the container.
                            nativeAds.removeAllViews()
                            nativeAds.addView(mNativeAdView)
                            AppUtils.setVisible(nativeAds)
                            AdConfigProvider.getInstance().populateNativeAdView(mNativeAd, mNativeAdView)
                        }

                        override fun onAdFailed() {
                            super.onAdFailed()
                            nativeAds.removeAllViews()
                            AppUtils.setGone(nativeAds)
                        }
                    }
                )
            } else {
                nativeAds.removeAllViews()
                AppUtils.setGone(nativeAds)
            }
        }

        /**
         * This uses the same unit id as loadAllAds but never reads or writes the allAd slot.
         * Unlike showHomeAds, it never hides the container, and both optional image views are
         * shown whether an ad loads or not.
         */
        fun showAllAds(context: Context, nativeAds: FrameLayout, mNativeNoAds: ImageView? = null, mNativeNoAds1: ImageView? = null) {
            if (AppUtils.isNetworkAvailable(context) && AdConsentChecker.getInstance(context).canRequestAds()) {
                AdConfigProvider.getInstance().loadNativeAd(
                    context,
                    context.getString(R.string.native_all),
                    object : AdCallback() {
                        override fun onAdLoaded(mNativeAd: NativeAd) {
                            val layout = if (AdConfigProvider.getInstance().isAdsEnabled()) {
                                R.layout.native_ads_media_right_full
                            } else R.layout.native_ads_media_right
                            val mNativeAdView = LayoutInflater.from(context).inflate(layout, null) as NativeAdView
                            nativeAds.removeAllViews()
                            nativeAds.addView(mNativeAdView)
                            // The container's visibility is not set on success, so it keeps
                            // whatever visibility it already had.
                            AdConfigProvider.getInstance().populateNativeAdView(mNativeAd, mNativeAdView)
                            mNativeNoAds?.let { AppUtils.setVisible(it) }
                            mNativeNoAds1?.let { AppUtils.setVisible(it) }
                        }

                        override fun onAdFailed() {
                            super.onAdFailed()
                            // On failure the container is left visible but empty.
                            AppUtils.setVisible(nativeAds)
                            nativeAds.removeAllViews()
                            mNativeNoAds?.let { AppUtils.setVisible(it) }
                            mNativeNoAds1?.let { AppUtils.setVisible(it) }
                        }
                    }
                )
            } else {
                AppUtils.setVisible(nativeAds)
                nativeAds.removeAllViews()
                mNativeNoAds?.let { AppUtils.setVisible(it) }
                mNativeNoAds1?.let { AppUtils.setVisible(it) }
            }
        }

    }

}
