/*
 * Renders a chat list in a RecyclerView with separate layouts for messages whose direction is 0
 * and for all others. Each row switches between text, text-with-image, image and voice forms
 * according to the message's type string. setup must first store the Context and the
 * 1%-of-screen-width unit used to size images. setMessages must supply the lateinit list before
 * the RecyclerView asks for a count. The inner view holders share the adapter's list, context,
 * formatters and measureImage, all updates are full notifyDataSetChanged refreshes, and time
 * labels show the clock at bind time.
 */
package app.adapter

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import db.ChatMessage
import app.callback.ChatCallback
import app.binding.CompactReceivedMessageBinding
import app.binding.TelegramMessageSendBinding
import app.util.setGone
import app.util.setVisible
import app.ads.BitmapLoader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CompactChatAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var context: Context
    private lateinit var callback: ChatCallback
    /**
     * Pixels per 1% of screen width, set by setup. Until then it is 0, and measureImage would
     * request a zero-width bitmap, which Bitmap.createScaledBitmap rejects with an exception.
     */
    private var scale = 0f
    private lateinit var lstMessage: List<ChatMessage>

    private var viewTypeSent = 0
    private val viewTypeReceived = 1

    /**
     * Treats the voice duration in seconds × 1000 as milliseconds after the epoch and prints it in
     * UTC, so no zone offset is added. For example, 9 s shows as 00:09 and 600 s shows as 10:00.
     */
    val timeFormat = java.text.SimpleDateFormat("mm:ss", java.util.Locale.getDefault()).apply {
        timeZone = java.util.TimeZone.getTimeZone("UTC")
    }

    // Size of the image scaled to 55% (landscape) or 34% (portrait) of the screen width
    private fun measureImage(bitmap: Bitmap): IntArray {
        // Landscape means width strictly greater than height. On a 720-px-wide screen scale is
        // 7.2, so 1280×720 gives 396×222, and a 720×720 square takes the 34% branch to give
        // 244×244.
        if (bitmap.width > bitmap.height) {
            var maxWidth = 55 * scale
            // Only the dimensions of the scaled copy are used; the view displays the original
            // bitmap at this size.
            var newBitmap = Bitmap.createScaledBitmap(bitmap, maxWidth.toInt(), (maxWidth * bitmap.height / bitmap.width).toInt(), false)
            return intArrayOf(newBitmap.width, newBitmap.height)
        } else {
            var maxWidth = 34 * scale
            var newBitmap = Bitmap.createScaledBitmap(bitmap, maxWidth.toInt(), (maxWidth * bitmap.height / bitmap.width).toInt(), false)
            return intArrayOf(newBitmap.width, newBitmap.height)
        }
    }

    private fun formatCurrentTime(): String {
        // 24-hour form, so a row bound at 2:05 in the afternoon shows 14:05. The time comes from
        // the clock, not from the message.
        val dateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        val currentTime = Date()
        return dateFormat.format(currentTime)
    }

    override fun getItemCount(): Int {
        return if (lstMessage.isEmpty()) 0 else lstMessage.size
    }
    /**
     * Direction 0 selects the sent layout, and every other value selects the received layout.
     */
    override fun getItemViewType(position: Int): Int {
        val message = lstMessage[position]
        return if (message.direction == 0) viewTypeSent else viewTypeReceived
    }

    fun setup(context: Context, callback: ChatCallback) {
        this.context = context
        this.callback = callback
        val metrics = context.resources.displayMetrics
        // For example, a 720 px width gives a scale of 7.2.
        scale = metrics.widthPixels / 100f
    }

    fun refresh() {
        notifyDataSetChanged()
    }

    /**
     * Stores the caller's list reference and redraws every row.
     */
    fun setMessages(lstMessage: List<ChatMessage>) {
        this.lstMessage = lstMessage
        refresh()
    }

    /**
     * The cast depends on getItemViewType and this check using the same direction-0 rule.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (lstMessage[position].direction == viewTypeSent) {
            //tin nhắn của mình
            (holder as CompactSentViewHolder).bind(position)
        } else {
            //tin nhắn của đối phương
            (holder as CompactReceivedViewHolder).bind(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == viewTypeSent) {
            val binding = TelegramMessageSendBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CompactSentViewHolder(binding)
        } else {
            val binding = CompactReceivedMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CompactReceivedViewHolder(binding)
        }
    }

    /**
     * Binds received rows, which have no avatar in this layout. A type string that matches no
     * branch leaves the recycled views untouched.
     */
    inner class CompactReceivedViewHolder(private val bindingReceive: CompactReceivedMessageBinding) :
        RecyclerView.ViewHolder(bindingReceive.root) {

        fun bind(position: Int) {
            val message = lstMessage[position]
            when (message.type) {
                "TYPE_MESSAGE_TEXT_IMAGE" -> {
                    bindingReceive.tvMessage.visibility = View.VISIBLE
                    bindingReceive.ivRecord.visibility = View.VISIBLE
                    bindingReceive.ctlTextImage.visibility = View.VISIBLE
                    bindingReceive.ctlRecord.visibility = View.GONE
                    bindingReceive.tvMessage.text = message.text
                    // In this layout the label gets only the bind-time clock, and only the text
                    // branches set it.
                    bindingReceive.tvNameTime.text = formatCurrentTime()
                    val bitmap = BitmapLoader.loadBitmap(context, Uri.parse(message.imageUri))
                    bitmap?.let {
                        val size = measureImage(it)
                        bindingReceive.ivRecord.layoutParams.width = size[0]
                        bindingReceive.ivRecord.layoutParams.height = size[1]
                        bindingReceive.ivRecord.setImageBitmap(it)
                    }
                }

                "TYPE_MESSAGE_TEXT" -> {
                    bindingReceive.ctlTextImage.visibility = View.VISIBLE
                    bindingReceive.tvMessage.visibility = View.VISIBLE
                    bindingReceive.ivRecord.visibility = View.GONE
                    bindingReceive.ctlRecord.visibility = View.GONE
                    bindingReceive.tvMessage.text = message.text
                    bindingReceive.tvNameTime.text = formatCurrentTime()
                }

                "TYPE_MESSAGE_IMAGE" -> {
                    bindingReceive.tvMessage.visibility = View.GONE
                    // Image rows hide the ctlTextImage container while keeping ivRecord visible.
                    bindingReceive.ctlTextImage.visibility = View.GONE
                    bindingReceive.ctlRecord.visibility = View.GONE
                    bindingReceive.ivRecord.visibility = View.VISIBLE
                    // The bitmap loads synchronously while binding. A null result leaves
                    // ivRecord's size and picture as they were.
                    val bitmap = BitmapLoader.loadBitmap(context, Uri.parse(message.imageUri))
                    bitmap?.let {
                        val size = measureImage(it)
                        bindingReceive.ivRecord.layoutParams.width = size[0]
                        bindingReceive.ivRecord.layoutParams.height = size[1]
                        bindingReceive.ivRecord.setImageBitmap(it)
                    }
                }

                "TYPE_MESSAGE_VOICE" -> {
                    bindingReceive.tvMessage.visibility = View.GONE
                    bindingReceive.ivRecord.visibility = View.GONE
                    bindingReceive.ctlRecord.visibility = View.VISIBLE
                    // Duration is in seconds; timeFormat turns it into mm:ss.
                    bindingReceive.tvDuration.text = timeFormat.format(message.duration * 1000L)


                }
            }
        }
    }

    inner class CompactSentViewHolder(private val bindingSent: TelegramMessageSendBinding) :
        RecyclerView.ViewHolder(bindingSent.root) {

        /**
         * ctlMessage is made visible for the two text types and hidden for image and voice. Each
         * branch also sets tvMessage, ivSent and ctlRecord.
         */
        fun bind(position: Int) {
            val message = lstMessage[position]
            when (message.type) {
                "TYPE_MESSAGE_TEXT_IMAGE" -> {
                    bindingSent.ctlMessage.setVisible()
                    bindingSent.tvMessage.visibility = View.VISIBLE
                    bindingSent.ivSent.visibility = View.VISIBLE
                    bindingSent.ctlRecord.visibility = View.GONE
                    bindingSent.tvMessage.text = message.text
                    val bitmap = BitmapLoader.loadBitmap(context, Uri.parse(message.imageUri))
                    bitmap?.let {
                        val size = measureImage(it)
                        bindingSent.ivSent.layoutParams.width = size[0]
                        bindingSent.ivSent.layoutParams.height = size[1]
                        bindingSent.ivSent.setImageBitmap(it)
                    }
                }

                "TYPE_MESSAGE_TEXT" -> {
                    bindingSent.ctlMessage.setVisible()
                    bindingSent.tvMessage.visibility = View.VISIBLE
                    bindingSent.ivSent.visibility = View.GONE
                    bindingSent.ctlRecord.visibility = View.GONE
                    bindingSent.tvMessage.text = message.text
                    // Only plain text rows fill tvTime, using the bind-time clock.
                    bindingSent.tvTime.setVisible()
                    bindingSent.tvTime.text = formatCurrentTime()
                }

                "TYPE_MESSAGE_IMAGE" -> {
                    bindingSent.ctlMessage.setGone()
                    bindingSent.tvMessage.visibility = View.GONE
                    bindingSent.ctlRecord.visibility = View.GONE
                    bindingSent.ivSent.visibility = View.VISIBLE
                    val bitmap = BitmapLoader.loadBitmap(context, Uri.parse(message.imageUri))
                    bitmap?.let {
                        val size = measureImage(it)
                        bindingSent.ivSent.layoutParams.width = size[0]
                        bindingSent.ivSent.layoutParams.height = size[1]
                        bindingSent.ivSent.setImageBitmap(it)
                    }
                }

                "TYPE_MESSAGE_VOICE" -> {
                    bindingSent.ctlMessage.setGone()
                    bindingSent.tvMessage.visibility = View.GONE
                    bindingSent.ivSent.visibility = View.GONE
                    bindingSent.ctlRecord.visibility = View.VISIBLE
                    // Voice rows carry their own time label, also taken from the clock at bind
                    // time.
                    bindingSent.tvTimeRecord.setVisible()
                    bindingSent.tvTimeRecord.text = formatCurrentTime()
                    bindingSent.tvDuration.text = timeFormat.format(message.duration * 1000L)
                }
            }
        }
    }
}
