/*
 * Reacts to a ringtone choice. It writes the ringtone name as a string under "RINGTONE" with
 * putStringPref, updates the label, then saves the raw index as an int under "RINGTONE" in
 * AppPreferences, which onResume reads back. Indexes outside 1 to 5 get the first ringtone's name
 * and label.
 */
package com.calmezo.fake.call.prank.fakechat.ui.fake

import com.santa.clause.christmas.videocall.prankcall.R
import app.dialog.RingtoneDialog
import prefs.AppPreferences
import app.util.AppUtils.putStringPref

class RingtoneListener(
    private val activity: NTDViewFakeVoiceActivity,
) : RingtoneDialog.RingtoneListener {
    override fun onSelected(ringtoneIndex: Int) {
        when (ringtoneIndex) {
            1 -> {
                putStringPref(activity, "RINGTONE", "ringtone1")
                activity.binding.tvRingtone.text = activity.getString(R.string.ringtone)
            }

            2 -> {
                putStringPref(activity, "RINGTONE", "ringtone2")
                activity.binding.tvRingtone.text = activity.getString(R.string.ringtone2)
            }

            3 -> {
                putStringPref(activity, "RINGTONE", "ringtone3")
                activity.binding.tvRingtone.text = activity.getString(R.string.ringtone3)
            }

            4 -> {
                putStringPref(activity, "RINGTONE", "ringtone4")
                activity.binding.tvRingtone.text = activity.getString(R.string.ringtone4)
            }

            5 -> {
                putStringPref(activity, "RINGTONE", "ringtone5")
                activity.binding.tvRingtone.text = activity.getString(R.string.ringtone5)
            }

            else -> {
                putStringPref(activity, "RINGTONE", "ringtone1")
                activity.binding.tvRingtone.text = activity.getString(R.string.ringtone)
            }
        }

        // The raw index is stored even when it fell to the else case. onResume maps an unknown
        // value back to the first ringtone label.
        AppPreferences.putInt(ringtoneIndex, "RINGTONE")

    }
}
