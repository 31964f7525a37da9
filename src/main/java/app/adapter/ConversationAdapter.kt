/*
 * Shows each sample message's question as a tappable row and passes the tapped question text and
 * its position to a callback. setData must run before layout because data is lateinit. It does not
 * notify the adapter, so call it before attaching. Without setCallback, taps are ignored.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ads.PendingStringIntListener
import app.binding.ItemMessageSample2Binding
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.screencall.conversation.NTDViewMyConversationAutoActivity

class ConversationAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Keeps a reference to the caller's list rather than a copy.
     */
    private lateinit var data: List<NTDViewMyConversationAutoActivity.SampleMessage>
    private var callback: PendingStringIntListener? = null

    fun setData(mData: List<NTDViewMyConversationAutoActivity.SampleMessage>) {
        data = mData
    }

    fun setCallback(callBackSampleMessage: PendingStringIntListener) {
        callback = callBackSampleMessage
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConversationViewHolder {
        return ConversationViewHolder(ItemMessageSample2Binding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ConversationViewHolder).bind(position)
    }

    inner class ConversationViewHolder(private val binding : ItemMessageSample2Binding) : RecyclerView.ViewHolder(binding.root) {

        private fun onItemClick(position: Int, view: View?) {
            // The question is read again at click time, so it reflects the list as it is then, not
            // as it was when bound.
            callback?.onEvent(data[position].question, position)
        }

        fun bind(position: Int) {
            binding.txtLanguageTitle.text = data[position].question
            binding.root.setOnClickListener { view -> onItemClick(position, view) }
        }
    }
}
