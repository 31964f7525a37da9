/*
 * Shows a list of message entries in a RecyclerView, where some entries stand in for native ads
 * instead of contacts. Each row inflates one binding that holds both an item layout and an ads
 * layout, and bind picks which one is visible from the entry's name. Ordinary rows show a name and
 * image and pass clicks to the listener by name, while ad rows pass the binding to one of three
 * ad-binding methods. Those methods check network, consent and a remote flag before showing
 * anything, and only the first one reuses a preloaded ad from NativeAdHolder.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.AdConfigProvider
import com.nlbn.ads.util.AdConsentChecker
import com.santa.clause.christmas.videocall.prankcall.R
import androidx.recyclerview.widget.RecyclerView
import app.ads.NativeAdHolder
import app.binding.ItemFakeMessageBinding
import app.content.RemoteFlags
import app.util.isNetworkAvailable
import app.util.setGone
import app.util.setVisible
import app.callback.AdCallback

/**
 * items is read by position on every bind and click, and its size also sets the view cache size
 * when the adapter is attached.
 */
class FakeMessageAdapter (
    private var items: List<MoreFakeMessageItem>,
    private var listener: OnMessageClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the tapped entry's name; only ordinary rows set a click listener, so ad rows never
     * trigger it.
     */
    interface OnMessageClickListener {
        fun onMessageClick(name: String)
    }
    inner class FakeMessageViewHolder(private val binding: ItemFakeMessageBinding) : RecyclerView.ViewHolder(
        binding.root) {
        /**
         * Uses the position captured when the row was bound to look up the entry whose name is
         * forwarded.
         */
        private fun onItemClicked(position: Int, it: View) {
            listener.onMessageClick(items[position].name)
        }

        /**
         * Picks ad or content display by substring match on the name, so any name containing
         * "ads_native" becomes an ad slot. For example "ads_native_2" shows the ads layout and
         * calls bindNativeAd2. A name containing "ads_native" but none of the three suffixes shows
         * the ads layout with no ad bound. Both layouts are set on every bind because a recycled
         * holder may still be in the other state.
         */
        fun bind(position: Int) {
            if (items[position].name.contains("ads_native")) {
                binding.adsLayout.setVisible()
                binding.itemLayout.setGone()
                // The suffixes are tested in order, so a name that contains "ads_native_1" is
                // handled by the first branch before the others are checked.
                if (items[position].name.contains("ads_native_1")) {
                    bindNativeAd1(binding)
                } else if (items[position].name.contains("ads_native_2")) {
                    bindNativeAd2(binding)
                } else if (items[position].name.contains("ads_native_3")) {
                    bindNativeAd3(binding)
                }
            } else {
                binding.adsLayout.setGone()
                binding.itemLayout.setVisible()
                binding.nameText.setText(items[position].name)
                binding.imageView.setImageResource(items[position].image)
                // The click listener is set again on each bind so that a recycled row reports the
                // entry it now shows.
                binding.root.setOnClickListener { v: View ->
                    onItemClicked(
                        position,
                        v
                    )
                }
            }
        }
    }

    /**
     * Shows the first message ad slot only when the network is up, consent allows ad requests and
     * this slot's remote flag is on; otherwise the slot is emptied and hidden. If NativeAdHolder
     * already has a message ad, it is rendered at once. Otherwise a new ad is requested with the
     * unit id from R.string.native_mess1 and rendered in the callback.
     */
    private fun bindNativeAd1(binding: ItemFakeMessageBinding) {
        if (binding.root.context.isNetworkAvailable() && AdConsentChecker.getInstance(binding.root.context).canRequestAds() && RemoteFlags.getLoadNativeMess1()
        ) {
            if (NativeAdHolder.getMessageAd() != null) {
                AdConfigProvider.getInstance().isAdsEnabled()
                val adView = LayoutInflater.from(binding.root.context)
                    .inflate(R.layout.native_ads_item_below_button, null) as NativeAdView
                // Clearing before addView keeps a single ad view in the container when a recycled
                // row is bound again.
                binding.nativeAdsLayout.removeAllViews()
                binding.nativeAdsLayout.addView(adView)
                AdConfigProvider.getInstance()
                    .populateNativeAdView(NativeAdHolder.getMessageAd(), adView)
                binding.nativeAdsLayout.setVisible()
            } else {
                // The callback writes into the binding captured by this call once the request
                // completes.
                AdConfigProvider.getInstance().loadNativeAd(
                        binding.root.context,
                        binding.root.context.getString(R.string.native_mess1),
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
                                binding.nativeAdsLayout.setVisible()
                            }

                            // On failure the container is emptied and hidden, so the row shows no
                            // empty ad frame.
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
     * Uses the same gating as bindNativeAd1 with its own flag, but does not check for a preloaded
     * ad and always sends a new request with R.string.native_mess2.
     */
    private fun bindNativeAd2(binding: ItemFakeMessageBinding) {
        if (binding.root.context.isNetworkAvailable() && AdConsentChecker.getInstance(binding.root.context).canRequestAds() && RemoteFlags.getLoadNativeMess2()
        ) {
            AdConfigProvider.getInstance()
                .loadNativeAd(
                    binding.root.context,
                    binding.root.context.getString(R.string.native_mess2),
                    object : AdCallback() {
                        override fun onNativeAdLoaded(ad: NativeAd) {

                            // Khai báo NativeAdView physical
                            val one = LayoutInflater.from(binding.root.context)
                                .inflate(R.layout.native_ads_item_below_button, null) as NativeAdView

                            // Add khung vô 1 view
                            binding.nativeAdsLayout.removeAllViews()
                            binding.nativeAdsLayout.addView(one)
                            binding.nativeAdsLayout.setVisible()

                            // Khai báo rồi truyền giá nhé
                            AdConfigProvider.getInstance().populateNativeAdView(ad, one)
                        }

                        override fun onAdFailedToLoad() {
                            binding.nativeAdsLayout.removeAllViews()
                            binding.nativeAdsLayout.setGone()
                        }
                    })
        } else {
            binding.nativeAdsLayout.removeAllViews()
            binding.nativeAdsLayout.setGone()
        }
    }

    /**
     * Works like bindNativeAd2 for the third slot, using getLoadNativeMess3 and the unit id in
     * R.string.native_mess3.
     */
    private fun bindNativeAd3(binding: ItemFakeMessageBinding) {
        if (binding.root.context.isNetworkAvailable() && AdConsentChecker.getInstance(binding.root.context).canRequestAds() && RemoteFlags.getLoadNativeMess3()
        ) {
            AdConfigProvider.getInstance()
                .loadNativeAd(
                    binding.root.context,
                    binding.root.context.getString(R.string.native_mess3),
                    object : AdCallback() {
                        override fun onNativeAdLoaded(ad: NativeAd) {

                            // Khai báo NativeAdView physical
                            val one = LayoutInflater.from(binding.root.context)
                                .inflate(R.layout.native_ads_item_below_button, null) as NativeAdView

                            // Add khung vô 1 view
                            binding.nativeAdsLayout.removeAllViews()
                            binding.nativeAdsLayout.addView(one)
                            binding.nativeAdsLayout.setVisible()

                            // Khai báo rồi truyền giá nhé
                            AdConfigProvider.getInstance().populateNativeAdView(ad, one)
                        }

                        override fun onAdFailedToLoad() {
                            binding.nativeAdsLayout.removeAllViews()
                            binding.nativeAdsLayout.setGone()
                        }
                    })
        } else {
            binding.nativeAdsLayout.removeAllViews()
            binding.nativeAdsLayout.setGone()
        }
    }

    /**
     * Every row uses the same layout whatever the viewType, because ad rows and content rows share
     * one binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FakeMessageViewHolder {
        val binding = ItemFakeMessageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return FakeMessageViewHolder(binding)
    }

    /**
     * Sets the cache size to the item count, so bound rows, including loaded ads, are kept rather
     * than rebound as they scroll off. For example, 12 items allow up to 12 cached off-screen
     * views. The count is taken at attach time.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.setItemViewCacheSize(items.size)
    }


    /**
     * The cast holds because onCreateViewHolder only ever returns FakeMessageViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FakeMessageViewHolder).bind(position)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
