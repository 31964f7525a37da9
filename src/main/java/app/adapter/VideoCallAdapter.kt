/*
 * Shows video call entries in a RecyclerView, where some entries, marked through strVideo, stand
 * in for native ads. bind shows either the ads layout or an image row. Image rows at fixed adapter
 * positions show a reward icon, and a tap goes to onRewardClick or onItemClick depending on
 * whether that icon is visible. Two methods fill the ad slots after checking network, consent and
 * remote flags, and only the first one can reuse a preloaded ad from NativeAdHolder.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.AdConfigProvider
import com.nlbn.ads.util.AdConsentChecker
import com.santa.clause.christmas.videocall.prankcall.R
import androidx.recyclerview.widget.RecyclerView
import app.ads.NativeAdHolder
import app.binding.FakeVideoItemBinding
import app.content.RemoteFlags
import app.util.isNetworkAvailable
import app.util.setGone
import app.util.setVisible
import app.callback.AdCallback

class VideoCallAdapter (
    private var items: List<MoreFakeVideoItem>,
    private var listener: OnVideoCallClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Both callbacks receive the entry's numberVideo string; which one is called depends on the
     * reward icon.
     */
    interface OnVideoCallClickListener {
        fun onItemClick(item: String)
        fun onRewardClick(numberVideo: String)
    }

    inner class VideoCallViewHolder(private val binding: FakeVideoItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Chooses by the icon's visibility at tap time, so the visibility set in bind alone
         * decides whether the tap is treated as a reward.
         */
        private fun onItemClicked(position: Int, it: View?) {
            if (binding.rewardIcon.isVisible) {
                listener.onRewardClick(items[position].numberVideo)
            } else {
                listener.onItemClick(items[position].numberVideo)
            }
        }

        /**
         * Only the suffixes _1 and _2 are handled. A strVideo that contains "ads_native" with
         * neither suffix shows the ads layout with nothing bound in it.
         */
        fun bind(position: Int) {
            if (items[position].strVideo.contains("ads_native")) {
                binding.adsLayout.setVisible()
                binding.itemLayout.setGone()
                if (items[position].strVideo.contains("ads_native_1")) {
                    bindNativeAd1(binding)
                } else if (items[position].strVideo.contains("ads_native_2")) {
                   bindNativeAd2(binding)
                }
            } else {
                binding.adsLayout.setGone()
                binding.itemLayout.setVisible()

                binding.image.setImageResource(items[position].sourceImamge)
                // The reward icon depends on absoluteAdapterPosition, not the position parameter,
                // checked against a fixed list. For example, positions 2, 5 and 21 get the icon,
                // while positions 3 and 22 do not.
                if (listOf(2, 5, 6, 9, 10, 13, 14, 17, 18, 21).contains(absoluteAdapterPosition)) {
                    binding.rewardIcon.setVisible()
                } else {
                    binding.rewardIcon.setGone()
                }
                // The listener is set again on each bind so that a recycled row reports the entry
                // it now shows.
                binding.root.setOnClickListener(View.OnClickListener { v: View? -> onItemClicked(position, v) })
            }
        }
    }

    /**
     * Gated by network, consent and getLoadNativeVideocall. A preloaded video call ad from
     * NativeAdHolder is rendered directly. Otherwise a new one is requested with
     * R.string.native_videocall.
     */
    private fun bindNativeAd1(binding: FakeVideoItemBinding) {
        if (binding.root.context.isNetworkAvailable() && AdConsentChecker.getInstance(binding.root.context).canRequestAds() && RemoteFlags.getLoadNativeVideocall()
        ) {
            if (NativeAdHolder.getVideoCallAd() != null) {
                AdConfigProvider.getInstance().isAdsEnabled()

                val nativeAdView = LayoutInflater.from(binding.root.context)
                    .inflate(R.layout.native_ads_item_below_button, null) as NativeAdView
                binding.nativeAdsLayout.removeAllViews()
                binding.nativeAdsLayout.addView(nativeAdView)
                AdConfigProvider.getInstance().populateNativeAdView(NativeAdHolder.getVideoCallAd(), nativeAdView)
                binding.nativeAdsLayout.setVisible()
            } else {
                AdConfigProvider.getInstance()
                    .loadNativeAd(
                        binding.root.context,
                        binding.root.context.getString(R.string.native_videocall),
                        object : AdCallback() {
                            override fun onNativeAdLoaded(ad: NativeAd) {
                                AdConfigProvider.getInstance()
                                    .isAdsEnabled()
                                // Khai báo NativeAdView physical
                                val one =
                                    LayoutInflater.from(binding.root.context)
                                        .inflate(
                                            R.layout.native_ads_item_below_button,
                                            null
                                        ) as NativeAdView

                                // Add khung vô 1 view

                                // Add khung vô 1 view
                                binding.nativeAdsLayout.removeAllViews()
                                binding.nativeAdsLayout.addView(one)

                                // Khai báo rồi truyền giá nhé
                                AdConfigProvider.getInstance().populateNativeAdView(ad, one)
                            }

                            // On failure the slot is emptied and hidden.
                            override fun onAdFailedToLoad() {
                                binding.nativeAdsLayout.removeAllViews()
                                binding.nativeAdsLayout.setGone()
                            }
                        })
            }
        } else {
            binding.nativeAdsLayout.removeAllViews()
            binding.nativeAdsLayout.setGone()
        }
    }

    /**
     * Second slot: applies the same gating with getLoadNativeVideocall2 and always sends a new
     * request with R.string.native_videocall2.
     */
    private fun bindNativeAd2(binding: FakeVideoItemBinding) {
         if (binding.root.getContext().isNetworkAvailable() && AdConsentChecker.getInstance(
                binding.root.getContext()
            )
                .canRequestAds() && RemoteFlags.getLoadNativeVideocall2()
        ) {
            AdConfigProvider.getInstance()
                .loadNativeAd(
                    binding.root.context,
                    binding.root.getContext().getString(R.string.native_videocall2),
                    object : AdCallback() {
                        override fun onNativeAdLoaded(ad: NativeAd) {

                            // Khai báo NativeAdView physical
                            val one = LayoutInflater.from(binding.root.getContext())
                                .inflate(R.layout.native_ads_item_below_button, null) as NativeAdView

                            // Add khung vô 1 view
                            binding.nativeAdsLayout.removeAllViews()
                            binding.nativeAdsLayout.addView(one)

                            // Khai báo rồi truyền giá nhé
                            AdConfigProvider.getInstance().populateNativeAdView(ad, one)
                        }

                        override fun onAdFailedToLoad() {
                            binding.nativeAdsLayout.removeAllViews()
                            binding.nativeAdsLayout.setGone()
                        }
                    })
        } else {
            // When any gate fails, the slot is emptied and hidden, so no earlier ad remains in a
            // recycled row.
            binding.nativeAdsLayout.removeAllViews()
            binding.nativeAdsLayout.setGone()
        }
    }

    /**
     * All rows share one layout whatever the viewType, because ad rows and content rows use the
     * same binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoCallViewHolder {
        return VideoCallViewHolder(
            FakeVideoItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Caches as many off-screen views as there are items at attach time, which keeps loaded ads
     * from being rebound while scrolling.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.setItemViewCacheSize(items.size)
    }


    /**
     * The cast holds because onCreateViewHolder only ever returns VideoCallViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as VideoCallViewHolder).bind(position)
    }


    override fun getItemCount(): Int {
        return items.size
    }
}
