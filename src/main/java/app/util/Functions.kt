package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast

// Top-level forms of the AppUtils helpers (the extension twins live in Extensions.kt).

fun getBooleanPref(context: Context, key: String, default: Boolean): Boolean =
    AppUtils.getBooleanPref(context, key, default)

fun putBooleanPref(context: Context, key: String, value: Boolean) =
    AppUtils.putBooleanPref(context, key, value)

fun getIntPref(context: Context, key: String, default: Int): Int =
    AppUtils.getIntPref(context, key, default)

fun getStringPref(context: Context, key: String, default: String): String? =
    AppUtils.getStringPref(context, key, default)

fun putStringPref(context: Context, key: String, value: String) =
    AppUtils.putStringPref(context, key, value)

fun isNetworkAvailable(context: Context): Boolean = AppUtils.isNetworkAvailable(context)

fun isInterSpaceElapsed(context: Context): Boolean = AppUtils.isInterSpaceElapsed(context)

fun setVisible(view: View) = AppUtils.setVisible(view)

fun setGone(view: View) = AppUtils.setGone(view)

fun hideKeyboard(activity: Activity) = AppUtils.hideKeyboard(activity)

fun showToast(context: Context, msg: String, gravity: Int) {
    val toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
    toast.setGravity(gravity, 0, 0)
    toast.show()
}

fun startActivityFromContext(context: Context, cls: Class<*>) =
    AppUtils.startActivityFromContext(context, cls)

/** Document picker for [mimeTypes]; the result URI is meant to be kept (persistable read grant). */
fun createOpenDocumentIntent(mimeTypes: Array<String>, multiple: Boolean): Intent =
    Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
        addCategory(Intent.CATEGORY_OPENABLE)
        type = if (mimeTypes.size == 1) mimeTypes[0] else "*/*"
        putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple)
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
    }

/** Keeps read access to a picked document across restarts; ignored when the provider refuses. */
fun takePersistableUriAccess(context: Context, uri: Uri, flags: Int) {
    try {
        context.contentResolver.takePersistableUriPermission(
            uri, flags and Intent.FLAG_GRANT_READ_URI_PERMISSION
        )
    } catch (e: Exception) {
        // Not a persistable grant (e.g. a plain content URI): the URI is used for this session only.
    }
}
