/*
 * Runs as a foreground service that, on the main thread every 10 seconds, may float a short
 * message banner from a randomly chosen person over other apps. A Handler drives both the
 * repeating check and a 3-second auto-hide. The fields headerBinding and overlayShowing together
 * track the one banner that may be attached to the WindowManager, so every removal path (replace,
 * click, timeout, destroy) checks overlayShowing first. Tapping the banner saves a Conversation to
 * preferences and opens the conversation screen in a new task.
 */
package com.rallerio.santa.call.prank.fakechat.service

import model.FamousPerson
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import androidx.core.app.NotificationCompat
import com.bumptech.glide.Glide
import com.santa.clause.christmas.videocall.prankcall.R
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.screencall.conversation.NTDViewMyConversationAutoActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.main.NTDViewMainActivity
import app.ads.LocaleWrapper
import app.binding.NotiMessageBinding
import app.content.PrankContent
import app.util.AppUtils
import db.Conversation
import prefs.AppPreferences
import kotlin.random.Random

class NTDServiceNotificationMessage : Service() {

    /**
     * Bound to the main looper in onCreate, so every posted runnable, including window add and
     * remove, runs on the UI thread.
     */
    private lateinit var handler: Handler
    private var headerBinding: NotiMessageBinding? = null
    /**
     * True only while headerBinding's root is attached; each removeView is gated on it so a view
     * is never removed twice.
     */
    private var overlayShowing = false
    /**
     * Assigned in showHeader before binding, and read again on click, which can only happen after
     * a banner was shown.
     */
    private lateinit var randomPersonFamous: FamousPerson

    override fun attachBaseContext(base: Context) {
        // Wrapping here means every getString in this service, including the reply texts, resolves
        // through LocaleWrapper's context.
        super.attachBaseContext(LocaleWrapper.wrapContext(base))
    }



    override fun onCreate() {
        super.onCreate()
        handler = Handler(Looper.getMainLooper())

        // Must run before the periodic check is scheduled, so the service is already in the
        // foreground when the first banner can appear.
        startForegroundNotification()  // Bắt đầu Foreground Service
        startPeriodicCheck()  // Kiểm tra trạng thái cuộc gọi mỗi 10 giây
    }

    /**
     * Started service only; binding is refused.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    private fun startForegroundNotification() {
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from Android O, and the builder below posts to this
        // same "fake_channel" id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "fake_channel",
                "Notification Message",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.description = "Channel for notification messages"
            notificationManager.createNotificationChannel(channel)
        }

        val notification: Notification =
            NotificationCompat.Builder(this, "fake_channel")
                .setContentTitle(getString(R.string.app_name))
                .setContentText("Your message")
                .setContentIntent(createContentIntent())
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .build()

        // Id 1 identifies this ongoing notification for the life of the service.
        startForeground(1, notification)
    }

    private fun createContentIntent(): PendingIntent {
        val intent = Intent(this, NTDViewMainActivity::class.java)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every call;
        // FLAG_IMMUTABLE keeps the intent from being changed by the receiver.
        return PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun startPeriodicCheck() {
        // The first check fires 10 s after start; the runnable then reposts itself, so checks
        // repeat at 10, 20, 30 s and so on until onDestroy clears the handler.
        handler.postDelayed(object : Runnable {
            override fun run() {
                if (shouldShowPopup()) {
                    showHeader()
                }
                handler.postDelayed(this, 10000)
            }
        }, 10000)
    }

    private fun shouldShowPopup(): Boolean {

        Log.d("iiiiii",AppUtils.getBooleanPref(this,"CALLING_CALLING",false).toString())
        Log.d("iiiiii",AppUtils.getBooleanPref(this,"IS_START_MESSAGE_AUTO",false).toString())
        // Shows the banner only when both flags are false; for example, if CALLING_CALLING is
        // true, the result is false and no banner appears.
        return !AppUtils.getBooleanPref(this, "CALLING_CALLING", false) && !AppUtils.getBooleanPref(
            this,
            "IS_START_MESSAGE_AUTO",
            false
        )
    }

    private fun showHeader() {
        val windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        randomPersonFamous = pickRandomPerson()

        // Any banner still attached is removed first, so at most one overlay window exists at a
        // time.
        val currentBinding = headerBinding
        if (currentBinding != null && overlayShowing) {
            windowManager.removeView(currentBinding.root)
            overlayShowing = false
        }

        val binding = NotiMessageBinding.inflate(LayoutInflater.from(this))
        bindHeader(binding)

        binding.root.setOnClickListener { onHeaderClicked(windowManager,it) }

        windowManager.addView(binding.root, createLayoutParams())
        overlayShowing = true
        // headerBinding must be set before the animation call, which reads the root through this
        // field.
        headerBinding = binding
        playSlideDownAnimation()

        // With a 3 s hide and a 10 s repeat, each banner is normally gone before the next check
        // runs.
        scheduleOverlayHide(windowManager)
    }

    private fun pickRandomPerson(): FamousPerson {
        val people = PrankContent.buildCallSamples(this)
        // Random.nextInt needs a positive bound, so buildCallSamples must return at least one
        // person; otherwise this throws.
        return people[Random.nextInt(people.size)]
    }


    private fun playSlideDownAnimation() {
        val slideDown = AnimationUtils.loadAnimation(this, R.anim.slide_down)
        headerBinding?.root?.startAnimation(slideDown)
    }

    private fun bindHeader(binding: NotiMessageBinding) {
        Glide.with(this)
            .load(randomPersonFamous.avatar)
            .into(binding.avatarImage)

        binding.titleText.text = randomPersonFamous.name
        binding.contentText.text = getReplyText(randomPersonFamous.name)
    }

    private fun getReplyText(name: String): String {
        val replies = mapOf(
            "Santa clause 1" to getString(R.string.how_s_your_world_been_lately),
            "Santa clause 2" to getString(R.string.what_have_you_been_up_to_these_days),
            "Santa clause 3" to getString(R.string.how_s_the_past_week_been_for_you),
            "Santa clause 4" to getString(R.string.any_exciting_updates_from_you_lately),
            "Santa clause 5" to getString(R.string.how_have_you_been_holding_up),
            "Santa clause 6" to getString(R.string.hi_how_have_you_been_lately)
        )
        // Only these six exact names get a localized reply; any other name, such as a differently
        // spelled one, gets the fixed English fallback.
        return replies[name] ?: "Hi there, what’s been new with you lately?"
    }

    private fun createLayoutParams(): WindowManager.LayoutParams {
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
            PixelFormat.TRANSLUCENT
        )
        params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        return params
    }

    private fun onHeaderClicked(windowManager: WindowManager,view: View) {
        openConversation(windowManager)
    }

    private fun openConversation(windowManager: WindowManager) {
        // Removing the banner first also makes the pending 3 s hide a no-op, since it checks the
        // same flag.
        if (overlayShowing) {
            windowManager.removeView(headerBinding?.root)
            overlayShowing = false
        }
        val convo = Conversation()
        convo.type = 0
        convo.name = randomPersonFamous.name
        convo.avatar = randomPersonFamous.avatar
        // The conversation is stored under "FAKE_CONVERSATION" before the activity is started;
        // type 0 is set as it stands.
        AppPreferences.putObject("FAKE_CONVERSATION", convo)
        val intent = Intent(this, NTDViewMyConversationAutoActivity::class.java).apply {
            // A Service has no activity task of its own, so starting an activity from it needs
            // NEW_TASK.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(intent)
    }

    private fun scheduleOverlayHide(windowManager: WindowManager) {
        handler.postDelayed({
            if (overlayShowing) {
                windowManager.removeView(headerBinding?.root)
                overlayShowing = false
            }
        }, 3000)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null clears both the repeating check and any pending hide, so nothing runs after
        // the service is gone.
        handler.removeCallbacksAndMessages(null)
        val currentBinding = headerBinding
        if (currentBinding != null && overlayShowing) {
            val windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
            windowManager.removeView(currentBinding.root)
            overlayShowing = false
        }
    }

    companion object {
    }
}
