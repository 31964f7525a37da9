/*
 * Reacts to a choice in the call-me-after dialog by showing the matching delay label on the voice
 * screen and saving the raw seconds under "CALL_ME_AFTER". Values other than 0, 10, 30, 60 or 300
 * show the "now" label.
 */
package com.calmezo.fake.call.prank.fakechat.ui.fake

import com.santa.clause.christmas.videocall.prankcall.R
import app.dialog.CallMeAfterDialog
import prefs.AppPreferences

class CallAfterListener(
    private val activity: NTDViewFakeVoiceActivity,
) : CallMeAfterDialog.CallMeAfterListener {
    override fun onSelected(seconds: Int) {
        when (seconds) {
            0 -> activity.binding.tvCallMeAfter.text = activity.getString(R.string.now)
            10 -> activity.binding.tvCallMeAfter.text = activity.getString(R.string.ten_seconds)
            30 -> activity.binding.tvCallMeAfter.text = activity.getString(R.string.thirty_second)
            60 -> activity.binding.tvCallMeAfter.text = activity.getString(R.string.one_minute)
            300 -> activity.binding.tvCallMeAfter.text = activity.getString(R.string.five_minute)
            else -> activity.binding.tvCallMeAfter.text = activity.getString(R.string.now)
        }
        // The raw seconds are saved even when they matched no label. onResume then maps such a
        // value back to the "now" label, and computeCallTime reads that label as a 1000 ms delay.
        AppPreferences.putInt(seconds, "CALL_ME_AFTER")
    }
}
