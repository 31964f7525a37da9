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
import app.binding.DialogCallMeAfterBinding
import app.model.CallMeAfterModel
import prefs.AppPreferences

/**
 * Offers a fixed list of delays in seconds and reports the chosen one to the listener. The chosen
 * row index is saved under CALL_ME_AFTER_SELECTED.
 */
class CallMeAfterDialog(context: Context, private val isVoiceCall: Boolean) : Dialog(context) {
    private val binding = DialogCallMeAfterBinding.inflate(LayoutInflater.from(context))
    private var mAdapter: CallMeAfterAdapter? = null
    /**
     * Starts at 0, so confirming without tapping a row reports 0 seconds.
     */
    private var mSelectedIndex: Int = 0
    private var mListener: CallMeAfterListener? = null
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
        setupList(context)
        binding.btnClose.setOnClickListener(::onCancelClicked)
        binding.btnSave.setOnClickListener(::onConfirmClicked)
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onConfirmClicked(view: View) {
        // Reports the seconds value, not the row index, despite the parameter name: row 2 gives
        // 30. The preference below stores the index instead.
        mListener?.onSelected(mList[mSelectedIndex].seconds)
        AppPreferences.putInt(mSelectedIndex, "CALL_ME_AFTER_SELECTED")
        // cancel() also runs any OnCancelListener, which the close button's dismiss() does not.
        cancel()
    }

    private fun setupList(context: Context) {
        // Saved indexes point into this order, so reordering rows changes what a stored index
        // means.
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
                override fun onSelected(position: Int) {
                    mSelectedIndex = position
                }
            })
        binding.rvCall.layoutManager = LinearLayoutManager(context)
        binding.rvCall.adapter = mAdapter
    }

    /**
     * Without a listener, confirming still saves the index but reports nothing.
     */
    fun setListener(listener: CallMeAfterListener) {
        this.mListener = listener
    }


    interface CallMeAfterListener {
        fun onSelected(position: Int)
    }
}
