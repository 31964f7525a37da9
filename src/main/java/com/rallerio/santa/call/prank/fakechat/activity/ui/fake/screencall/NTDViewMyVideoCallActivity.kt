/*
 * Drives one fake video call screen from the FakeVideoItem stored under FAKE_VIDEO. initViews
 * picks one of three theme layouts, fills names and avatars into all of them and wires the accept
 * and end controls. It then records the call in LIST_HISTORY and either rings or answers at once.
 * answer and endCall each announce themselves on the local TAG_FAKE_VIDEO broadcast, and the
 * CallTimer calls endCall once AUTO_CALL_TIME is reached. The ringtone player and the timer are
 * shared state, released in onStop.
 */
package com.rallerio.santa.call.prank.fakechat.activity.ui.fake.screencall

import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.view.View
import android.widget.VideoView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.binding.ActivityMyVideoCallBinding
import app.ui.base.BaseBindingActivity
import app.ui.home.CallHistoryFragment
import app.util.AppUtils
import app.util.setDebouncedClickListener
import app.util.setGone
import app.util.setVisible
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.rallerio.santa.call.prank.fakechat.service.NTDServiceFakeVideoService
import com.santa.clause.christmas.videocall.prankcall.R
import fragment.CallScreenFragment
import prefs.AppPreferences
import timer.CallTimer
import video.FakeVideoItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The fake video call the user scheduled (NTDViewFakeVideoActivity -> NTDServiceFakeVideoService
 * stores it in FAKE_VIDEO when due). Rings in the chosen THEME with the caller's name and avatar;
 * answer plays the chosen Santa video with the camera preview and a timer; decline, end or
 * AUTO_CALL_TIME stop the service and close. Twin of NTDViewMyVideoCallAfter30sActivity.
 */
class NTDViewMyVideoCallActivity : BaseBindingActivity<ActivityMyVideoCallBinding>(ActivityMyVideoCallBinding::inflate) {
    /**
     * Null when nothing is stored: names and avatars stay as laid out, and the history row gets
     * empty strings and the type text "null".
     */
    private var fakeVideo: FakeVideoItem? = null
    private var mediaPlayer: MediaPlayer? = null
    private val callDurationCounter = CallTimer(true, object : CallTimer.TimerListener {
        override fun onTick(time: Array<String>) {
            // [0] hours, [1] seconds, [2] minutes.
            val elapsed = time[0].toInt() * 3600 + time[2].toInt() * 60 + time[1].toInt()
            // Example: time ["0","5","1"] gives 0 + 60 + 5 = 65 s, past the default 30, so endCall
            // runs; the limit is read from file A on every tick.
            if (elapsed >= AppUtils.getIntPref(this@NTDViewMyVideoCallActivity, "AUTO_CALL_TIME", 30)) endCall()
        }
    })

    override fun initViews() {
        fakeVideo = AppPreferences.getObject("FAKE_VIDEO")
        val theme = AppPreferences.getString(this, "THEME", getString(R.string.ios15)).toString()
        // ios15, ios17, samsung, realme and unknown themes share the iOS layout.
        val layouts = listOf(binding.loIos15, binding.loMessage, binding.loWhatsapp)
        // shown indexes both layouts and answers, so all three lists must keep the iOS, message,
        // WhatsApp order.
        val shown = when (theme) {
            getString(R.string.messenger) -> 1
            getString(R.string.whatsapp) -> 2
            else -> 0
        }
        layouts.forEachIndexed { i, layout -> if (i == shown) layout.setVisible() else layout.setGone() }

        // Every variant gets the name and avatar, so only the visibility choice above depends on
        // the theme.
        fakeVideo?.let { video ->
            listOf(binding.tvNameIos15, binding.tvNameMessage, binding.tvNameMessenger, binding.tvNameWhatsapp)
                .forEach { it.text = video.name }
            // Glide with the application context ties these loads to the application, not to this
            // activity's lifecycle.
            listOf(binding.backgroundAvatar, binding.backgroundAvatarMessage, binding.backgroundAvatarWhatsApp,
                binding.ivAvatarMessager, binding.ivAvatarMessenger)
                .forEach { Glide.with(applicationContext).load(video.avatar).into(it) }
        }

        val answers = listOf(
            { answer(binding.loIncomingVideoIos15, binding.loCallingVideoIos15, binding.vVideoIos15) },
            { answer(binding.loIncomingVideoMessage, binding.loCallingVideoMessage, binding.vVideoMessage) },
            { answer(binding.loIncomingVideoWhatsApp, binding.loCallingVideoWhatsApp, binding.vVideoWhatsApp) })
        // Button i answers in layout i, matching the order of answers.
        listOf(binding.ivAcceptIos15, binding.ivAcceptMessage, binding.ivAcceptWhatsapp).forEachIndexed { i, btn ->
            btn.setDebouncedClickListener(1000L) { answers[i].invoke() }
        }
        // The decline buttons and the viewCallVideo views of every theme end the call; the 1000 ms
        // debounce drops double taps.
        listOf(binding.ivDeclineIos15, binding.ivDeclineMessage, binding.ivDeclineWhatsapp,
            binding.viewCallVideoIos15, binding.viewCallVideoMessage, binding.viewCallVideoWhatsApp)
            .forEach { it.setDebouncedClickListener(1000L) { endCall() } }

        // Recorded before the user acts, so declined and auto-ended calls are listed too.
        addHistory()
        // 1 = an outgoing call: it opens already connected, without ringing.
        if (fakeVideo?.type == 1) answers[shown].invoke() else playRingtone()
    }

    /**
     * Order: announce, silence the ringtone, swap the ringing panel for the in-call panel, start
     * the timer, then play. The prepared listener is set before setVideoURI so looping applies to
     * this video; an empty video string leaves the VideoView blank.
     */
    private fun answer(incoming: View, calling: View, videoView: VideoView) {
        broadcastVideoAction("ACTION_FAKE_VIDEO_ANSWER")
        stopRingtone()
        incoming.setGone()
        calling.setVisible()
        callDurationCounter.start()
        videoView.setOnPreparedListener { it.isLooping = true }
        fakeVideo?.let {
            if (it.video.isNotEmpty()) {
                videoView.setVideoURI(Uri.parse(it.video))
                videoView.start()
            }
        }
        // replace, not add, keeps a single CallScreenFragment in R.id.container.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, CallScreenFragment.newInstance()).commit()
    }

    private fun endCall() {
        broadcastVideoAction("ACTION_FAKE_VIDEO_DECLINE")
        // The service is stopped and the screen closed whichever way the call ended: decline, end
        // control or timer.
        stopService(Intent(this, NTDServiceFakeVideoService::class.java))
        finish()
    }

    private fun broadcastVideoAction(action: String) {
        // Sent through LocalBroadcastManager, so only receivers registered in this process get it.
        val messageIntent = Intent("TAG_FAKE_VIDEO").putExtra("ACTION_FAKE_VIDEO", action)
        LocalBroadcastManager.getInstance(this).sendBroadcast(messageIntent)
    }

    /** Appends this call to LIST_HISTORY as a "video" entry (callType "0" incoming, "1" calling). */
    private fun addHistory() {
        val type = object : TypeToken<ArrayList<CallHistoryFragment.HistoryItem>>() {}.type
        // Gson gives null for an empty or missing string, which falls back to a new list.
        // Malformed JSON goes to the catch, and the save below then keeps only this call.
        val history: MutableList<CallHistoryFragment.HistoryItem> = try {
            Gson().fromJson(AppUtils.getStringPref(this, "LIST_HISTORY", ""), type) ?: ArrayList()
        } catch (_: Exception) {
            ArrayList()
        }
        // 12-hour clock with an AM/PM marker and no year.
        val date = SimpleDateFormat("dd/MM hh:mm a", Locale.getDefault()).format(Date())
        history.add(CallHistoryFragment.HistoryItem(fakeVideo?.avatar ?: "", fakeVideo?.name ?: "", date,
            fakeVideo?.type.toString(), "video"))
        AppUtils.putStringPref(this, "LIST_HISTORY", Gson().toJson(history))
    }

    private fun playRingtone() {
        try {
            // RINGTONE is read from file A and resolved as a raw resource name. An unknown name or
            // any player failure is swallowed, and the call then rings silently.
            mediaPlayer = MediaPlayer.create(this, resources.getIdentifier(
                AppUtils.getStringPref(this, "RINGTONE", "ringtone1"), "raw", packageName))
            mediaPlayer?.isLooping = true
            mediaPlayer?.start()
        } catch (_: Exception) {
        }
    }

    /**
     * Runs from answer and again from onStop; after the first run mediaPlayer is null, so both
     * calls are skipped.
     */
    private fun stopRingtone() {
        try {
            mediaPlayer?.stop()
            mediaPlayer?.release()
        } catch (_: Exception) {
        }
        mediaPlayer = null
    }

    override fun onResume() {
        super.onResume()
        // CALLING_CALLING is true only between resume and stop.
        AppUtils.putBooleanPref(this, "CALLING_CALLING", true)
    }

    /**
     * Leaving the screen silences it and stops the auto-end count, but does not finish the
     * activity.
     */
    override fun onStop() {
        AppUtils.putBooleanPref(this, "CALLING_CALLING", false)
        super.onStop()
        stopRingtone()
        callDurationCounter.stop()
    }

    // Back navigation is disabled on the call screen
    override fun onBackPressed() {
    }
}
