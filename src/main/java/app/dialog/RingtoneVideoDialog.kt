/*
 * Shows the same five ringtones as a tappable list, keeps the tapped row index, and on save
 * reports that row's id to the listener while storing the index under RINGTONE_VIDEO_SELECTED, a
 * key kept apart from RINGTONE_SELECTED. Close just dismisses, so the tapped index is discarded.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.adapter.RingtoneAdapter
import app.binding.DialogRingtoneVideoBinding
import app.model.RingtoneModel
import prefs.AppPreferences
import com.santa.clause.christmas.videocall.prankcall.R

class RingtoneVideoDialog(context: Context, private val isVoiceCall: Boolean) : Dialog(context) {
    private var binding = DialogRingtoneVideoBinding.inflate(LayoutInflater.from(context))
    private var mAdapter: RingtoneAdapter? = null
    /**
     * Defaults to the first row, so saving untouched reports id 1 and stores 0.
     */
    private var mSelectedIndex: Int = 0
    private var mListener: RingtoneVideoListener? = null
    private var mList: MutableList<RingtoneModel> = mutableListOf()

    init {
        setContentView(binding.root)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT
        )
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(true)
        binding.btnClose.setOnClickListener(::onCancelClicked)
        binding.btnSave.setOnClickListener(::onConfirmClicked)
        // All setup finishes in the constructor, so no button can fire before mList holds its five
        // entries.
        setupList(context)
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onConfirmClicked(view: View) {
        // Row index 4 reports id 5; the value passed to onSelected is an id even though the
        // interface names it position.
        mListener?.onSelected(mList[mSelectedIndex].id)
        AppPreferences.putInt(mSelectedIndex, "RINGTONE_VIDEO_SELECTED")
        // Dismissing rather than cancelling means no cancel listener runs here.
        dismiss()
    }

    private fun setupList(context: Context) {
        // Each id equals its index plus one; keep that relation or stored indexes and reported ids
        // drift apart.
        mList = mutableListOf(
            RingtoneModel(1, getContext().getString(R.string.ringtone)),
            RingtoneModel(2, getContext().getString(R.string.ringtone2)),
            RingtoneModel(3, getContext().getString(R.string.ringtone3)),
            RingtoneModel(4, getContext().getString(R.string.ringtone4)),
            RingtoneModel(5, getContext().getString(R.string.ringtone5))
        )

        mAdapter = RingtoneAdapter(
            context, mList, isVoiceCall, object : RingtoneAdapter.RingtoneSelectListener {
                // Overwrites on every tap, so only the last tapped row counts.
                override fun onRingtoneSelected(index: Int) {
                    mSelectedIndex = index
                }
            })

        binding.rvRingtone.adapter = mAdapter
    }

    /**
     * Read at save time only; with no listener set, saving still writes the preference.
     */
    fun setListener(onDismissRingtonListener: RingtoneVideoListener) {
        this.mListener = onDismissRingtonListener
    }


    interface RingtoneVideoListener {
        fun onSelected(position: Int)
    }
}
