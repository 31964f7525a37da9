/*
 * Renders a chat list in a RecyclerView with two row layouts: one for messages whose direction is
 * 0, and one for every other direction. Each row switches its views between text, text-with-image,
 * image and voice forms according to the message's type string. setup must run before binding,
 * because it stores the Context and the 1%-of-screen-width unit used for image sizing. setMessages
 * must run before the RecyclerView asks for a count, because the list is lateinit. The inner view
 * holders read the adapter's list, context, formatters and measureImage directly, and every list
 * change goes through a full notifyDataSetChanged.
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
import com.bumptech.glide.Glide
import com.santa.clause.christmas.videocall.prankcall.R
import db.ChatMessage
import app.callback.ChatCallback
import app.binding.ItemMessageReceivedSkypeBinding
import app.binding.SentMessageBinding3
import prefs.AppPreferences
import app.ads.BitmapLoader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ChatAdapter2 : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var context: Context
    private lateinit var callback: ChatCallback
    /**
     * Pixels per 1% of screen width, set by setup. While it is still 0, measureImage requests a
     * zero-width bitmap, which Bitmap.createScaledBitmap rejects with an exception.
     */
    private var scale = 0f
    private lateinit var lstMessage: List<ChatMessage>


    /**
     * getItemViewType returns these ids and onCreateViewHolder tests them. onBindViewHolder
     * compares message.direction directly with viewTypeSent, so direction 0 has to keep mapping to
     * this value.
     */
    private var viewTypeSent = 0
    private val viewTypeReceived = 1

    /**
     * Shows a voice duration as minutes:seconds by treating duration × 1000 as milliseconds after
     * the epoch. UTC keeps the local zone offset from shifting the result. For example, 75 s
     * becomes 75000 ms and shows as 01:15. Hours are not shown, so 3675 s also shows as 01:15.
     */
    val timeFormat = java.text.SimpleDateFormat("mm:ss", java.util.Locale.getDefault()).apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }

    // Size of the image scaled to 55% (landscape) or 34% (portrait) of the screen width
    private fun measureImage(bitmap: Bitmap): IntArray {
        // A bitmap counts as landscape only when its width exceeds its height, so a square image
        // takes the 34% branch. The height keeps the aspect ratio and is truncated. On a
        // 1080-px-wide screen scale is 10.8, so 1600×900 gives 594×334 and 900×1600 gives 367×652.
        if (bitmap.width > bitmap.height) {
            var maxWidth = 55 * scale
            // The scaled copy is only read for its dimensions. Callers put the original bitmap in
            // the view and size the view to these numbers.
            var newBitmap = Bitmap.createScaledBitmap(bitmap, maxWidth.toInt(), (maxWidth * bitmap.height / bitmap.width).toInt(), false)
            return intArrayOf(newBitmap.width, newBitmap.height)
        } else {
            var maxWidth = 34 * scale
            var newBitmap = Bitmap.createScaledBitmap(bitmap, maxWidth.toInt(), (maxWidth * bitmap.height / bitmap.width).toInt(), false)
            return intArrayOf(newBitmap.width, newBitmap.height)
        }
    }

    /**
     * Uses the clock at bind time, in 12-hour form with an AM/PM marker, rather than any time
     * stored on the message, so rebinding a row changes its label.
     */
    private fun formatCurrentTime(): String {
        val dateFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
        val currentTime = Date()
        return dateFormat.format(currentTime)
    }

    override fun getItemCount(): Int {
        return if (lstMessage.isEmpty()) 0 else lstMessage.size
    }
    /**
     * Direction 0 selects the sent layout; any other value, negatives included, selects the
     * received one.
     */
    override fun getItemViewType(position: Int): Int {
        val message = lstMessage[position]
        return if (message.direction == 0) viewTypeSent else viewTypeReceived
    }

    /**
     * Supplies the Context that Glide and BitmapLoader use during binding, and derives scale from
     * the screen width; for example, 1080 px gives 10.8.
     */
    fun setup(context: Context, callback: ChatCallback) {
        this.context = context
        this.callback = callback
        val metrics = context.resources.displayMetrics
        scale = metrics.widthPixels / 100f
    }

    fun refresh() {
        notifyDataSetChanged()
    }

    /**
     * Keeps the caller's list reference; changes the caller makes to that list appear only after
     * refresh is called.
     */
    fun setMessages(lstMessage: List<ChatMessage>) {
        this.lstMessage = lstMessage
        refresh()
    }

    /**
     * The cast holds only because onCreateViewHolder built this holder from getItemViewType, which
     * applies the same direction-0 rule.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (lstMessage[position].direction == viewTypeSent) {
            //tin nhắn của mình
            (holder as SentViewHolder).bind(position)
        } else {
            //tin nhắn của đối phương
            (holder as ReceivedViewHolder).bind(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == viewTypeSent) {
            val binding = SentMessageBinding3.inflate(LayoutInflater.from(parent.context), parent, false)
            return SentViewHolder(binding)
        } else {
            val binding = ItemMessageReceivedSkypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ReceivedViewHolder(binding)
        }
    }

    /**
     * Binds received rows: first the avatar, then the body views for the message type. A type
     * string that matches no branch leaves the recycled row's body views as they were.
     */
    inner class ReceivedViewHolder(private val bindingReceive: ItemMessageReceivedSkypeBinding) :
        RecyclerView.ViewHolder(bindingReceive.root) {

        fun bind(position: Int) {
            val message = lstMessage[position]

            // Clearing first cancels any avatar load still pending for this recycled view, so it
            // cannot overwrite the default drawable set next.
            if (message.avatar.isEmpty()) {
                Glide.with(context).clear(bindingReceive.ivProfileReceived)
                bindingReceive.ivProfileReceived.setImageDrawable(
                    ContextCompat.getDrawable(
                        bindingReceive.root.context,
                        R.drawable.img_santa
                    )
                )
            } else {
                val link = message.avatar
                Glide.with(context).asBitmap().load(link).into(bindingReceive.ivProfileReceived)
            }

            when (message.type) {
                "TYPE_MESSAGE_TEXT_IMAGE" -> {
                    bindingReceive.tvMessage.visibility = View.VISIBLE
                    bindingReceive.ivSent.visibility = View.VISIBLE
                    bindingReceive.ctlRecord.visibility = View.GONE
                    bindingReceive.tvMessage.text = message.text
                    // loadBitmap runs synchronously during binding. When it returns null, the
                    // view's size and picture stay unchanged.
                    val bitmap = BitmapLoader.loadBitmap(context, Uri.parse(message.imageUri))
                    bitmap?.let {
                        val size = measureImage(it)
                        bindingReceive.ivSent.layoutParams.width = size[0]
                        bindingReceive.ivSent.layoutParams.height = size[1]
                        bindingReceive.ivSent.setImageBitmap(it)
                    }
                }

                "TYPE_MESSAGE_TEXT" -> {
                    bindingReceive.tvMessage.visibility = View.VISIBLE
                    bindingReceive.ivSent.visibility = View.GONE
                    bindingReceive.ctlRecord.visibility = View.GONE
                    bindingReceive.tvMessage.text = message.text
                    // The label's name comes from the conversation stored under this fixed key. If
                    // none is stored, the string template writes null as the name.
                    var conversation = AppPreferences.getConversation("FAKE_CONVERSATION")
                    bindingReceive.tvNameTime.text = "${conversation?.name}, ${formatCurrentTime()}"
                }

                "TYPE_MESSAGE_IMAGE" -> {
                    bindingReceive.tvMessage.visibility = View.GONE
                    bindingReceive.ctlRecord.visibility = View.GONE
                    bindingReceive.ivSent.visibility = View.VISIBLE
                    val bitmap = BitmapLoader.loadBitmap(context, Uri.parse(message.imageUri))
                    bitmap?.let {
                        val size = measureImage(it)
                        bindingReceive.ivSent.layoutParams.width = size[0]
                        bindingReceive.ivSent.layoutParams.height = size[1]
                        bindingReceive.ivSent.setImageBitmap(it)
                    }
                    var conversation = AppPreferences.getConversation("FAKE_CONVERSATION")
                    bindingReceive.tvNameTime.text = "${conversation?.name}, ${formatCurrentTime()}"
                }

                "TYPE_MESSAGE_VOICE" -> {
                    bindingReceive.tvMessage.visibility = View.GONE
                    bindingReceive.ivSent.visibility = View.GONE
                    bindingReceive.ctlRecord.visibility = View.VISIBLE
                    bindingReceive.tvDuration.text =
                        timeFormat.format(message.duration * 1000L)
                    var conversation = AppPreferences.getConversation("FAKE_CONVERSATION")
                    bindingReceive.tvNameTime.text = "${conversation?.name}, ${formatCurrentTime()}"
                }
            }
        }
    }

    inner class SentViewHolder(private val bindingSent: SentMessageBinding3) :
        RecyclerView.ViewHolder(bindingSent.root) {

        /**
         * Sent rows have no avatar or name label. Each branch sets the visibility of all three
         * body views, so a recycled row never keeps another type's views visible.
         */
        fun bind(position: Int) {
            val message = lstMessage[position]
            when (message.type) {
                "TYPE_MESSAGE_TEXT_IMAGE" -> {
                    bindingSent.tvMessage.visibility = View.VISIBLE
                    bindingSent.ivSentImage.visibility = View.VISIBLE
                    bindingSent.ctlRecord.visibility = View.GONE
                    bindingSent.tvMessage.text = message.text
                    val bitmap = BitmapLoader.loadBitmap(context, Uri.parse(message.imageUri))
                    bitmap?.let {
                        val size = measureImage(it)
                        bindingSent.ivSentImage.layoutParams.width = size[0]
                        bindingSent.ivSentImage.layoutParams.height = size[1]
                        bindingSent.ivSentImage.setImageBitmap(it)
                    }
                }

                "TYPE_MESSAGE_TEXT" -> {
                    bindingSent.tvMessage.visibility = View.VISIBLE
                    bindingSent.ivSentImage.visibility = View.GONE
                    bindingSent.ctlRecord.visibility = View.GONE
                    bindingSent.tvMessage.text = message.text
                }

                "TYPE_MESSAGE_IMAGE" -> {
                    bindingSent.tvMessage.visibility = View.GONE
                    bindingSent.ctlRecord.visibility = View.GONE
                    bindingSent.ivSentImage.visibility = View.VISIBLE
                    // The image is loaded and sized the same way as for received rows.
                    val bitmap = BitmapLoader.loadBitmap(context, Uri.parse(message.imageUri))
                    bitmap?.let {
                        val size = measureImage(it)
                        bindingSent.ivSentImage.layoutParams.width = size[0]
                        bindingSent.ivSentImage.layoutParams.height = size[1]
                        bindingSent.ivSentImage.setImageBitmap(it)
                    }
                }

                "TYPE_MESSAGE_VOICE" -> {
                    bindingSent.tvMessage.visibility = View.GONE
                    bindingSent.ivSentImage.visibility = View.GONE
                    bindingSent.ctlRecord.visibility = View.VISIBLE
                    bindingSent.tvDuration.text = timeFormat.format(message.duration * 1000L)
                }
            }
        }
    }
}
