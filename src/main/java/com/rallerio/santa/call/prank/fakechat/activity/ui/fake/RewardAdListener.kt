/*
 * Handles rewarded-ad callbacks for the activity. It marks an earned reward in the shared
 * one-element array, and when the ad closes it opens the clip only if that mark is set. It clears
 * IS_SHOWING_INTER both on close and on failure to show.
 */
package com.rallerio.santa.call.prank.fakechat.activity.ui.fake

import com.google.android.gms.ads.rewarded.RewardItem

internal class RewardAdListener(
    private val rewarded: BooleanArray,
    private val activity: com.rallerio.santa.call.prank.fakechat.activity.ui.fake.NTDViewMoreFakeVideoActivity,
    private val numberVideo: String )
        : app.reward.RewardCallback {
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        rewarded[0] = true
    }

    override fun onAdFailedToShow(i: Int) {
        app.util.AppUtils.putBooleanPref(activity, "IS_SHOWING_INTER", false)
    }

    override fun onAdClosed() {
        if (rewarded[0]) {
            activity.launchVideoDirect(numberVideo.toInt())
        }
        app.util.AppUtils.putBooleanPref(activity, "IS_SHOWING_INTER", false)
    }
}
