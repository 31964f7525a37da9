/*
 * Shows a chat thread in a RecyclerView, choosing a sent or received row layout from each
 * message's direction and filling the row according to the message's type string. init must run
 * first because it stores the context used by Glide and image loading and derives widthScale.
 * setMessages then supplies the list and redraws everything. Both inner holders read the shared
 * messages list by position and show text, a locally loaded image sized by computeScaledSize, or a
 * voice duration formatted with timeFormat. Avatars are loaded through Glide.
 */
package app.adapter

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ads.BitmapLoader
import app.binding.ItemMessageReceivedBinding
import app.binding.MessageSentBinding
import app.callback.ChatCallback
import db.ChatMessage
import com.bumptech.glide.Glide
import com.santa.clause.christmas.videocall.prankcall.R
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Messages are drawn in one of two layouts, sent or received, and each row is filled according to
 * its type.
 */
class ChatAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set only by setMessages, and getItemCount and both holders read it, so any read before that
     * first call throws because the property is lateinit.
     */
    private lateinit var messages: List<ChatMessage>
    private lateinit var context: Context
    private lateinit var callback: ChatCallback
    /**
     * One percent of the screen width in pixels, set in init; until init runs it is 0, so image
     * sizing depends on init having been called.
     */
    private var widthScale = 0f
    private var sentViewType = 0
    private val receivedViewType = 1
    /**
     * Formats a duration given in milliseconds as minutes and seconds; UTC keeps the device's zone
     * offset out of the result, so 75000 ms shows as 01:15.
     */
    val timeFormat = SimpleDateFormat("mm:ss", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }

    override fun getItemViewType(position: Int): Int {
        // A direction of 0 selects the sent layout, and every other value selects the received one.
        return if (messages[position].direction == 0) sentViewType else receivedViewType
    }

    fun init(context: Context, callback: ChatCallback) {
        this.context = context
        this.callback = callback
        // For example, a screen 1080 pixels wide gives 10.8, so the 55 units used for landscape
        // images later mean 594 pixels.
        widthScale = context.resources.displayMetrics.widthPixels / 100f
    }

    fun refresh() {
        // Redraws every row, since the adapter keeps no record of which messages changed.
        notifyDataSetChanged()
    }

    fun setMessages(lstMessage: List<ChatMessage>) {
        // The list is stored as given, so later changes the caller makes to it appear only after
        // another refresh.
        this.messages = lstMessage
        refresh()
    }

    override fun getItemCount(): Int {
        // Both branches yield the list size; the call fails if setMessages has never run.
        return if (messages.isEmpty()) 0 else messages.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Compares direction with sentViewType, which is 0, the same test getItemViewType uses, so
        // the cast matches the holder that was created for this row's view type.
        if (messages[position].direction == sentViewType) {
            (holder as SentViewHolder).bind(position)
        } else {
            (holder as ReceivedViewHolder).bind(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == sentViewType) {
            val sentBinding = MessageSentBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            SentViewHolder(sentBinding)
        } else {
            val receivedBinding = ItemMessageReceivedBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            ReceivedViewHolder(receivedBinding)
        }
    }

    // Display size of a message image: landscape images get 55% of the screen width, others 34%.
    private fun computeScaledSize(bitmap: Bitmap): IntArray {
        val scaledSize: IntArray
        // Only a width strictly greater than the height counts as landscape; square images take
        // the narrower 34% branch.
        if (bitmap.width > bitmap.height) {
            val scaledWidth = 55 * widthScale
            // Height keeps the aspect ratio: with widthScale 10.8, an 800x600 image gets width 594
            // and height 594*600/800 = 445.5, truncated to 445.
            val scaledHeight = (scaledWidth * bitmap.height / bitmap.width).toInt()

            // Only the dimensions of this scaled copy are returned; the holders still display the
            // original bitmap and rely on the layout params to size it.
            val scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth.toInt(), scaledHeight, false)
            scaledSize = intArrayOf(scaledBitmap.width, scaledBitmap.height)
        } else {
            val scaledWidth = 34 * widthScale
            // Portrait example: with widthScale 10.8, a 600x800 image gets width 367.2 (367 after
            // toInt) and height 367.2*800/600 = 489.6, truncated to 489.
            val scaledHeight = (scaledWidth * bitmap.height / bitmap.width).toInt()

            val scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth.toInt(), scaledHeight, false)
            scaledSize = intArrayOf(scaledBitmap.width, scaledBitmap.height)
        }
        return scaledSize
    }

    /**
     * Fills a received row; as an inner class it reads the adapter's messages, context and
     * computeScaledSize directly.
     */
    internal inner class ReceivedViewHolder(private val receivedBinding: ItemMessageReceivedBinding) :
        RecyclerView.ViewHolder(receivedBinding.root) {
        fun bind(position: Int) {
            val message: ChatMessage = messages[position]

            // An empty avatar falls back to the bundled img_santa drawable.
            if (message.avatar.isEmpty()) {
                // Clearing cancels any Glide load still aimed at this recycled view, so an earlier
                // avatar cannot replace the fallback when that load finishes.
                Glide.with(context).clear(receivedBinding.ivProfileReceived)
                receivedBinding.ivProfileReceived.setImageDrawable(
                    ContextCompat.getDrawable(
                        receivedBinding.root.context, R.drawable.img_santa
                    )
                )
            } else {
                Glide.with(context).asBitmap().load(message.avatar)
                    .into(receivedBinding.ivProfileReceived)
            }

            if (message.isLast) {
                // The small avatar is loaded from the same avatar value as the large one and
                // appears only on rows marked isLast.
                Glide.with(context)
                    .asBitmap()
                    .load(message.avatar)
                    .into(receivedBinding.ivProfileSmall)
                receivedBinding.ivProfileSmall.visibility = VISIBLE
            } else {
                receivedBinding.ivProfileSmall.visibility = GONE
            }
            // Each branch sets all three visibilities because holders are recycled and may still
            // show views from another message type. Any other type changes nothing here.
            when (message.type) {
                "TYPE_MESSAGE_TEXT_IMAGE" -> {
                    receivedBinding.tvMessage.visibility = VISIBLE
                    receivedBinding.ivSent.visibility = VISIBLE
                    receivedBinding.ctlRecord.visibility = GONE
                    receivedBinding.tvMessage.text = message.text
                    // The image is loaded during binding; when null comes back, the image view
                    // keeps whatever size and bitmap it already had.
                    val bitmap = BitmapLoader.loadBitmap(context, Uri.parse(message.imageUri))
                    if (bitmap != null) {
                        val sizes = computeScaledSize(bitmap)
                        // Layout params are changed in place before setImageBitmap, so the view
                        // takes the computed size on its next layout pass.
                        receivedBinding.ivSent.layoutParams.width = sizes[0]
                        receivedBinding.ivSent.layoutParams.height = sizes[1]
                        receivedBinding.ivSent.setImageBitmap(bitmap)
                    }
                }

                "TYPE_MESSAGE_TEXT" -> {
                    receivedBinding.tvMessage.visibility = VISIBLE
                    receivedBinding.ivSent.visibility = GONE
                    receivedBinding.ctlRecord.visibility = GONE
                    receivedBinding.tvMessage.text = message.text
                }

                "TYPE_MESSAGE_IMAGE" -> {
                    receivedBinding.tvMessage.visibility = GONE
                    receivedBinding.ctlRecord.visibility = GONE
                    receivedBinding.ivSent.visibility = VISIBLE
                    val bitmap = BitmapLoader.loadBitmap(context, Uri.parse(message.imageUri))
                    if (bitmap != null) {
                        val sizes = computeScaledSize(bitmap)
                        receivedBinding.ivSent.layoutParams.width = sizes[0]
                        receivedBinding.ivSent.layoutParams.height = sizes[1]
                        receivedBinding.ivSent.setImageBitmap(bitmap)
                    }
                }

                "TYPE_MESSAGE_VOICE" -> {
                    receivedBinding.tvMessage.visibility = GONE
                    receivedBinding.ivSent.visibility = GONE
                    receivedBinding.ctlRecord.visibility = VISIBLE
                    receivedBinding.tvDuration.text =
                        timeFormat.format(message.duration.toLong() * 1000)
                }
            }
        }
    }

    /**
     * Fills a sent row with the same type handling as ReceivedViewHolder, but on the sent layout's
     * views.
     */
    internal inner class SentViewHolder(private val sentBinding: MessageSentBinding) :
        RecyclerView.ViewHolder(sentBinding.root) {
        fun bind(position: Int) {
            val message: ChatMessage = messages[position]
            // Sent rows have no large avatar, and the small one appears only when isLast
            // is set.
            if (message.isLast) {
                Glide.with(context).asBitmap().load(message.avatar)
                    .into(sentBinding.profileReceivedImage)
                sentBinding.profileReceivedImage.visibility = VISIBLE
            } else {
                sentBinding.profileReceivedImage.visibility = GONE
            }

            // A type string outside these four leaves the row's visibilities as the previously
            // bound message set them.
            when (message.type) {
                "TYPE_MESSAGE_TEXT_IMAGE" -> {
                    sentBinding.messageText.visibility = VISIBLE
                    sentBinding.sentImage.visibility = VISIBLE
                    sentBinding.recordLayout.visibility = GONE
                    sentBinding.messageText.text = message.text
                    // Same sizing path as the received side: load the bitmap, size it with
                    // computeScaledSize, and apply the result to sentImage only when a bitmap came
                    // back.
                    val bitmap = BitmapLoader.loadBitmap(context, Uri.parse(message.imageUri))
                    if (bitmap != null) {
                        val sizes = computeScaledSize(bitmap)
                        sentBinding.sentImage.layoutParams.width = sizes[0]
                        sentBinding.sentImage.layoutParams.height = sizes[1]
                        sentBinding.sentImage.setImageBitmap(bitmap)
                    }
                }

                "TYPE_MESSAGE_TEXT" -> {
                    sentBinding.messageText.visibility = VISIBLE
                    sentBinding.sentImage.visibility = GONE
                    sentBinding.recordLayout.visibility = GONE
                    sentBinding.messageText.text = message.text
                }

                "TYPE_MESSAGE_IMAGE" -> {
                    sentBinding.messageText.visibility = GONE
                    sentBinding.recordLayout.visibility = GONE
                    sentBinding.sentImage.visibility = VISIBLE
                    val bitmap = BitmapLoader.loadBitmap(context, Uri.parse(message.imageUri))
                    if (bitmap != null) {
                        val sizes = computeScaledSize(bitmap)
                        sentBinding.sentImage.layoutParams.width = sizes[0]
                        sentBinding.sentImage.layoutParams.height = sizes[1]
                        sentBinding.sentImage.setImageBitmap(bitmap)
                    }
                }

                "TYPE_MESSAGE_VOICE" -> {
                    sentBinding.messageText.visibility = GONE
                    sentBinding.sentImage.visibility = GONE
                    sentBinding.recordLayout.visibility = VISIBLE
                    // Seconds are converted to milliseconds for timeFormat, so a value of 130
                    // shows as 02:10.
                    sentBinding.durationText.text =
                        timeFormat.format(message.duration.toLong() * 1000)
                }
            }
        }
    }
}
