// Stand-in for Firebase Remote Config (firebase-config is not served): no ad is ever served here; a fetch fetches nothing, so every value is its in-app default.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    // getInstance() takes no Context, so the app's Application base (base.AdsApplication) hands it
    // over in onCreate, before any screen runs. Stand-in only: the real library gets it from FirebaseApp.
    private static Context appContext;

    private final Map<String, String> defaults = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** Stand-in only: the application context used to read the defaults resource. */
    public static void setApplicationContext(Context context) {
        appContext = context.getApplicationContext();
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return done(null);
    }

    /** Reads the defaults from an XML resource: defaultsMap / entry / key + value. */
    public synchronized Task<Void> setDefaultsAsync(int resourceId) {
        if (appContext == null) {
            return done(null);
        }
        try (XmlResourceParser xml = appContext.getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = xml.getName();
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = xml.getText().trim();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    value = xml.getText().trim();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(xml.getName())) {
                        if (key != null) {
                            defaults.put(key, value == null ? "" : value);
                        }
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            // A missing or malformed resource leaves the defaults as they were.
        }
        return done(null);
    }

    /** Succeeds at once; nothing is fetched, so nothing new is activated (result false) and the defaults stay. */
    public Task<Boolean> fetchAndActivate() {
        return done(Boolean.FALSE);
    }

    /** As the real library: "1, true, t, yes, y, on" read true; anything else or a missing key reads false. */
    public synchronized boolean getBoolean(String key) {
        String value = defaults.get(key);
        if (value == null) {
            return false;
        }
        switch (value.toLowerCase()) {
            case "1": case "true": case "t": case "yes": case "y": case "on":
                return true;
            default:
                return false;
        }
    }

    /** A missing or non-numeric value reads 0. */
    public synchronized long getLong(String key) {
        try {
            return Long.parseLong(defaults.get(key));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    private static <T> Task<T> done(T result) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        source.setResult(result);
        return source.getTask();
    }
}
