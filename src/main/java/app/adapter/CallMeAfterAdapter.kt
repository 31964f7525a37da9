/*
 * Lists call-me-after delays for a voice or video call and keeps one item marked through the
 * models' own selected flags. At construction the stored choice is read from AppPreferences, under
 * a key chosen by isVoiceCall, and that item is marked; with nothing stored, the first item is
 * marked. A tap clears every flag, marks the tapped item, passes its position to the listener and
 * redraws the whole list. The adapter does not write a tapped choice to preferences itself.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.CallMeAfterModel
import prefs.AppPreferences
import com.santa.clause.christmas.videocall.prankcall.R

class CallMeAfterAdapter(
    context: Context,
    private val items: List<CallMeAfterModel>,
    private val isVoiceCall: Boolean,
    private var listener: CallMeAfterListener
) : RecyclerView.Adapter<CallMeAfterAdapter.CallMeAfterViewHolder>() {

    interface CallMeAfterListener {
        fun onSelected(position: Int)
    }

    /**
     * Runs before any binding. items must hold at least one entry, and more entries than any
     * stored index, or the indexing in restoreSelection throws.
     */
    init {
        restoreSelection(isVoiceCall)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) : CallMeAfterViewHolder {
        val callMeAfterView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_item_call_me_after, parent, false)
        return CallMeAfterViewHolder(callMeAfterView)
    }

    override fun onBindViewHolder(
        holder: CallMeAfterViewHolder,
        position: Int,
    ) {
        val item = items[position]
        // Values other than 0, 10, 30, 60 and 300 leave the text view untouched, so a recycled
        // holder keeps its previous label.
        when(item.seconds) {
            0 -> holder.timeView.setText(R.string.now)
            10 -> holder.timeView.setText(R.string.ten_seconds)
            30 -> holder.timeView.setText(R.string.thirty_second)
            60 -> holder.timeView.setText(R.string.one_minute)
            300 -> holder.timeView.setText(R.string.five_minute)
        }

        // Voice and video use different highlight drawables, while unselected rows share one
        // background.
        if(isVoiceCall) {
            holder.itemView.setBackgroundResource(if (item.selected)
                R.drawable.custom_bg_selected else R.drawable.custom_bg_contact_name)
        } else {
            holder.itemView.setBackgroundResource(if (item.selected)
                R.drawable.custom_bg_video_selected else R.drawable.custom_bg_contact_name)
        }

        holder.itemView.setOnClickListener {
            onItemClick(position, it)
        }

    }

    /**
     * Clearing every flag first leaves a single selection. For example, with item 2 selected,
     * tapping 4 leaves only 4 true, and the full redraw repaints both rows.
     */
    private fun onItemClick(position: Int, view: View?) {
        for (item in items) {
            if (item.selected) {
                item.selected = false
            }
        }
        if (isVoiceCall) {
            items[position].selected = true
            listener.onSelected(position)
            notifyDataSetChanged()
        } else {
            items[position].selected = true
            listener.onSelected(position)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return if (items.isNotEmpty()) items.size else 0
    }

    private fun restoreSelection(isVoiceCall: Boolean) {
        // -1 is the default, meaning nothing has been stored yet; voice and video keep separate
        // keys.
        val selectedPosition = AppPreferences.getInt("CALL_ME_AFTER_SELECTED", -1)
        val selectedVideoCallPosition = AppPreferences.getInt("CALL_ME_AFTER_VIDEO_SELECTED",-1)

        if(isVoiceCall) {
            if(selectedPosition == -1) {
                items[0].selected = true
            } else {
                items[selectedPosition].selected = true
                // Writes the restored index back under the same key; putInt takes the value before
                // the key.
                AppPreferences.putInt(selectedPosition, "CALL_ME_AFTER_SELECTED")
            }
        }
        else {
            if(selectedVideoCallPosition == -1) {
                items[0].selected = true
            } else {
                items[selectedVideoCallPosition].selected = true
                AppPreferences.putInt(selectedVideoCallPosition, "CALL_ME_AFTER_VIDEO_SELECTED")
            }
        }
    }

    inner class CallMeAfterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once per holder, so binding does not search the view tree again.
         */
        val timeView: TextView = itemView.findViewById(R.id.tvTime)
    }
}
