/*
 * Lists four delays of 0, 10, 30 and 60 seconds, keeps the row the adapter reports as tapped, and
 * on save reports that row's seconds to the listener and stores its index under
 * CALL_ME_AFTER_VIDEO_SELECTED. Close only dismisses. Save ends with cancel, which dismisses the
 * dialog and also runs any cancel listener set on it.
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
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.CallMeAfterAdapter
import app.binding.DialogCallMeAfterVideoBinding
import app.model.CallMeAfterModel
import prefs.AppPreferences

class VideoCallMeAfterDialog(context: Context, private val isVoiceCall: Boolean) : Dialog(context) {
    private val binding = DialogCallMeAfterVideoBinding.inflate(LayoutInflater.from(context))
    private var mAdapter: CallMeAfterAdapter? = null
    /**
     * Starts at 0, so confirming without tapping a row reports 0 seconds.
     */
    private var mSelectedIndex: Int = 0
    /**
     * Read only when saving; if none is set, the index is still written to the preference.
     */
    private var mListener: VideoCallMeAfterListener? = null

    private var mList: MutableList<CallMeAfterModel> = mutableListOf()

    init {
        setContentView(binding.root)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(true)
        // Runs before the buttons get their handlers, and both happen in the constructor, so a tap
        // can never reach an empty mList.
        setupList(context)
        binding.btnClose.setOnClickListener(::onCancelClicked)
        binding.btnSave.setOnClickListener(::onConfirmClicked)
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onConfirmClicked(view: View) {
        // Passes seconds, not the row index: row 3 gives 60. The preference below stores the
        // index.
        mListener?.onSelected(mList[mSelectedIndex].seconds)
        // Stores 0 to 3, not seconds: choosing 60 stores 3, so reading it back depends on this
        // same four-entry order.
        AppPreferences.putInt(mSelectedIndex, "CALL_ME_AFTER_VIDEO_SELECTED")
        cancel()
    }


    private fun setupList(context: Context) {
        // Saved indexes refer to these positions, so inserting or reordering delays changes what
        // earlier stored values mean.
        mList = mutableListOf(
            CallMeAfterModel(0),
            CallMeAfterModel(10),
            CallMeAfterModel(30),
            CallMeAfterModel(60)
        )
        mAdapter = CallMeAfterAdapter(
            context,
            mList,
            isVoiceCall,
            object : CallMeAfterAdapter.CallMeAfterListener {
                // Only records the row; nothing is reported or stored until btnSave.
                override fun onSelected(position: Int) {
                    mSelectedIndex = position
                }
            })


        // Vertical list, set in code before the adapter is attached.
        binding.rvCall.layoutManager = LinearLayoutManager(context)
        binding.rvCall.adapter = mAdapter
    }


    fun setListener(listener: VideoCallMeAfterListener) {
        this.mListener = listener
    }


    interface VideoCallMeAfterListener {
        fun onSelected(position: Int)
    }
}
