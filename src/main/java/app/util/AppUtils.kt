/*
 * Wraps one private SharedPreferences file, view tweaks, click debouncing, activity launches and
 * two ad gates behind static calls. Every preference read and write goes through prefs. So this
 * object and the extension and top-level wrappers in this package all use the same file and see
 * each other's writes at once. The only state held here is the timestamp each debounced listener
 * keeps. The interstitial gate reads a wall-clock millisecond value kept under
 * TURN_ON_OFF_INTER_SPACE_15S.
 */
package app.util

import android.animation.ObjectAnimator
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * App-wide helpers: the settings store (file A, shared with the top-level *Pref functions of this
 * package), view visibility, debounced clicks, navigation and the network / interstitial gates.
 */
object AppUtils {

    /** SharedPreferences file A. AppPreferences keeps its own file (the RINGTONE key differs in type). */
    internal const val PREFS_FILE = "app_settings"

    /** Minimum time between two interstitials, in seconds (remote `time_load_inter`, 15 s by default). */
    internal const val INTER_SPACE_SECONDS = 15L

    /**
     * Uses the application context so an activity or service passed in is never held by the store;
     * Android returns the same cached instance for the same file name.
     */
    internal fun prefs(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)

    // ---- preferences (file A) ----

    fun getBooleanPref(context: Context, key: String, default: Boolean): Boolean =
        prefs(context).getBoolean(key, default)

    /**
     * apply() updates the in-memory map at once and writes to disk in the background. A get right
     * after a put sees the new value, but a process killed just after may lose it; this holds for
     * every put here.
     */
    fun putBooleanPref(context: Context, key: String, value: Boolean) {
        prefs(context).edit().putBoolean(key, value).apply()
    }

    fun getIntPref(context: Context, key: String, default: Int): Int =
        prefs(context).getInt(key, default)

    fun putIntPref(context: Context, key: String, value: Int) {
        prefs(context).edit().putInt(key, value).apply()
    }

    /**
     * Nullable because SharedPreferences.getString is; a value of another type stored under this
     * key makes the read throw ClassCastException.
     */
    fun getStringPref(context: Context, key: String, default: String): String? =
        prefs(context).getString(key, default)

    fun putStringPref(context: Context, key: String, value: String) {
        prefs(context).edit().putString(key, value).apply()
    }

    fun putLongPref(context: Context, key: String, value: Long) {
        prefs(context).edit().putLong(key, value).apply()
    }

    // ---- ad gates ----

    fun isNetworkAvailable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        // From API 23 the active network's capabilities decide. INTERNET means the network claims
        // internet access, not that it was validated as reachable. No active network gives null
        // and so false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
            return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
        // Before API 23 the deprecated NetworkInfo of the active network is used; no active
        // network gives false.
        @Suppress("DEPRECATION")
        return cm.activeNetworkInfo?.isConnected == true
    }

    /** True once the interstitial spacing has passed since the last ad was closed. */
    fun isInterSpaceElapsed(context: Context): Boolean {
        // A missing key reads as 0, so the first check after install passes.
        val lastClosed = prefs(context).getLong("TURN_ON_OFF_INTER_SPACE_15S", 0L)
        // Example: closed at 1 000 000 ms; at 1 014 999 the gap is 14 999 < 15 000, so false; from
        // 1 015 000 on it is true. A wall clock set backwards makes the gap negative and keeps
        // this false until the clock catches up.
        return System.currentTimeMillis() - lastClosed >= INTER_SPACE_SECONDS * 1000
    }

    // ---- views ----

    fun setVisible(view: View) {
        view.visibility = View.VISIBLE
    }

    fun setGone(view: View) {
        view.visibility = View.GONE
    }

    fun setInvisible(view: View) {
        view.visibility = View.INVISIBLE
    }

    fun setDrawableBackground(view: View, @DrawableRes res: Int) {
        view.background = ContextCompat.getDrawable(view.context, res)
    }

    fun shakeHorizontally(view: View, duration: Long) {
        // Offsets are in pixels: shrinking left-right swings that end at 0, so the view comes back
        // to rest; the duration covers the whole sequence.
        ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, 20f, -20f, 15f, -15f, 6f, -6f, 0f)
            .setDuration(duration)
            .start()
    }

    fun hideKeyboard(activity: Activity) {
        // With nothing focused, a fresh view stands in so there is still a view to take a window
        // token from.
        val view = activity.currentFocus ?: View(activity)
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    // ---- clicks ----

    /** Runs [action] on a tap, ignoring taps that come within [intervalMs] of the last accepted one. */
    fun setDebouncedClickListener(view: View, intervalMs: Long, action: () -> Unit) {
        // last lives in this call's closure, so each listener has its own timer. Starting at 0
        // lets the first tap through, since elapsedRealtime counts from boot.
        var last = 0L
        // Replaces any click listener already set on the view.
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            // With intervalMs 1000 and taps at 5000, 5600 and 6100 ms: the first runs, the second
            // (600 ms later) is dropped, the third (1100 ms after the last accepted one) runs.
            // elapsedRealtime is monotonic, so clock changes do not affect this.
            if (now - last >= intervalMs) {
                last = now
                action()
            }
        }
    }

    fun onClick(view: View, intervalMs: Long, action: () -> Unit) =
        setDebouncedClickListener(view, intervalMs, action)

    // ---- navigation ----

    fun startActivityFromContext(context: Context, cls: Class<*>, extras: Bundle? = null) {
        val intent = Intent(context, cls)
        if (extras != null) intent.putExtras(extras)
        // Outside an activity, for example with an application or service context, the platform
        // requires FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun startActivityWithExtras(activity: Activity, cls: Class<*>, extras: Bundle? = null) {
        val intent = Intent(activity, cls)
        if (extras != null) intent.putExtras(extras)
        activity.startActivity(intent)
    }

    fun createBundle(context: Context, key: String, value: Boolean): Bundle =
        Bundle().apply { putBoolean(key, value) }

    fun navigateTo(activity: Activity, cls: Class<*>) {
        activity.startActivity(Intent(activity, cls))
    }

    fun openActivity(context: Context, cls: Class<*>) = startActivityFromContext(context, cls)

    @Suppress("DEPRECATION")
    fun isServiceRunning(cls: Class<*>, context: Context): Boolean {
        // Matches by fully qualified class name; since Android 8 the returned list holds only this
        // app's own services.
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
        return am.getRunningServices(Int.MAX_VALUE).any { it.service.className == cls.name }
    }
}
