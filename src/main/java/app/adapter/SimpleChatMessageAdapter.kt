/*
 * Shows a list of ChatMessage rows in a RecyclerView with alternate sent and received layouts. The
 * layout is chosen by each message's direction through getItemViewType, onCreateViewHolder and the
 * holder cast in onBindViewHolder. Each holder reads its message by position from the shared list
 * and switches child views by the message type string. Both kinds of row stamp their time label
 * with the current date and clock at bind time, in day/month/year and 24-hour form. Images are
 * sized by computeScaledSize from pixelScale, which setup() sets, and voice durations go through
 * the shared UTC timeFormat.
 */
package app.adapter

import android.annotation.SuppressLint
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
import app.binding.ReceivedMessageAltBinding
import app.binding.SentMessageAltBinding
import app.util.AppUtils
import app.ads.BitmapLoader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Adapter with two row kinds: direction 0 gives a sent row and any other value gives a received
 * row. setup() and setMessages() must both run before the RecyclerView asks for rows, or the
 * lateinit fields throw UninitializedPropertyAccessException.
 */
class SimpleChatMessageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Shared by every adapter callback and both inner holders. Each bind reads from it by
     * position, so it must hold the items the adapter last announced.
     */
    private lateinit var lstMessage: List<ChatMessage>
    /**
     * Set in setup(); both holders pass it to Glide and BitmapLoader instead of the row's own view
     * context.
     */
    private lateinit var context: Context
    private lateinit var callback: ChatCallback
    /**
     * Must stay 0. getItemViewType compares direction with a literal 0, while onBindViewHolder
     * compares it with this field. If the two disagree, the holder casts fail.
     */
    private var sentViewType: Int = 0
    private val receivedViewType: Int = 1
    /**
     * One percent of the screen width, and 0 before setup(). On a 720 px screen it is 7.2, giving
     * image widths of 396 px for landscape and 244 px for portrait.
     */
    private var pixelScale: Float = 0f
    /**
     * Turns milliseconds into mm:ss in UTC, so no zone offset is added. Hours are not shown, so
     * values of 3600 s or more wrap: 3661 s gives 01:01.
     */
    val timeFormat: SimpleDateFormat = SimpleDateFormat("mm:ss", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }
    fun setup(context: Context, callback: ChatCallback) {
        this.context = context
        this.callback = callback
        pixelScale = context.resources.displayMetrics.widthPixels/100f
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refresh() {
        // Rebinds every row, which also restamps each time label with the current date and clock.
        notifyDataSetChanged()
    }
    fun setMessages(lstMessage: List<ChatMessage>){
        this.lstMessage = lstMessage
        refresh()
    }

    override fun getItemCount(): Int {
        // Throws if setMessages() has not run yet, since the list is lateinit.
        return lstMessage.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Must split rows the same way as getItemViewType, or the cast below throws
        // ClassCastException on a holder of the other kind.
        if(lstMessage[position].direction == sentViewType){
            holder as SentHolder
            holder.bind(position)
        }else{
            holder as ReceivedHolder
            holder.bind(position)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 0 inflates the sent layout. The only other value getItemViewType returns is 1, which
        // inflates the received layout.
        return if (viewType == sentViewType) {
            val binding = SentMessageAltBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            SentHolder(binding)
        } else {
            val binding = ReceivedMessageAltBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            ReceivedHolder(binding)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Any nonzero direction, including negatives, is a received row.
        return if (lstMessage[position].direction == 0) {
            sentViewType
        } else {
            receivedViewType
        }
    }


    /**
     * Binds a received row in three parts: the time label, the avatar, then the body for
     * mess.type.
     */
    inner class ReceivedHolder(private val bindingReceive: ReceivedMessageAltBinding) : RecyclerView.ViewHolder(bindingReceive.root) {
        fun bind(position: Int){
            val mess = lstMessage[position]
            bindingReceive.apply {
                // Set on every received row, and nothing here changes its visibility, unlike
                // ChatMessageAdapter2, which shows it only at position 0.
                tvTime.text = currentDateTimeText()

                // An empty avatar falls back to the bundled drawable. Otherwise Glide loads the
                // URL into the view.
                if(mess.avatar.isEmpty()){
                    // Cancels any load still pending for this recycled view, so it cannot replace
                    // the fallback drawable afterwards.
                    Glide.with(context).clear(ivProfileReceived)
                    ivProfileReceived.setImageDrawable(ContextCompat.getDrawable(root.context, R.drawable.img_santa))
                }else{
                    Glide.with(context).asBitmap().load(mess.avatar).into(ivProfileReceived)
                }
                // A type not listed here changes no visibility, so a recycled row keeps
                // what its previous bind set.
                when(mess.type){
                    "TYPE_MESSAGE_VOICE" ->{
                        tvMessage.visibility = View.GONE
                        ivSent.visibility = View.GONE
                        recordLayout.visibility = View.VISIBLE
                        // duration counts seconds, so 90 becomes 90000 ms and prints as 01:30.
                        bindingReceive.tvDuration.text =
                            timeFormat.format(mess.duration * 1000L)
                    }
                    "TYPE_MESSAGE_TEXT_IMAGE" ->{
                        tvMessage.visibility = View.VISIBLE
                        ivSent.visibility = View.VISIBLE
                        recordLayout.visibility = View.GONE

                        tvMessage.text = mess.text
                        // Decoded synchronously during bind. When null, ivSent keeps the size and
                        // image it had from an earlier bind of this view.
                        val bitmap = BitmapLoader.loadBitmap(context, Uri.parse(mess.imageUri))
                        if(bitmap != null){
                            // ls is [width, height]. Only the view's layout size changes, and the
                            // bitmap itself is set at full size.
                            val ls = computeScaledSize(bitmap)
                            ivSent.layoutParams.width = ls[0]
                            ivSent.layoutParams.height = ls[1]
                            ivSent.setImageBitmap(bitmap)
                        }
                    }
                    "TYPE_MESSAGE_TEXT" ->{
                        tvMessage.visibility = View.VISIBLE
                        ivSent.visibility = View.GONE
                        recordLayout.visibility = View.GONE
                        tvMessage.text = mess.text
                    }
                    "TYPE_MESSAGE_IMAGE" ->{
                        tvMessage.visibility = View.GONE
                        recordLayout.visibility = View.GONE
                        ivSent.visibility = View.VISIBLE
                        val bitmap = BitmapLoader.loadBitmap(context, Uri.parse(mess.imageUri))
                        if(bitmap != null){
                            val ls = computeScaledSize(bitmap)
                            ivSent.layoutParams.width = ls[0]
                            ivSent.layoutParams.height = ls[1]
                            ivSent.setImageBitmap(bitmap)
                        }
                    }
                }
            }
        }

    }

    /// sent
    inner class SentHolder(private val bindingSent: SentMessageAltBinding) : RecyclerView.ViewHolder(bindingSent.root) {
        fun bind(position: Int){
            val mess = lstMessage[position]
            bindingSent.apply {
                // Stamped with the current date and clock each time the row is bound.
                tvTime.text = currentDateTimeText()
                when(mess.type){
                    "TYPE_MESSAGE_TEXT_IMAGE" ->{
                        messageText.visibility = View.VISIBLE
                        sentImage.visibility = View.VISIBLE
                        recordLayout.visibility = View.GONE

                        messageText.text = mess.text
                        val bitmap = BitmapLoader.loadBitmap(context, Uri.parse(mess.imageUri))
                        if(bitmap != null){
                            val ls = computeScaledSize(bitmap)
                            sentImage.layoutParams.width = ls[0]
                            sentImage.layoutParams.height = ls[1]
                            sentImage.setImageBitmap(bitmap)
                        }
                    }
                    "TYPE_MESSAGE_TEXT" ->{
                        messageText.visibility = View.VISIBLE
                        sentImage.visibility = View.GONE
                        recordLayout.visibility = View.GONE
                        messageText.text = mess.text
                        AppUtils.setVisible(tvTime)
                    }
                    "TYPE_MESSAGE_IMAGE" ->{
                        messageText.visibility = View.GONE
                        recordLayout.visibility = View.GONE
                        sentImage.visibility = View.VISIBLE
                        AppUtils.setVisible(tvTime)
                        val bitmap = BitmapLoader.loadBitmap(context, Uri.parse(mess.imageUri))
                        if(bitmap != null){
                            val ls = computeScaledSize(bitmap)
                            sentImage.layoutParams.width = ls[0]
                            sentImage.layoutParams.height = ls[1]
                            sentImage.setImageBitmap(bitmap)
                        }
                    }
                    "TYPE_MESSAGE_VOICE" ->{
                        messageText.visibility = View.GONE
                        sentImage.visibility = View.GONE
                        recordLayout.visibility = View.VISIBLE
                        AppUtils.setVisible(tvTime)
                        // Same seconds-to-milliseconds conversion as the received voice row.
                        bindingSent.durationText.text =
                            timeFormat.format(mess.duration * 1000L)
                    }
                }
            }
        }

    }
    /**
     * Gives images wider than tall a display width of 55 percent of screen width, and all others
     * 34 percent, then derives height from the aspect ratio. With pixelScale 7.2, a 1200x900
     * bitmap gives 396x297 and a 900x1200 bitmap gives 244x326.
     */
    private fun computeScaledSize(bitmap: Bitmap): IntArray {
        return if (bitmap.width > bitmap.height) {
            // Landscape
            val max = pixelScale * 55f
            // A resized copy is made only to read its size back; it is not returned.
            val s = Bitmap.createScaledBitmap(bitmap,  max.toInt(), (max * bitmap.height / bitmap.width).toInt(), false)
            intArrayOf(s.width, s.height)
        } else {
            // Portrait
            val min = 34 * pixelScale
            val s = Bitmap.createScaledBitmap(bitmap,  min.toInt(), (min * bitmap.height / bitmap.width).toInt(), false)
            intArrayOf(s.width, s.height)
        }
    }
    private fun currentDateTimeText(): String {
        // A new formatter is built on every call; HH gives 24-hour time and yy a two-digit year.
        val sdf = SimpleDateFormat("dd/MM/yy, HH:mm", Locale.getDefault())
        return sdf.format(Date())
    }

}
