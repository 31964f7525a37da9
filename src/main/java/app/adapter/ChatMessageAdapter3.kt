/*
 * Binds a list of chat messages into a RecyclerView using two row layouts: the sent layout when a
 * message's direction is 0, and the received layout for any other value. setup must run before the
 * list is shown, because it stores the context used to load images and the screen-width unit that
 * sizes them. setMessages then stores the list and rebinds every row. Each holder switches on the
 * message's type string to show text, an image, or a voice-record block, and stamps the clock time
 * taken at bind. The received holder also loads an avatar and shows its time only on the item
 * flagged isLast.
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
import app.ads.BitmapLoader
import app.binding.ReceivedMessageBinding
import app.binding.SentMessageBinding
import app.callback.ChatCallback
import db.ChatMessage
import app.util.AppUtils
import com.bumptech.glide.Glide
import com.santa.clause.christmas.videocall.prankcall.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class ChatMessageAdapter3 : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set only by setup and used by BitmapLoader and Glide in both holders, so binding before
     * setup throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    private lateinit var listener: ChatCallback
    /**
     * Holds the caller's list reference rather than a copy, so later changes to that list appear
     * after refresh. getItemCount reads it, so the list must be set before the RecyclerView asks
     * for a count.
     */
    private lateinit var messages: List<ChatMessage>
    /**
     * Formats a millisecond count as elapsed minutes and seconds. UTC keeps the device offset from
     * being added. For example, 75 s becomes 75000 ms and prints "01:15". The minutes field wraps
     * at an hour, so 3725 s prints "02:05".
     */
    val timeFormat = SimpleDateFormat("mm:ss", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }
    /**
     * One percent of the screen width in pixels. While it is still 0, scaleBitmapSize asks
     * createScaledBitmap for a zero size, which it rejects, so setup must come first.
     */
    private var screenScale: Float = 0F
    /**
     * Must stay equal to the direction value 0 tested in getItemViewType, because onBindViewHolder
     * compares against this field to choose its cast.
     */
    private var viewTypeSent = 0
    private val viewTypeReceived = 1

    // Returns the display size of the image: 55% of the screen width for landscape, 34% otherwise
    private fun scaleBitmapSize(bitmap: Bitmap) : IntArray {
        val scaledBitmap: Bitmap
        return if(bitmap.width > bitmap.height) {
            // The height keeps the bitmap's aspect ratio. For example, on a 1080 px screen
            // screenScale is 10.8, so a 2000x1000 bitmap gets 594x297. The scaled copy is used
            // only for its size, and the holders display the original bitmap.
            scaledBitmap = Bitmap.createScaledBitmap(bitmap,
                (55 * screenScale).toInt(), ((55 * screenScale * bitmap.height)/bitmap.width).toInt(), false)
            intArrayOf(scaledBitmap.width, scaledBitmap.height)
        }
        else {
            // The test is strict, so square bitmaps land here too. For example, a 1000x2000 bitmap
            // on a 1080 px screen gets 367x734.
            scaledBitmap = Bitmap.createScaledBitmap(bitmap,
                (34 * screenScale).toInt(), ((34 * screenScale * bitmap.height)/bitmap.width).toInt(), false)
            intArrayOf(scaledBitmap.width, scaledBitmap.height)
        }
    }

    /**
     * Builds a new 24-hour formatter in the device locale on each call, so every rebind, including
     * refresh, replaces shown times with the current time.
     */
    private fun formatCurrentTime(): String {
        val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
        val currentTime = sdf.format(Date())
        return currentTime
    }

    override fun getItemCount(): Int {
        // The empty case yields 0, the same as size would.
        return if(messages.isEmpty()) 0 else messages.size
    }

    override fun getItemViewType(position: Int): Int {
        // Any direction other than 0, negative values included, selects the received layout.
        return if(messages[position].direction == 0) viewTypeSent else viewTypeReceived
    }

    fun setup(context: Context, listener: ChatCallback) {
        this.context = context
        this.listener = listener
        val displayMetrics = context.resources.displayMetrics
        // For example, a width of 1080 px gives 10.8.
        screenScale = displayMetrics.widthPixels / 100f
    }

    fun refresh() {
        // Rebinds every row, which reloads each image and restamps each time.
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setMessages(lstMessage: MutableList<ChatMessage>) {
        messages = lstMessage
        refresh()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Uses the same direction-equals-0 test as getItemViewType, so each holder is cast to the
        // class onCreateViewHolder built for that position.
        if(messages[position].direction == viewTypeSent) {
            (holder as SentViewHolder).bind(position)
        } else {
            (holder as ReceivedViewHolder).bind(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if(viewType == viewTypeSent) {
            val binding = SentMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            SentViewHolder(binding)
        } else {
            val binding = ReceivedMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ReceivedViewHolder(binding)
        }
    }

    inner class SentViewHolder(private val binding: SentMessageBinding) : RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
        fun bind(position: Int) {
            val item = messages[position]
            // Holders are reused across message types, so each branch sets the visibility of the
            // text, image and record views itself. A type that matches no branch leaves the
            // views as the previous binding set them.
            when(item.type) {
                "TYPE_MESSAGE_TEXT_IMAGE" -> {
                    binding.tvMessage.visibility = View.VISIBLE
                    binding.ivSent.visibility = View.VISIBLE
                    binding.ctlRecord.visibility = View.GONE
                    AppUtils.setVisible(binding.tvTime)
                    binding.tvTime.text = formatCurrentTime()
                    AppUtils.setGone(binding.tvTimeRecord)
                    AppUtils.setGone(binding.tvTimeImage)

                    binding.tvMessage.text = item.text
                    // When loadBitmap returns null, the image view is cleared. The size goes into
                    // the layout params before the bitmap is set.
                    BitmapLoader.loadBitmap(context, Uri.parse(item.imageUri)) ?.let { bitmap ->
                        val scale = scaleBitmapSize(bitmap)
                        binding.ivSent.layoutParams.width = scale[0]
                        binding.ivSent.layoutParams.height = scale[1]
                        binding.ivSent.setImageBitmap(bitmap)
                    } ?: binding.ivSent.setImageDrawable(null)
                }
                "TYPE_MESSAGE_TEXT" -> {
                    binding.tvMessage.visibility = View.VISIBLE
                    binding.ivSent.visibility = View.GONE
                    binding.ctlRecord.visibility = View.GONE

                    binding.tvMessage.text = item.text
                    AppUtils.setVisible(binding.tvTime)
                    binding.tvTime.text = formatCurrentTime()
                    AppUtils.setGone(binding.tvTimeRecord)
                    AppUtils.setGone(binding.tvTimeImage)
                }
                "TYPE_MESSAGE_IMAGE" -> {
                    binding.tvMessage.visibility = View.GONE
                    binding.ctlRecord.visibility = View.GONE

                    binding.ivSent.visibility = View.VISIBLE
                    AppUtils.setVisible(binding.tvTimeImage)
                    binding.tvTimeImage.text = formatCurrentTime()
                    AppUtils.setGone(binding.tvTimeRecord)
                    AppUtils.setGone(binding.tvTime)
                    BitmapLoader.loadBitmap(context, Uri.parse(item.imageUri)) ?.let { bitmap ->
                        val scale = scaleBitmapSize(bitmap)
                        binding.ivSent.layoutParams.width = scale[0]
                        binding.ivSent.layoutParams.height = scale[1]
                        binding.ivSent.setImageBitmap(bitmap)
                    } ?: binding.ivSent.setImageDrawable(null)
                }
                "TYPE_MESSAGE_VOICE" -> {
                    binding.tvMessage.visibility = View.GONE
                    binding.ivSent.visibility = View.GONE
                    binding.ctlRecord.visibility = View.VISIBLE

                    AppUtils.setVisible(binding.tvTimeRecord)
                    binding.tvTimeRecord.text = formatCurrentTime()
                    AppUtils.setGone(binding.tvTime)
                    AppUtils.setGone(binding.tvTimeImage)

                    // The duration is multiplied by 1000 to convert seconds to the milliseconds
                    // timeFormat expects. The Long literal makes the product a Long.
                    binding.tvDuration.text = timeFormat.format(item.duration * 1000L)
                }
            }
        }
    }

    /**
     * Shows the sender's avatar in ivSent and fills the message body in ivMessageImage, tvMessage
     * or the record block, depending on the type.
     */
    inner class ReceivedViewHolder(private val binding: ReceivedMessageBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val item = messages[position]

            // Clearing first cancels any Glide load still pending from this view's previous
            // binding, so it cannot later replace the bundled drawable.
            if(item.avatar.isEmpty()){
                Glide.with(context).clear(binding.ivSent)
                binding.ivSent.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.img_santa))
            } else {
                // Glide loads the avatar string asynchronously as a bitmap and ties the request to
                // this view, so a later load or clear on the view supersedes it.
                Glide.with(context)
                    .asBitmap()
                    .load(item.avatar)
                    .into(binding.ivSent)
            }

            // The text is set on every bind, and isLast only decides whether it is visible.
            binding.tvTime.text = formatCurrentTime()
            if(item.isLast) {
                AppUtils.setVisible(binding.tvTime)
            } else {
                AppUtils.setGone(binding.tvTime)
            }

            when(item.type) {
                "TYPE_MESSAGE_TEXT_IMAGE" -> {
                    binding.tvMessage.visibility = View.VISIBLE
                    binding.ivMessageImage.visibility = View.VISIBLE
                    binding.ctlRecord.visibility = View.GONE

                    binding.tvMessage.text = item.text
                    // Uses the same scaleBitmapSize rules as the sent side, so both sides size
                    // images to the same share of the screen width.
                    BitmapLoader.loadBitmap(context, Uri.parse(item.imageUri)) ?.let { bitmap ->
                        val scale = scaleBitmapSize(bitmap)
                        binding.ivMessageImage.layoutParams.width = scale[0]
                        binding.ivMessageImage.layoutParams.height = scale[1]
                        binding.ivMessageImage.setImageBitmap(bitmap)
                    }
                }
                "TYPE_MESSAGE_TEXT" -> {
                    binding.tvMessage.visibility = View.VISIBLE
                    binding.ivMessageImage.visibility = View.GONE
                    binding.ctlRecord.visibility = View.GONE

                    binding.tvMessage.text = item.text
                }
                "TYPE_MESSAGE_IMAGE" -> {
                    binding.tvMessage.visibility = View.GONE
                    binding.ctlRecord.visibility = View.GONE

                    binding.ivMessageImage.visibility = View.VISIBLE
                    BitmapLoader.loadBitmap(context, Uri.parse(item.imageUri)) ?.let { bitmap ->
                        val scale = scaleBitmapSize(bitmap)
                        binding.ivMessageImage.layoutParams.width = scale[0]
                        binding.ivMessageImage.layoutParams.height = scale[1]
                        binding.ivMessageImage.setImageBitmap(bitmap)
                    }
                }
                "TYPE_MESSAGE_VOICE" -> {
                    binding.tvMessage.visibility = View.GONE
                    binding.ivMessageImage.visibility = View.GONE
                    binding.ctlRecord.visibility = View.VISIBLE

                    // The duration is converted from seconds to milliseconds before formatting as
                    // minutes and seconds.
                    binding.tvDuration.text = timeFormat.format(item.duration * 1000L)
                }
            }
        }
    }
}
