// Stand-in for the ad SDK's Application base (ads, resume ad, revenue tracking set up from the hooks below): no ad is ever served here.
package base;

import android.app.Application;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.List;

public abstract class AdsApplication extends Application {

    /** Initializes no ad network; only hands the app context to the Remote Config stand-in. */
    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseRemoteConfig.setApplicationContext(this);
    }

    public abstract String getResumeAdId();

    public abstract List<String> getTestDeviceIds();

    public abstract String getAdjustToken();

    public abstract boolean isDebugMode();

    public abstract boolean enableAdjustTracking();

    public abstract boolean enableAdsResume();

    /** Never called here: no ad is shown, so no revenue is paid. */
    public abstract void onRevenuePaid(double value, String currency);

    public abstract String getRemoteConfigKey();
}
