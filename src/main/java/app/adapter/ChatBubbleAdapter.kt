/*
 * Shows a two-sided chat list in a RecyclerView, drawing each ChatMessage with direction 0 as a
 * sent bubble and any other direction as a received bubble. setup supplies the Context that the
 * Glide loads use, so it must run before any row is bound. setMessages must run before the list is
 * queried, because the lateinit message list backs getItemCount, getItemViewType and both holders'
 * bind methods. The holders read the adapter's list by position, so the list passed in is shared,
 * and changes the caller makes to it appear only after refresh.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemMessageReceivedSampleBinding
import app.binding.ItemMessageSentSampleBinding
import com.bumptech.glide.Glide
import db.ChatMessage
import java.text.SimpleDateFormat
import java.util.Locale
import app.callback.ChatCallback

class ChatBubbleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var messages: MutableList<ChatMessage>
    private val timeFormat = SimpleDateFormat("mm:ss", Locale.getDefault())
    private lateinit var context: Context
    private var typeSent = 0
    /**
     * View types are 0 for sent and 1 for received, and onCreateViewHolder and onBindViewHolder
     * use the same split. So a message with direction 2 gets type 1 and is bound as received.
     */
    private val typeReceived = typeSent + 1
    private var callback: ChatCallback? = null
    private var density = 0f

    fun setup(context: Context, callback: ChatCallback) {
        this.context = context
        this.callback = callback
        // One percent of the screen width in pixels, e.g. 10.8 on a screen 1080 pixels wide.
        this.density = context.resources.displayMetrics.widthPixels / 100f
    }

    fun refresh() {
        // Rebinds all rows, because the adapter cannot tell which entries of the shared list
        // changed.
        notifyDataSetChanged()
    }

    fun setMessages(lstMessage: MutableList<ChatMessage>) {
        this.messages = lstMessage
        refresh()
    }

    override fun getItemCount(): Int {
        return if (messages.isEmpty()) 0 else messages.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (messages[position].direction == 0) typeSent else typeReceived
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (messages[position].direction == typeSent) {
            // The cast holds because this check and getItemViewType use the same direction test,
            // so the holder created for this position is always a sent one here.
            val sentHolder = holder as SentBubbleHolder
            sentHolder.bindSent(position)
        } else {
            val receivedHolder = holder as ReceivedBubbleHolder
            receivedHolder.bindReceived(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == typeSent) {
            val binding =
                ItemMessageSentSampleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            SentBubbleHolder(binding)
        } else {
            val binding = ItemMessageReceivedSampleBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            ReceivedBubbleHolder(binding)
        }
    }

    inner class ReceivedBubbleHolder(private val binding: ItemMessageReceivedSampleBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * bindReceived never changes tvMessage visibility, so only showText and hideText
         * control it. A recycled holder keeps the last state they set.
         */
        fun showText() {
            binding.tvMessage.visibility = View.VISIBLE
        }

        fun bindReceived(position: Int) {
            val message = messages[position]
            Glide.with(context).asBitmap()
                .load(message.avatar)
                .into(binding.ivProfileReceived)
            binding.tvMessage.text = message.text
        }

        fun hideText() {
            binding.tvMessage.visibility = View.GONE
        }
    }

    inner class SentBubbleHolder(private val binding: ItemMessageSentSampleBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindSent(position: Int) {
            val message = messages[position]
            // An empty imageUri hides the image view. Setting visibility on both branches keeps a
            // recycled holder from showing the previous message's picture.
            if (message.imageUri.isNotEmpty()) {
                Glide.with(context).asBitmap()
                    .load(message.imageUri)
                    .into(binding.ivImageSent)
                binding.ivImageSent.visibility = View.VISIBLE
            } else binding.ivImageSent.visibility = View.GONE
            binding.tvMessage.visibility = View.VISIBLE
            binding.tvMessage.text = message.text
        }
    }
}
