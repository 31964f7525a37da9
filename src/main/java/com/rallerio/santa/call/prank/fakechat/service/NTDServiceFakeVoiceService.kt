/*
 * Runs a foreground service that checks the scheduled fake voice calls under LIST_FAKE_VOICE once
 * a second and launches NTDViewMyVoiceCallActivity for a call whose callTime matches the current
 * second, saving it under FAKE_VOICE and removing it from the list. callHandled lets only one call
 * launch at a time: it is set when a call fires and cleared only by an answer, deny or decline
 * broadcast on TAG_FAKE_VOICE. onCreate prepares the receiver, formatter, timer, intent and
 * channels that onStartCommand and the timer task rely on, and onDestroy tears them down.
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
import model.FakeVoiceCall
import com.santa.clause.christmas.videocall.prankcall.R
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.screencall.NTDViewMyVoiceCallActivity
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import prefs.AppPreferences

class NTDServiceFakeVoiceService : Service() {
    private var currentCall: FakeVoiceCall? = null

    private val timePattern: String = "yyyy MMM dd hh:mm:s aaa"
    private lateinit var timer: Timer
    private lateinit var simpleFormat: SimpleDateFormat
    private lateinit var fullScreenIntent: Intent
    /**
     * Written from the Timer thread in tick and from the main thread in the receiver. True means a
     * call has been launched and no other may fire until a broadcast clears it.
     */
    private var callHandled = false
    private val callReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent
        ) {
            when (intent.getStringExtra("ACTION_FAKE_VOICE")) {
                "ACTION_FAKE_VOICE_ANSWER" -> {
                    callHandled = false
                    running = false
                }

                "ACTION_FAKE_VOICE_DENY", "ACTION_FAKE_VOICE_DECLINE" -> {
                    callHandled = false
                    running = false
                }
            }
        }
    }

    /**
     * Reloads LIST_FAKE_VOICE each second and formats both now and item.callTime with the
     * second-resolution pattern. Every moment within a call's second therefore matches it.
     */
    private fun tick() {

        /**
         * handle time
         */

        val list = AppPreferences.getList<FakeVoiceCall>("LIST_FAKE_VOICE")

        for (item in list) {
            //handle condition if fake call time equals time now
            val now = simpleFormat.format(System.currentTimeMillis())
            val nativeCallTime = simpleFormat.format(item.callTime)

            // Example: two calls are due in the same second. The first one sets callHandled, so
            // the second is skipped in this loop and left in the list.
            if (now == nativeCallTime && !callHandled) {
                AppPreferences.putObject("FAKE_VOICE", item)
                startActivity(fullScreenIntent)
                removeDueCall(item)
                callHandled = true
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
            NTDViewMyVoiceCallActivity::class.java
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


    private fun removeDueCall(call: FakeVoiceCall) {
        // Fetches a fresh list, removes the first element equal to call according to
        // FakeVoiceCall's equals, and saves the list back.
        val list = AppPreferences.getList<FakeVoiceCall>("LIST_FAKE_VOICE")

        list.remove(call)

        AppPreferences.putList("LIST_FAKE_VOICE", list)
    }

    override fun onCreate() {
        super.onCreate()

        LocalBroadcastManager.getInstance(this)
            .registerReceiver(callReceiver, IntentFilter("TAG_FAKE_VOICE"))

        currentCall = AppPreferences.getObject("FAKE_VOICE")
        simpleFormat = SimpleDateFormat(timePattern, Locale.getDefault())
        timer = Timer()
        // Built once and reused for every launch. NEW_TASK is needed to start an activity from a
        // Service context.
        fullScreenIntent = Intent(this, NTDViewMyVoiceCallActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper.createNotificationChannel5(this, NotificationManager.IMPORTANCE_HIGH, "2")
        }

        createNotificationChannel()
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("2tdp", "Stop service fake voice call")
        running = false
        LocalBroadcastManager.getInstance(this).unregisterReceiver(callReceiver)
        // purge discards cancelled tasks and cancel ends the timer thread. A cancelled Timer
        // cannot be reused, so a restart relies on a new instance from onCreate.
        timer.purge()
        timer.cancel()
        stopForeground(true)
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d("2tdp", "Start service fake voice call")
        running = true
        // The first run is immediate and later runs come every 1000 ms on the Timer thread. At a
        // fixed rate, delayed runs are caught up.
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                 tick()
            }
        }, 0, 1000)
        // Id 1 ties the notification to this service until stopForeground(true) in onDestroy
        // removes it.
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
