/*
 * Shows call-end delays as selectable rows and reports taps by position. setData must run before
 * the list is laid out, because models is lateinit and getItemCount reads it. setCallback is
 * optional; without it, taps do nothing. The highlighted row is held in selectedPosition: bind
 * compares each position to it, and setSelectedPosition redraws both the old and the new row.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ads.IntCallback
import app.binding.AutoCallEndItemBinding
import model.AutoCallEndModel
import app.util.AppUtils
import com.santa.clause.christmas.videocall.prankcall.R

class AutoCallEndAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var models: List<AutoCallEndModel>
    private var callback: IntCallback? = null
    /**
     * Starts at 0, so the first row is highlighted until setData or setSelectedPosition changes
     * it.
     */
    private var selectedPosition = 0
    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    /**
     * Replaces the list and the highlight without notifying the adapter, so call it before
     * attaching or refresh afterwards.
     */
    fun setData(autoCallEndModelList: List<AutoCallEndModel>, selectedPosition : Int) {
        models = autoCallEndModelList
        this.selectedPosition = selectedPosition
    }

    fun setCallback(callBackCallEnd: IntCallback) {
        callback = callBackCallEnd
    }

    /**
     * Only two rows are redrawn. For example, moving from 1 to 3 notifies row 3 and then row 1; if
     * index equals the old value, the same row is notified twice.
     */
    fun setSelectedPosition(index: Int) {
        val tmp = selectedPosition
        selectedPosition = index
        notifyItemChanged(index)
        notifyItemChanged(tmp)
    }

    override fun getItemCount(): Int {
        return models.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AutoCallEndViewHolder {
        val binding = AutoCallEndItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return AutoCallEndViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AutoCallEndViewHolder).bind(position)
    }

    inner class AutoCallEndViewHolder(private val binding: AutoCallEndItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private fun onItemClick(position: Int, view: View?) {
            callback?.accept(position)
        }

        fun bind(position: Int) {
            // Only 10, 30, 60 and 300 get their own label; any other value is shown as 10 seconds.
            when (models[position].seconds) {
                10 -> binding.timeText.text = "10 " + binding.root.context.getString(R.string.seconds)
                30 -> binding.timeText.text = "30 " + binding.root.context.getString(R.string.seconds)
                60 -> binding.timeText.text = "1 " + binding.root.context.getString(R.string.minute)
                300 -> binding.timeText.text = "5 " + binding.root.context.getString(R.string.minute)
                else -> binding.timeText.text = "10 " + binding.root.context.getString(R.string.seconds)
            }
            if (selectedPosition == position) {
                AppUtils.setDrawableBackground(binding.root, R.drawable.bg_choose_call_end)
            } else {
                AppUtils.setDrawableBackground(binding.root, R.drawable.bg_unchoose_call_end)
            }
            // A tap only reports the bound position. The highlight moves only when
            // setSelectedPosition is called.
            binding.root.setOnClickListener { view -> onItemClick(position, view) }
        }
    }
}
