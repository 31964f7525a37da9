package data

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import prefs.AppPreferences
import video.FakeVideoItem

/**
 * Backs up the 1-second polling of the fake video call service: sets an alarm for the next
 * pending call of LIST_FAKE_VIDEO that starts the service again at that moment, in case the
 * system stopped it while the call was waiting.
 */
class ScheduleHelper(private val context: Context) {

    fun schedule() {
        val now = System.currentTimeMillis()
        val next = AppPreferences.getList<FakeVideoItem>("LIST_FAKE_VIDEO")
            .map { it.time }
            .filter { it >= now }
            .minOrNull() ?: return
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager ?: return
        val intent = Intent().setComponent(ComponentName(context, SERVICE_CLASS))
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val operation = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PendingIntent.getForegroundService(context, REQUEST_CODE, intent, flags)
        } else {
            PendingIntent.getService(context, REQUEST_CODE, intent, flags)
        }
        alarmManager.set(AlarmManager.RTC_WAKEUP, next, operation)
    }

    private companion object {
        const val REQUEST_CODE = 1777
        const val SERVICE_CLASS =
            "com.rallerio.santa.call.prank.fakechat.service.NTDServiceFakeVideoService"
    }
}
