/*
 * Renders a chat thread as sent and received bubbles in a RecyclerView. ChatMessage.direction
 * picks the layout, and ChatMessage.type picks which views inside it show: plain text, a picture
 * with or without text, or a voice clip with its length. setMessages must run before the list is
 * first measured, because the message list is lateinit. setup must run before any picture message
 * binds, since it supplies the context for loading bitmaps and the screen width used to size them.
 * Both holders share bindPicture and the two time formatters, and pictures load synchronously
 * during the bind.
 */
package app.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ads.BitmapLoader
import app.binding.ItemMessageReceivedWhatsAppBinding
import app.binding.ItemMessageSentWhatsAppBinding
import app.callback.ChatCallback
import app.util.AppUtils
import db.ChatMessage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Sent and received messages use separate layouts and holders. The type comes from direction: 0
 * means sent, any other value means received.
 */
class ChatAdapter3 : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type ids. getItemViewType and onBindViewHolder both test direction against
     * viewTypeSent, so the two stay in step.
     */
    private val viewTypeSent = 0
    private val viewTypeReceived = 1

    /**
     * Set only by setMessages. Any call to getItemCount or a bind before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var lstMessage: List<ChatMessage>
    private var callback: ChatCallback? = null
    private var context: Context? = null
    /**
     * One hundredth of the screen width in pixels. Example: a 1080 px wide screen gives 10.8.
     */
    private var onePercentWidth: Float = 0f

    fun setup(context: Context, callback: ChatCallback) {
        this.context = context
        this.callback = callback
        // Read once here, so later changes to the display width are picked up only if setup runs
        // again.
        this.onePercentWidth = context.resources.displayMetrics.widthPixels / 100f
    }

    fun refresh() {
        notifyDataSetChanged()
    }

    private fun formatCurrentTime(): String {
        // Builds a new formatter on each call and formats the moment of binding as 24-hour time,
        // for example "09:41".
        val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
        return sdf.format(Date())
    }

    /**
     * Binds a picture message: a picture alone hides the text, a picture with text shows both. The
     * picture is 55 % of the screen wide when landscape, 34 % otherwise, the height keeping the
     * ratio. When no bitmap loads, the view keeps the size and picture it had.
     */
    private fun bindPicture(message: ChatMessage, tvMessage: TextView, ivSent: ImageView, ctlRecord: View, tvTime: TextView) {
        tvMessage.visibility = if (message.type == "TYPE_MESSAGE_IMAGE") View.GONE else View.VISIBLE
        AppUtils.setVisible(ivSent)
        AppUtils.setGone(ctlRecord)
        AppUtils.setVisible(tvTime)
        tvMessage.text = message.text
        tvTime.text = formatCurrentTime()
        // context!! throws if setup has not run. The bitmap is loaded on the calling thread, which
        // is the binding thread.
        BitmapLoader.loadBitmap(context!!, Uri.parse(message.imageUri))?.let {
            // Only the bitmap's own shape decides the percentage, not the screen orientation.
            // Example: onePercentWidth 10.8 with a 1600×900 bitmap gives 55 × 10.8 = 594 px wide
            // and 594 × 900 / 1600 = 334 px high. A 500×500 bitmap gives 34 × 10.8 = 367 px
            // square.
            val width = (if (it.width > it.height) 55 else 34) * onePercentWidth
            ivSent.layoutParams.width = width.toInt()
            ivSent.layoutParams.height = (width * it.height / it.width).toInt()
            ivSent.setImageBitmap(it)
        }
    }

    override fun getItemCount(): Int =
        if (lstMessage.isEmpty()) 0 else lstMessage.size

    override fun getItemViewType(position: Int): Int {
        return if (lstMessage[position].direction == 0) viewTypeSent else viewTypeReceived
    }

    fun setMessages(lstMessage: List<ChatMessage>) {
        this.lstMessage = lstMessage
        refresh()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            viewTypeSent -> {
                val binding = ItemMessageSentWhatsAppBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                SentViewHolder(binding)
            }

            else -> {
                val binding = ItemMessageReceivedWhatsAppBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ReceivedViewHolder(binding)
            }
        }
    }
    /**
     * Turns a millisecond count into minutes:seconds. UTC keeps the local zone offset from
     * shifting the value. Example: a duration of 75 becomes 75000 ms and shows "01:15". Both
     * holders use this one instance.
     */
    val timeFormat = SimpleDateFormat("mm:ss", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Compares direction with viewTypeSent (0), the same rule getItemViewType uses. That
        // keeps each holder cast matched to the holder created for its view type.
        if (lstMessage[position].direction == viewTypeSent) {
            (holder as SentViewHolder).bind(position)
        } else {
            (holder as ReceivedViewHolder).bind(position)
        }
    }

    inner class SentViewHolder(private val binding: ItemMessageSentWhatsAppBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            val message = lstMessage[position]
            // Holders are recycled, so each branch sets the visibility of every view it toggles. A
            // type other than these leaves the views as the previous binding left them.
            when (message.type) {
                "TYPE_MESSAGE_TEXT" -> {
                    AppUtils.setVisible(binding.tvMessage)
                    AppUtils.setGone(binding.ivSent)
                    AppUtils.setGone(binding.ctlRecord)

                    binding.tvMessage.text = message.text
                    binding.tvTime.text = formatCurrentTime()
                    AppUtils.setVisible(binding.tvTime)
                    AppUtils.setVisible(binding.ivProfileReceived)

                }
                "TYPE_MESSAGE_TEXT_IMAGE", "TYPE_MESSAGE_IMAGE" -> {
                    bindPicture(message, binding.tvMessage, binding.ivSent, binding.ctlRecord, binding.tvTime)
                    // In the sent layout the profile image shows for text and picture bubbles and
                    // is hidden for voice bubbles.
                    AppUtils.setVisible(binding.ivProfileReceived)
                }
                "TYPE_MESSAGE_VOICE" -> {
                    AppUtils.setGone(binding.tvMessage)
                    AppUtils.setGone(binding.ivSent)
                    AppUtils.setVisible(binding.ctlRecord)

                    val totalSeconds = message.duration
                    // DateFormat.format treats a Number as milliseconds, so the seconds are
                    // multiplied by 1000L.
                    binding.tvDuration.text = timeFormat.format(totalSeconds * 1000L)
                    // Voice bubbles show the clip length instead of a time label.
                    AppUtils.setGone(binding.tvTime)
                    AppUtils.setGone(binding.ivProfileReceived)
                }
            }
        }

    }
    inner class ReceivedViewHolder(private val binding: ItemMessageReceivedWhatsAppBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            val message = lstMessage[position]
            // Follows the same rules as SentViewHolder.bind but never touches a profile image. A
            // type outside these cases also leaves the views as the last bind left them.
            when (message.type) {
                "TYPE_MESSAGE_TEXT" -> {
                    AppUtils.setVisible(binding.tvMessage)
                    AppUtils.setGone(binding.ivSent)
                    AppUtils.setGone(binding.ctlRecord)

                    binding.tvMessage.text = message.text
                    binding.tvTime.text = formatCurrentTime()
                    AppUtils.setVisible(binding.tvTime)
                }
                "TYPE_MESSAGE_TEXT_IMAGE", "TYPE_MESSAGE_IMAGE" ->
                    bindPicture(message, binding.tvMessage, binding.ivSent, binding.ctlRecord, binding.tvTime)
                "TYPE_MESSAGE_VOICE" -> {
                    AppUtils.setGone(binding.tvMessage)
                    AppUtils.setGone(binding.ivSent)
                    AppUtils.setVisible(binding.ctlRecord)

                    val totalSeconds = message.duration
                    binding.tvDuration.text = timeFormat.format(totalSeconds * 1000L)
                    AppUtils.setGone(binding.tvTime)
                }
            }
        }

    }
}
