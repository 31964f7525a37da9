/*
 * Opens a fixed policy page in whatever app handles a VIEW intent, and shows a centred toast when
 * no app does.
 */
package app.ads

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import com.santa.clause.christmas.videocall.prankcall.R

object PolicyOpener {
    fun openPolicy(activity: Context) { openUrl(activity, "https://publisher.example/policy.html") }
    private fun openUrl(activity: Context, url: String) {
        try {
            // The replace is case-sensitive, so it lowers only an upper-case HTTPS; the fixed URL
            // from openPolicy passes through unchanged.
            val intent = Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url.replace("HTTPS", "https")) }
            activity.startActivity(intent)
        } catch (ignored: ActivityNotFoundException) {
            NotificationHelper.showToast(activity, activity.getString(R.string.no_browser), Gravity.CENTER)
        }
    }
}
