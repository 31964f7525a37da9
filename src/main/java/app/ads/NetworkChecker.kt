package app.ads

import android.content.Context
import app.util.AppUtils

/** Connectivity check used before loading ads (all names are the same check). */
object NetworkChecker {

    fun isOnline(context: Context): Boolean = AppUtils.isNetworkAvailable(context)

    fun isConnected(context: Context): Boolean = AppUtils.isNetworkAvailable(context)

    fun isNetworkAvailable(context: Context): Boolean = AppUtils.isNetworkAvailable(context)
}
