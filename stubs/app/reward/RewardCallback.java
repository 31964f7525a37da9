// Stand-in for the ad SDK's rewarded-ad callback: no ad is ever served here and no reward is ever granted.
package app.reward;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface RewardCallback {

    void onUserEarnedReward(RewardItem rewardItem);

    void onAdFailedToShow(int errorCode);

    void onAdClosed();
}
