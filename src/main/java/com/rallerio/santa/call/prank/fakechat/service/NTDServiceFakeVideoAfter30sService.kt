/*
 * Runs a foreground service that, once a second on a Timer thread, compares each scheduled fake
 * video call stored under LIST_FAKE_VIDEO with the current time. For a match, it saves the call
 * under FAKE_VIDEO, opens NTDViewMyVideoCallAfter30sActivity and deletes the call from the stored
 * list. onCreate must run before onStartCommand, because it builds the timer, date format, launch
 * intent and notification channels that the timer task and startForeground use. The companion
 * running flag is shared by every instance: onStartCommand sets it, and onDestroy and a deny or
 * decline broadcast clear it.
 */
package com.rallerio.santa.call.prank.fakechat.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.ads.NotificationHelper
import video.FakeVideoItem
import com.santa.clause.christmas.videocall.prankcall.R
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.screencall.NTDViewMyVideoCallAfter30sActivity
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import prefs.AppPreferences

class NTDServiceFakeVideoAfter30sService : Service() {
    private var currentCall: FakeVideoItem? = null

    /**
     * Matching is to the second. "s" is not zero-padded and "hh" is a 12-hour clock, so the "aaa"
     * marker keeps morning and evening apart; 21:05:07 in an English locale ends in "09:05:7 PM".
     */
    private val timePattern: String = "yyyy MMM dd hh:mm:s aaa"
    private lateinit var timer: Timer
    private lateinit var simpleFormat: SimpleDateFormat
    private var fullScreenIntent: Intent? = null
    private var callHandled = false
    /**
     * Hears only in-process broadcasts with action TAG_FAKE_VIDEO and switches on the
     * ACTION_FAKE_VIDEO extra. An answer resets callHandled alone, deny or decline also clear
     * running, and any other value is ignored.
     */
    private val callReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent
        ) {
            when (intent.getStringExtra("ACTION_FAKE_VIDEO")) {
                "ACTION_FAKE_VIDEO_ANSWER" -> {
                    callHandled = false
                }

                "ACTION_FAKE_VIDEO_DENY", "ACTION_FAKE_VIDEO_DECLINE" -> {
                    callHandled = false
                    running = false
                }
            }
        }
    }

    /**
     * Reloads the list from preferences on every tick, so edits made elsewhere apply within a
     * second. An item fires only when a tick falls inside the same second as item.time, since both
     * sides are formatted to that resolution before they are compared.
     */
    private fun tick() {
        /**
         * handle time
         */

        val list = AppPreferences.getList<FakeVideoItem>("LIST_FAKE_VIDEO")

        for (item in list) {
            //handle condition if fake call time equals time now
            val now = simpleFormat.format(System.currentTimeMillis())
            val nativeCallTime = simpleFormat.format(item.time)

            if (now == nativeCallTime) {
                AppPreferences.putObject("FAKE_VIDEO", item)
                // The intent is null only before onCreate runs; let then skips the launch.
                fullScreenIntent?.let { startActivity(it) }
                removeDueCall(item)
            }
        }
    }

    //region notify
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val serviceChannel = NotificationChannel(
                "ForegroundServiceChannel",
                "Foreground Service Channel",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            val manager = getSystemService(
                NotificationManager::class.java
            )
            manager.createNotificationChannel(serviceChannel)
        }
    }

    private fun buildNotification(): Notification {
        val intent = Intent(
            this,
            NTDViewMyVideoCallAfter30sActivity::class.java
        )
        val pendingIntent = PendingIntent.getActivity(
            this, 0,
            intent,  PendingIntent.FLAG_IMMUTABLE
        )
        return NotificationCompat.Builder(
            this,
            "ForegroundServiceChannel"
        )
            .setContentTitle(getString(R.string.app_name))
            .setContentText(getString(R.string.next_call_upcoming))
            .setSmallIcon(R.drawable.ic_call_missed_noti)
            .setContentIntent(pendingIntent)
            .setOngoing(true)
            .build()
    }

    //endregion

    private fun removeDueCall(call: FakeVideoItem) {
        // Fetches the list again, removes the first element equal to call according to
        // FakeVideoItem's equals, and writes the whole list back. With no equal element, the list
        // is stored unchanged.
        val list = AppPreferences.getList<FakeVideoItem>("LIST_FAKE_VIDEO")

        list.remove(call)

        AppPreferences.putList("LIST_FAKE_VIDEO", list)
    }

    override fun onCreate() {
        super.onCreate()

        LocalBroadcastManager.getInstance(this)
            .registerReceiver(callReceiver, IntentFilter("TAG_FAKE_VIDEO"))

        currentCall = AppPreferences.getObject("FAKE_VIDEO")

        simpleFormat = SimpleDateFormat(timePattern, Locale.getDefault())
        timer = Timer()
        fullScreenIntent = Intent(applicationContext, NTDViewMyVideoCallAfter30sActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper.createNotificationChannel5(this, NotificationManager.IMPORTANCE_HIGH, "1")
        }

        createNotificationChannel()
    }

    override fun onDestroy() {
        super.onDestroy()
        running = false
        // A cancelled Timer can never schedule again, which is why onCreate creates a new one for
        // each service instance.
        timer.purge()
        timer.cancel()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(callReceiver)
        stopForeground(true)
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d("2tdp", "Start service fake voice call")
        running = true
        // The task runs on the Timer's background thread, first immediately and then every 1000
        // ms. At a fixed rate, a delayed run is followed by quick catch-up runs.
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
               tick()
            }
        }, 0, 1000)
        startForeground(1, buildNotification())

        return START_STICKY
    }

    companion object {
        private var running = false

        fun getRunning(): Boolean {
            return running
        }

        fun setRunning(isRunnig: Boolean) {
            running = isRunnig
        }
    }
}
