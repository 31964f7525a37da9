// Stand-in for AdMob's RewardItem (play-services-ads is not served): no ad is ever served here and no reward is ever granted.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
