/*
 * Shows a welcome screen whose title text works as the continue button. A tap opens the main
 * activity and closes this one. Each return to the foreground resets the IS_SHOWING_INTER and
 * IS_START_MESSAGE_AUTO preferences to false.
 */
package com.rallerio.santa.call.prank.fakechat.activity.ui.welcome

import android.os.Bundle
import android.view.View
import app.ui.base.BaseBindingActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.main.NTDViewMainActivity
import app.binding.ActivityWelcomeToBinding
import app.util.AppUtils

class NTDViewWelcomeToActivity: BaseBindingActivity<ActivityWelcomeToBinding>(
    ActivityWelcomeToBinding::inflate) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        AppUtils.putBooleanPref(this, "IS_SHOWING_INTER", false)
        AppUtils.putBooleanPref(this, "IS_START_MESSAGE_AUTO", false)
    }

    override fun initViews() {
        binding.titleText.setOnClickListener {
            onNextClicked(it)
        }
    }

    private fun onNextClicked(view: View) {
        AppUtils.startActivityFromContext(this, NTDViewMainActivity::class.java)
        // Finishing removes this screen from the back stack, so Back from the main screen does not
        // return here.
        finish()
    }
}
