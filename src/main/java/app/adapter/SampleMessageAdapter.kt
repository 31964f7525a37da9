/*
 * Lists sample questions as tappable rows and reports each tap to an optional listener with the
 * question text and the row position. setData must be called before the RecyclerView asks for the
 * item count, because the list is lateinit. setData does not notify the adapter, so the caller has
 * to trigger any redraw.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ads.PendingStringIntListener
import app.binding.ItemMessageSampleBinding
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.screencall.conversation.NTDViewMyConversationAutoActivity

class SampleMessageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var data: List<NTDViewMyConversationAutoActivity.SampleMessage>
    /**
     * Stays null until setCallback runs, and taps are ignored while it is null.
     */
    private var callback: PendingStringIntListener? = null
    fun setData(mData: List<NTDViewMyConversationAutoActivity.SampleMessage>) {
        this.data = mData
    }

    fun setCallback(callBackSampleMessage: PendingStringIntListener) {
        this.callback = callBackSampleMessage
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SampleViewHolder {
        val binding =
            ItemMessageSampleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SampleViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SampleViewHolder
        viewHolder.bind(position)
    }

    private fun onItemClick(position: Int, view: View) {
        if (callback != null) {
            // Passes the tapped row's question together with its position.
            callback?.onEvent(this.data[position].question, position)
        }
    }

    inner class SampleViewHolder(private val binding: ItemMessageSampleBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            binding.txtLanguageTitle.text = data[position].question
            // The listener is replaced on every bind, so a recycled row reports the position it
            // was last bound to.
            binding.root.setOnClickListener { view: View ->
                onItemClick(
                    position,
                    view
                )
            }
        }
    }
}
