// Stand-in for AdMob's InterstitialAd (play-services-ads is not served): no ad is ever served here, so no instance ever exists.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAd {
}
