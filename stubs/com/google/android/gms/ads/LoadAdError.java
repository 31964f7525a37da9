// Stand-in for AdMob's LoadAdError (play-services-ads is not served): no ad is ever served here.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
}
