// Stand-in for AdMob's NativeAd (play-services-ads is not served): no ad is ever served here, so no instance ever exists.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
}
