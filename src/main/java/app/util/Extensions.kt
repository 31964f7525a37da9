package app.util

import android.content.Context
import android.view.View
import androidx.annotation.DrawableRes

// Extension forms of the AppUtils helpers. Preferences go to the same file A as AppUtils.

fun Context.getBooleanPref(key: String, default: Boolean): Boolean =
    AppUtils.getBooleanPref(this, key, default)

fun Context.putBooleanPref(key: String, value: Boolean) = AppUtils.putBooleanPref(this, key, value)

fun Context.getIntPref(key: String, default: Int): Int = AppUtils.getIntPref(this, key, default)

fun Context.putIntPref(key: String, value: Int) = AppUtils.putIntPref(this, key, value)

fun Context.getStringPref(key: String, default: String): String? =
    AppUtils.getStringPref(this, key, default)

fun Context.isNetworkAvailable(): Boolean = AppUtils.isNetworkAvailable(this)

/** An interstitial may be shown: the spacing since the last one has passed. */
fun Context.canShowInterstitial(): Boolean = AppUtils.isInterSpaceElapsed(this)

fun Context.startActivityFromContext(cls: Class<*>) = AppUtils.startActivityFromContext(this, cls)

fun Context.openActivity(cls: Class<*>) = AppUtils.startActivityFromContext(this, cls)

fun Context.launchActivity(cls: Class<*>) = AppUtils.startActivityFromContext(this, cls)

fun View.setVisible() = AppUtils.setVisible(this)

fun View.setGone() = AppUtils.setGone(this)

fun View.setDrawableBackground(@DrawableRes res: Int) = AppUtils.setDrawableBackground(this, res)

/** Debounced click: taps within [intervalMs] of the last accepted one are ignored. */
fun View.onClick(intervalMs: Long, action: () -> Unit) =
    AppUtils.setDebouncedClickListener(this, intervalMs, action)

fun View.setDebouncedClickListener(intervalMs: Long, action: () -> Unit) =
    AppUtils.setDebouncedClickListener(this, intervalMs, action)
