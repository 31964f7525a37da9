/*
 * Shows call history entries in a RecyclerView, one row per HistoryItem, with a name, a date text,
 * an avatar picture and an icon and label for the kind of call. Each bind reads the item at the
 * bound position and sets the texts and the icon right away. The avatar is decoded on a new
 * background thread and handed back to the main looper through a posted Runnable. A per-holder
 * counter tags each load, so a holder reused for another row drops a bitmap that arrives late from
 * its earlier row.
 */
package app.adapter

import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ads.BitmapLoader
import app.binding.ItemHistoryBinding
import app.ui.home.CallHistoryFragment
import com.santa.clause.christmas.videocall.prankcall.R
import java.util.ArrayList

class CallHistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts as an empty list, so getItemCount is 0 until setItems runs.
     */
    private var items: List<CallHistoryFragment.HistoryItem> = ArrayList()
    /**
     * Keeps the caller's list itself and makes no notify call, so rows already on screen keep
     * their content until the adapter is refreshed elsewhere.
     */
    fun setItems(listHistory: List<CallHistoryFragment.HistoryItem>) {
        this.items = listHistory
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallHistoryViewHolder {
        val binding = ItemHistoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CallHistoryViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CallHistoryViewHolder).bind(position)
    }

    inner class CallHistoryViewHolder(private val binding: ItemHistoryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Counts binds on this holder. It is written in bind and read in the posted Runnable, and
         * both run on the main thread.
         */
        private var loadGeneration = 0

        fun bind(position: Int) {
            binding.apply {
                tvName.text = items[position].name
                tvTitme.text = items[position].date
                
                try {
                    // Each bind takes a new number and the thread captures it. Example: the holder
                    // binds row 2 (generation 1) and is rebound to row 7 (generation 2) before row
                    // 2's bitmap comes back, so the post for row 2 sees 1 != 2 and returns without
                    // touching the view.
                    val generation = ++loadGeneration
                    val imageUri = items[position].imageUri
                    // Only the decode runs off the main thread; the ImageView is touched only
                    // inside the post.
                    Thread {
                        val context = binding.root.context
                        val bitmap = BitmapLoader.loadBitmap(context, Uri.parse(imageUri))
                        // When no bitmap loads, nothing is posted and ivAvatar keeps whatever it
                        // showed before.
                        if (bitmap != null) {
                            Handler(Looper.getMainLooper()).post {
                                if (generation != loadGeneration) return@post
                                val targetWidth = 1080
                                // Keeps the aspect ratio at a width of 1080, multiplying before
                                // the integer division. Example: 540×720 gives 720 × 1080 / 540 =
                                // 1440.
                                val scaledHeight = (bitmap.height * targetWidth) / bitmap.width
                                // The filter flag is false, so scaling uses no bilinear filtering.
                                val scaledBitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, scaledHeight, false)
                                binding.ivAvatar.setImageBitmap(scaledBitmap)
                            }
                        }
                    }.start()
                } catch (e: Exception) {
                }
                // Every branch sets both the icon and the label, so a reused row keeps neither
                // from before. An "incoming" status shows ic_calling and "calling" when callType
                // is "1", and ic_incoming_call otherwise. Any other status shows ic_video_call,
                // labelled video_call for "1" and _incoming_call otherwise.
                if (items[position].status == "incoming") {
                    if (items[position].callType == "1") {
                        binding.ivIncomingCall.setImageDrawable(
                            ContextCompat.getDrawable(
                                binding.root.context,
                                R.drawable.ic_calling
                            )
                        )
                        binding.tvIncomingCall.text = binding.root.context.getString(R.string.calling)
                    } else {
                        binding.ivIncomingCall.setImageDrawable(
                            ContextCompat.getDrawable(
                                binding.root.context,
                                R.drawable.ic_incoming_call
                            )
                        )
                        binding.tvIncomingCall.text = binding.root.context.getString(R.string._incoming_call)
                    }
                } else {
                    binding.ivIncomingCall.setImageDrawable(
                        ContextCompat.getDrawable(
                            binding.root.context,
                            R.drawable.ic_video_call
                        )
                    )
                    if (items[position].callType == "1") {
                        binding.tvIncomingCall.text = binding.root.context.getString(R.string.video_call)
                    } else {
                        binding.tvIncomingCall.text = binding.root.context.getString(R.string._incoming_call)
                    }
                }
            }
        }
    }
}
