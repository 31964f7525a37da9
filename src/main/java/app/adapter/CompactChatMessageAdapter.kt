/*
 * Binds chat messages into a RecyclerView using two compact row layouts: the sent layout when a
 * message's direction is 0, and the received layout otherwise. setup must be called first to store
 * the context and a screen-width unit for image sizing; then setMessages stores the list and
 * rebinds all rows. Both holders switch on the message's type string to show text, an image sized
 * by scaleBitmapSize, or a voice block with its duration. These rows set no timestamps or avatars.
 * The received layout also toggles two bubble tails, one following the text view and one following
 * the record block.
 */
package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ads.BitmapLoader
import app.binding.ReceivedMessageBinding2
import app.binding.SentMessageBinding2
import app.callback.ChatCallback
import db.ChatMessage
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class CompactChatMessageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigned in setup and read by BitmapLoader in both holders, so binding before setup throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    private lateinit var listener: ChatCallback
    /**
     * Stores the caller's list reference, so getItemCount throws until setMessages has run, and
     * later edits to that list show after refresh.
     */
    private lateinit var messages: List<ChatMessage>
    /**
     * Formats milliseconds as minutes and seconds in UTC so no zone offset shifts the result. For
     * example, 9 s prints "00:09" and 600 s prints "10:00". Durations of an hour or more wrap the
     * minutes.
     */
    val timeFormat = SimpleDateFormat("mm:ss", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }
    /**
     * One percent of the screen width in pixels. It must be set by setup before any image is
     * sized, since 0 gives zero dimensions that createScaledBitmap rejects.
     */
    private var screenScale: Float = 0F
    /**
     * Must remain 0 to match the direction test in getItemViewType, which onBindViewHolder repeats
     * through this field before casting.
     */
    private var viewTypeSent = 0
    private val viewTypeReceived = 1

    // Returns the display size of the image: 55% of the screen width for landscape, 34% otherwise
    private fun scaleBitmapSize(bitmap: Bitmap) : IntArray {
        val scaledBitmap: Bitmap
        return if(bitmap.width > bitmap.height) {
            // For example, on a 720 px screen screenScale is 7.2, so a 1600x900 bitmap gets
            // 396x222 after truncation. The scaled copy only supplies these numbers; the original
            // bitmap is displayed.
            scaledBitmap = Bitmap.createScaledBitmap(bitmap,
                (55 * screenScale).toInt(), ((55 * screenScale * bitmap.height)/bitmap.width).toInt(), false)
            intArrayOf(scaledBitmap.width, scaledBitmap.height)
        }
        else {
            // Also handles square bitmaps. For example, a 900x1200 bitmap on a 720 px screen gets
            // 244x326.
            scaledBitmap = Bitmap.createScaledBitmap(bitmap,
                (34 * screenScale).toInt(), ((34 * screenScale * bitmap.height)/bitmap.width).toInt(), false)
            intArrayOf(scaledBitmap.width, scaledBitmap.height)
        }
    }

    override fun getItemCount(): Int {
        // An empty list returns 0, the same value as size.
        return if(messages.isEmpty()) 0 else messages.size
    }

    override fun getItemViewType(position: Int): Int {
        // Direction 0 maps to sent, and every other value maps to received.
        return if(messages[position].direction == 0) viewTypeSent else viewTypeReceived
    }

    fun setup(context: Context, listener: ChatCallback) {
        this.context = context
        this.listener = listener
        val displayMetrics = context.resources.displayMetrics
        // For example, a width of 720 px gives 7.2.
        screenScale = displayMetrics.widthPixels / 100f
    }

    fun refresh() {
        // Causes every visible row to rebind and reload its image.
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setMessages(lstMessage: MutableList<ChatMessage>) {
        messages = lstMessage
        refresh()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Repeats the getItemViewType test, so the cast always matches the holder created for that
        // view type.
        if(messages[position].direction == viewTypeSent) {
            (holder as CompactSentViewHolder).bind(position)
        } else {
            (holder as CompactReceivedViewHolder).bind(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if(viewType == viewTypeSent) {
            val binding = SentMessageBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
            CompactSentViewHolder(binding)
        } else {
            val binding = ReceivedMessageBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
            CompactReceivedViewHolder(binding)
        }
    }

    inner class CompactSentViewHolder(private val binding: SentMessageBinding2) : RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
        fun bind(position: Int) {
            val item = messages[position]
            // Holders are reused across message types, so each branch sets the visibility of the
            // text, image and record views itself. An unmatched type leaves the previous
            // binding's state.
            when(item.type) {
                "TYPE_MESSAGE_TEXT_IMAGE" -> {
                    binding.tvMessage.visibility = View.VISIBLE
                    binding.ivSent.visibility = View.VISIBLE
                    binding.ctlRecord.visibility = View.GONE

                    binding.tvMessage.text = item.text
                    BitmapLoader.loadBitmap(context, Uri.parse(item.imageUri)) ?.let { bitmap ->
                        val scale = scaleBitmapSize(bitmap)
                        binding.ivSent.layoutParams.width = scale[0]
                        binding.ivSent.layoutParams.height = scale[1]
                        binding.ivSent.setImageBitmap(bitmap)
                    }
                }
                "TYPE_MESSAGE_TEXT" -> {
                    binding.tvMessage.visibility = View.VISIBLE
                    binding.ivSent.visibility = View.GONE
                    binding.ctlRecord.visibility = View.GONE

                    binding.tvMessage.text = item.text
                }
                "TYPE_MESSAGE_IMAGE" -> {
                    binding.tvMessage.visibility = View.GONE
                    binding.ctlRecord.visibility = View.GONE

                    binding.ivSent.visibility = View.VISIBLE
                    BitmapLoader.loadBitmap(context, Uri.parse(item.imageUri)) ?.let { bitmap ->
                        val scale = scaleBitmapSize(bitmap)
                        binding.ivSent.layoutParams.width = scale[0]
                        binding.ivSent.layoutParams.height = scale[1]
                        binding.ivSent.setImageBitmap(bitmap)
                    }
                }
                "TYPE_MESSAGE_VOICE" -> {
                    binding.tvMessage.visibility = View.GONE
                    binding.ivSent.visibility = View.GONE
                    binding.ctlRecord.visibility = View.VISIBLE

                    // The duration is converted from seconds to milliseconds, and the Long literal
                    // keeps the multiplication in Long.
                    binding.tvDuration.text = timeFormat.format(item.duration * 1000L)
                }
            }
        }
    }

    /**
     * Like the sent holder, each branch sets the visibility of every view it handles, because a
     * recycled holder keeps whatever the previous message showed.
     */
    inner class CompactReceivedViewHolder(private val binding: ReceivedMessageBinding2) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val item = messages[position]

            when(item.type) {
                "TYPE_MESSAGE_TEXT_IMAGE" -> {
                    binding.tvMessage.visibility = View.VISIBLE
                    // The tail tracks tvMessage and tailRecord tracks ctlRecord, so each bubble's
                    // tail appears only when its bubble does.
                    binding.tail.visibility = View.VISIBLE
                    binding.ivSent.visibility = View.VISIBLE
                    binding.ctlRecord.visibility = View.GONE
                    binding.tailRecord.visibility = View.GONE

                    binding.tvMessage.text = item.text
                    BitmapLoader.loadBitmap(context, Uri.parse(item.imageUri)) ?.let { bitmap ->
                        val scale = scaleBitmapSize(bitmap)
                        binding.ivSent.layoutParams.width = scale[0]
                        binding.ivSent.layoutParams.height = scale[1]
                        binding.ivSent.setImageBitmap(bitmap)
                    }
                }
                "TYPE_MESSAGE_TEXT" -> {
                    binding.tvMessage.visibility = View.VISIBLE
                    binding.tail.visibility = View.VISIBLE
                    binding.ivSent.visibility = View.GONE
                    binding.ctlRecord.visibility = View.GONE
                    binding.tailRecord.visibility = View.GONE

                    binding.tvMessage.text = item.text
                }
                "TYPE_MESSAGE_IMAGE" -> {
                    binding.tvMessage.visibility = View.GONE
                    // Image-only rows hide both tails, since neither the text bubble nor the
                    // record block is shown.
                    binding.tail.visibility = View.GONE
                    binding.ctlRecord.visibility = View.GONE
                    binding.tailRecord.visibility = View.GONE

                    binding.ivSent.visibility = View.VISIBLE
                    BitmapLoader.loadBitmap(context, Uri.parse(item.imageUri)) ?.let { bitmap ->
                        val scale = scaleBitmapSize(bitmap)
                        binding.ivSent.layoutParams.width = scale[0]
                        binding.ivSent.layoutParams.height = scale[1]
                        binding.ivSent.setImageBitmap(bitmap)
                    }
                }
                "TYPE_MESSAGE_VOICE" -> {
                    binding.tvMessage.visibility = View.GONE
                    binding.tail.visibility = View.GONE

                    binding.ivSent.visibility = View.GONE
                    binding.ctlRecord.visibility = View.VISIBLE
                    // tailRecord becomes visible only in this voice branch.
                    binding.tailRecord.visibility = View.VISIBLE

                    // The duration is converted from seconds to milliseconds for timeFormat, for
                    // example 42 s to "00:42".
                    binding.tvDuration.text = timeFormat.format(item.duration * 1000L)
                }
            }
        }
    }
}
