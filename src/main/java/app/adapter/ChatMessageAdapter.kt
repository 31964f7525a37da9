/*
 * Binds chat messages into sent or received rows, choosing the row layout by direction (0 is sent)
 * and the content inside it by the message's type string: text, image, text plus image, or voice.
 * Each type branch sets visibility on the text, image and voice views, so a recycled row shows
 * only the parts the current message needs. Image rows load a bitmap through BitmapLoader and size
 * the image view with scaleBitmapSize, which depends on density, so setup must run before any
 * image message is bound. setMessages must run before the list is queried, because the message
 * list is lateinit.
 */
package app.adapter

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ads.BitmapLoader
import app.binding.ItemChatReceivedBinding
import app.binding.ItemChatSentBinding
import com.bumptech.glide.Glide
import com.santa.clause.christmas.videocall.prankcall.R
import db.ChatMessage
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import app.callback.ChatCallback

class ChatMessageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var context: Context
    private lateinit var messages: MutableList<ChatMessage>
    /**
     * UTC keeps any time-zone offset out of mm:ss, so a duration in milliseconds formats as plain
     * minutes and seconds, e.g. 75000 ms gives 01:15. An hour or more wraps, so 3661 s gives
     * 01:01.
     */
    val timeFormat = SimpleDateFormat("mm:ss", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }
    private var callback: ChatCallback? = null
    private var density = 0f

    private var typeSent = 0
    private val typeReceived = typeSent + 1

    // Preview size for an image bubble: landscape images get a wider box than portrait ones
    private fun scaleBitmapSize(bitmap: Bitmap): IntArray {
        val size = IntArray(2)
        // Widths are shares of the screen width. With density 10.8, a 400x300 bitmap gets width
        // 594 and height 594*300/400 = 445.5, truncated to 445. Square images take the portrait
        // branch.
        if (bitmap.width > bitmap.height) {
            val width = density * 55f
            val height = (width * bitmap.height / bitmap.width).toInt()
            // The scaled copy is used only to read back its dimensions. Callers display the
            // unscaled bitmap in a view set to this size.
            val resize = Bitmap.createScaledBitmap(bitmap, width.toInt(), height, false)
            size[0] = resize.width
            size[1] = resize.height
        } else {
            // Portrait example with density 10.8: a 300x400 bitmap gives width 367.2, truncated to
            // 367, and height 367.2*400/300 = 489.6, truncated to 489.
            val width = 34 * density
            val height = (width * bitmap.height / bitmap.width).toInt()
            val resize = Bitmap.createScaledBitmap(bitmap, width.toInt(), height, false)
            size[0] = resize.width
            size[1] = resize.height
        }
        return size
    }

    override fun getItemCount(): Int {
        return if (messages.isEmpty()) 0 else messages.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (messages[position].direction == 0) typeSent else typeReceived
    }

    fun setup(context: Context, callback: ChatCallback) {
        this.context = context
        this.callback = callback
        // One percent of the screen width in pixels. It stays 0 until setup runs.
        this.density = context.resources.displayMetrics.widthPixels / 100f
    }

    /**
     * Rebinds all rows, because the adapter cannot tell which entries of the shared list changed.
     */
    fun refresh() {
        notifyDataSetChanged()
    }

    fun setMessages(lstMessage: MutableList<ChatMessage>) {
        this.messages = lstMessage
        refresh()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Sent rows are direction 0, matching getItemViewType, so the holder cast matches the
        // layout created for this position.
        if (messages[position].direction == typeSent) {
            val sentHolder = holder as SentViewHolder
            sentHolder.bindSent(position)
        } else {
            val receivedHolder = holder as ReceivedViewHolder
            receivedHolder.bindReceived(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == typeSent) {
            val binding = ItemChatSentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            SentViewHolder(binding)
        } else {
            // Received rows are created for every view type other than 0.
            val binding = ItemChatReceivedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ReceivedViewHolder(binding)
        }
    }

    inner class SentViewHolder(private val binding: ItemChatSentBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindSent(position: Int) {
            val message = messages[position]
            // A type string outside these four leaves the views as the last bound message set
            // them.
            when (message.type) {
                "TYPE_MESSAGE_TEXT" -> {
                    binding.tvMessage.visibility = View.VISIBLE
                    binding.ivImageSent.visibility = View.GONE
                    binding.loVoice.visibility = View.GONE
                    binding.tvMessage.text = message.text
                }

                "TYPE_MESSAGE_IMAGE" -> {
                    binding.tvMessage.visibility = View.GONE
                    binding.loVoice.visibility = View.GONE
                    binding.ivImageSent.visibility = View.VISIBLE
                    // If the loader returns null, the image view stays visible and keeps its
                    // previous bitmap and size.
                    val bitmap = BitmapLoader.loadBitmap(context, Uri.parse(message.imageUri))
                    if (bitmap != null) {
                        val size = scaleBitmapSize(bitmap)
                        binding.ivImageSent.layoutParams.width = size[0]
                        binding.ivImageSent.layoutParams.height = size[1]
                        binding.ivImageSent.setImageBitmap(bitmap)
                    }
                }

                "TYPE_MESSAGE_TEXT_IMAGE" -> {
                    // Text and image appear together, and the image is sized as in the image-only
                    // case.
                    binding.tvMessage.visibility = View.VISIBLE
                    binding.ivImageSent.visibility = View.VISIBLE
                    binding.loVoice.visibility = View.GONE
                    binding.tvMessage.text = message.text
                    val bitmap = BitmapLoader.loadBitmap(context, Uri.parse(message.imageUri))
                    if (bitmap != null) {
                        val size = scaleBitmapSize(bitmap)
                        binding.ivImageSent.layoutParams.width = size[0]
                        binding.ivImageSent.layoutParams.height = size[1]
                        binding.ivImageSent.setImageBitmap(bitmap)
                    }
                }

                "TYPE_MESSAGE_VOICE" -> {
                    // Voice rows show only loVoice with the formatted duration; the text and image
                    // views are hidden.
                    binding.tvMessage.visibility = View.GONE
                    binding.ivImageSent.visibility = View.GONE
                    binding.loVoice.visibility = View.VISIBLE
                    // duration is multiplied by 1000 because the formatter takes milliseconds.
                    binding.tvVoiceTime.text = timeFormat.format((message.duration) * 1000L)
                }
            }
        }
    }

    inner class ReceivedViewHolder(private val binding: ItemChatReceivedBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindReceived(position: Int) {
            val message = messages[position]
            if (message.avatar.isEmpty()) {
                // Clearing first cancels any Glide load still pending for this recycled view,
                // which would otherwise replace the default drawable when it finished.
                Glide.with(context).clear(binding.ivProfileReceived)
                binding.ivProfileReceived.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.img_santa))
            } else Glide.with(context).asBitmap().load(message.avatar).into(binding.ivProfileReceived)
            // The branches mirror the sent holder but act on ivImageReceived.
            when (message.type) {
                "TYPE_MESSAGE_TEXT" -> {
                    binding.tvMessage.visibility = View.VISIBLE
                    binding.ivImageReceived.visibility = View.GONE
                    binding.loVoice.visibility = View.GONE
                    binding.tvMessage.text = message.text
                }

                "TYPE_MESSAGE_IMAGE" -> {
                    binding.tvMessage.visibility = View.GONE
                    binding.loVoice.visibility = View.GONE
                    binding.ivImageReceived.visibility = View.VISIBLE
                    val bitmap = BitmapLoader.loadBitmap(context, Uri.parse(message.imageUri))
                    if (bitmap != null) {
                        val size = scaleBitmapSize(bitmap)
                        binding.ivImageReceived.layoutParams.width = size[0]
                        binding.ivImageReceived.layoutParams.height = size[1]
                        binding.ivImageReceived.setImageBitmap(bitmap)
                    }
                }

                "TYPE_MESSAGE_TEXT_IMAGE" -> {
                    binding.tvMessage.visibility = View.VISIBLE
                    binding.ivImageReceived.visibility = View.VISIBLE
                    binding.loVoice.visibility = View.GONE
                    binding.tvMessage.text = message.text
                    val bitmap = BitmapLoader.loadBitmap(context, Uri.parse(message.imageUri))
                    if (bitmap != null) {
                        val size = scaleBitmapSize(bitmap)
                        binding.ivImageReceived.layoutParams.width = size[0]
                        binding.ivImageReceived.layoutParams.height = size[1]
                        binding.ivImageReceived.setImageBitmap(bitmap)
                    }
                }

                "TYPE_MESSAGE_VOICE" -> {
                    binding.tvMessage.visibility = View.GONE
                    binding.ivImageReceived.visibility = View.GONE
                    binding.loVoice.visibility = View.VISIBLE
                    // Uses the same mm:ss formatting as the sent voice row, e.g. a duration of 9
                    // gives 00:09.
                    binding.tvVoiceTime.text = timeFormat.format((message.duration) * 1000L)
                }
            }
        }
    }
}
