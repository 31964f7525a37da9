// Stand-in for the ad SDK's ad-revenue tracker: no ad is ever served here, so no revenue is ever reported.
package com.nlbn.ads.util;

public final class RevenueTracker {

    private static final RevenueTracker INSTANCE = new RevenueTracker();

    private RevenueTracker() {
    }

    public static RevenueTracker getInstance() {
        return INSTANCE;
    }

    public void trackRevenue(String eventToken, double value, String currency) {
    }
}
