// Stand-in for AdMob's AdError (play-services-ads is not served): no ad is ever served here.
package com.google.android.gms.ads;

public class AdError {
}
