/*
 * Lists ringtones by name for a voice or video call and keeps one of them marked through each
 * model's selected flag. On construction the saved index is read from AppPreferences, under
 * RINGTONE_SELECTED for voice or RINGTONE_VIDEO_SELECTED for video. That ringtone is marked, or
 * the first one when nothing is saved. A tap clears all flags, marks the tapped ringtone, reports
 * its position through RingtoneSelectListener and redraws the full list. This class does not save
 * the new choice.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.RingtoneModel
import prefs.AppPreferences
import com.santa.clause.christmas.videocall.prankcall.R

class RingtoneAdapter(
    context: Context,
    private val ringtones: List<RingtoneModel>,
    private val isVoiceCall: Boolean,
    private var listener: RingtoneSelectListener
) :
    RecyclerView.Adapter<RingtoneAdapter.RingtoneViewHolder>() {

    /**
     * ringtones must not be empty, and a saved index must lie inside it, or the indexing in
     * restoreSelection throws.
     */
    init {
        restoreSelection(isVoiceCall)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RingtoneViewHolder {
        val ringToneView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_item_ringtone, parent, false)
        return RingtoneViewHolder(ringToneView)
    }

    override fun onBindViewHolder(holder: RingtoneViewHolder, position: Int) {
        val ringtone = ringtones[position]
        holder.nameView.text = ringtone.name

        // The selected background differs between voice and video; unselected rows look the same
        // in both.
        if (isVoiceCall) {
            holder.itemView.setBackgroundResource(if (ringtone.selected) R.drawable.custom_bg_selected else R.drawable.custom_bg_contact_name)
        } else {
            holder.itemView.setBackgroundResource(if (ringtone.selected) R.drawable.custom_bg_video_selected else R.drawable.custom_bg_contact_name)
        }

        // Each bind sets a new listener, so a recycled holder reports the position it now shows.
        holder.itemView.setOnClickListener {
            onItemClick(position,it)
        }
    }

    /**
     * For example, with ringtone 0 selected, tapping 2 leaves only 2 marked, and
     * notifyDataSetChanged then repaints both rows along with the rest.
     */
    private fun onItemClick(position: Int, view: View?) {
        for (ringtone in ringtones) {
            if (ringtone.selected) {
                ringtone.selected = false
            }
        }
        if (isVoiceCall) {
            ringtones[position].selected = true
            listener.onRingtoneSelected(position)
            notifyDataSetChanged()
        } else {
            ringtones[position].selected = true
            listener.onRingtoneSelected(position)
            notifyDataSetChanged()
        }
    }

    private fun restoreSelection(isVoiceCall: Boolean) {

        // -1 stands for no saved choice.
        val selectedPosition = AppPreferences.getInt("RINGTONE_SELECTED", -1)
        val selectedVideoCallPosition = AppPreferences.getInt("RINGTONE_VIDEO_SELECTED",-1)

        if(isVoiceCall) {
            if(selectedPosition == -1) {
                ringtones[0].selected = true
            } else {
                ringtones[selectedPosition].selected = true
                // Writes the restored index back under the same key; putInt takes the value before
                // the key.
                AppPreferences.putInt(selectedPosition, "RINGTONE_SELECTED")
            }
        }
        else {
            if(selectedVideoCallPosition == -1) {
                ringtones[0].selected = true
            } else {
                ringtones[selectedVideoCallPosition].selected = true
                AppPreferences.putInt(selectedVideoCallPosition, "RINGTONE_VIDEO_SELECTED")
            }
        }
    }

    override fun getItemCount(): Int {
        return if (ringtones.isNotEmpty()) ringtones.size else 0
    }

    inner class RingtoneViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Found once when the holder is created and reused on every bind.
         */
        val nameView: TextView = itemView.findViewById(R.id.tvName)
    }
    interface RingtoneSelectListener {
        fun onRingtoneSelected(position: Int)
    }
}
