/*
 * Shows a staged incoming video call in one of three themed layouts and plays a ringtone. The user
 * can answer or decline it, or end an answered call and queue a new one from a randomly chosen
 * person. initViews reads the stored FAKE_VIDEO item and THEME, picks that person, binds names and
 * avatars, wires the listeners and finally shows the theme layout with its ringtone. Answering
 * stops the ringtone, starts callDurationCounter, plays the video on a loop and pushes
 * CallScreenFragment; the counter ends the call by itself once AUTO_CALL_TIME is reached. Each
 * answer, decline and end step is sent as a TAG_FAKE_VIDEO local broadcast, after an interstitial
 * when canShowAd allows, while lifecycle callbacks keep CALLING_CALLING, the app's pending-call
 * flag and one history entry per activity instance in step.
 */
package com.rallerio.santa.call.prank.fakechat.activity.ui.fake.screencall

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import android.widget.VideoView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.ui.base.BaseBindingActivity
import app.ui.home.CallHistoryFragment
import com.santa.clause.christmas.videocall.prankcall.R.id.container
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nlbn.ads.util.AdConfigProvider
import com.nlbn.ads.util.AdConsentChecker
import com.santa.clause.christmas.videocall.prankcall.R
import com.rallerio.santa.call.prank.fakechat.NTDOtherMyApp
import com.rallerio.santa.call.prank.fakechat.service.NTDServiceFakeVideoAfter30sService
import com.rallerio.santa.call.prank.fakechat.service.NTDServiceFakeVoiceService
import app.content.PrankContent
import app.content.RemoteFlags
import timer.CallTimer
import app.binding.ActivityMyVideoCallAfter30sBinding
import model.FamousPerson
import app.util.AppUtils.getIntPref
import app.util.AppUtils.getStringPref
import app.util.AppUtils.isInterSpaceElapsed
import app.util.AppUtils.isNetworkAvailable
import app.util.setDebouncedClickListener
import app.util.AppUtils.putBooleanPref
import app.util.AppUtils.putStringPref
import app.util.setGone
import app.util.setVisible
import fragment.CallScreenFragment
import video.FakeVideoItem
import prefs.AppPreferences
import app.ads.BitmapLoader
import app.ads.InterstitialAdManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer
import kotlin.random.Random

class NTDViewMyVideoCallAfter30sActivity : BaseBindingActivity<ActivityMyVideoCallAfter30sBinding>(ActivityMyVideoCallAfter30sBinding::inflate) {
    /**
     * Call being shown, read from AppPreferences under FAKE_VIDEO in initViews. On the
     * call-with-other path it is rewritten in place with randomPerson's details before being
     * appended to LIST_FAKE_VIDEO.
     */
    private var fakeVideo: FakeVideoItem? = null
    private lateinit var timer: Timer
    /**
     * Theme name that showSelectedTheme compares against string resources; defaults to the ios15
     * string when none is stored.
     */
    private var theme: String = ""
    private var audioManager: AudioManager? = null
    /**
     * Ringtone player created by playRingtone and stopped and released by stopRingtone.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Started by each answer method and stopped by the end-call options and onStop; its onTick
     * closes the screen once the configured AUTO_CALL_TIME is reached.
     */
    private val callDurationCounter = CallTimer(true, object : CallTimer.TimerListener {
        override fun onTick(duration: Array<String>) {
            // Once the value at index 1 of the tick reaches AUTO_CALL_TIME (default 30), the call
            // is declined on the TAG_FAKE_VIDEO channel, the after-30s service is stopped and the
            // screen closes.
            if (Integer.parseInt(duration[1]) >= getIntPref(this@NTDViewMyVideoCallAfter30sActivity, "AUTO_CALL_TIME", 30)) {
                val messageIntent = Intent()
                messageIntent.action = "TAG_FAKE_VIDEO"
                messageIntent.putExtra("ACTION_FAKE_VIDEO", "ACTION_FAKE_VIDEO_DECLINE")
                LocalBroadcastManager.getInstance(this@NTDViewMyVideoCallAfter30sActivity)
                    .sendBroadcast(messageIntent)
                val fakeVideoService = Intent(
                    this@NTDViewMyVideoCallAfter30sActivity,
                    NTDServiceFakeVideoAfter30sService::class.java
                )
                this@NTDViewMyVideoCallAfter30sActivity.stopService(fakeVideoService)
                finish()
            }
            // Second check, only for limits of 60 or more: the pref is divided by 60 with integer
            // division and compared with index 2 of the tick. For example, AUTO_CALL_TIME 90 gives
            // 90 / 60 = 1, so the call ends once duration[2] reaches 1; with the default 30 this
            // check is skipped.
            if (getIntPref(
                    this@NTDViewMyVideoCallAfter30sActivity,
                    "AUTO_CALL_TIME",
                    30
                ) >= 60 && Integer.parseInt(
                    duration[2]
                ) >= getIntPref(this@NTDViewMyVideoCallAfter30sActivity, "AUTO_CALL_TIME", 30) / 60
            ) {
                val messageIntent = Intent()
                messageIntent.action = "TAG_FAKE_VIDEO"
                messageIntent.putExtra("ACTION_FAKE_VIDEO", "ACTION_FAKE_VIDEO_DECLINE")
                LocalBroadcastManager.getInstance(this@NTDViewMyVideoCallAfter30sActivity)
                    .sendBroadcast(messageIntent)
                val fakeVideoService = Intent(
                    this@NTDViewMyVideoCallAfter30sActivity,
                    NTDServiceFakeVideoAfter30sService::class.java
                )
                this@NTDViewMyVideoCallAfter30sActivity.stopService(fakeVideoService)
                finish()
            }
        }
    })
    private var stopAppOnExit = true // When true, onDestroy flags a pending call on the app
    /**
     * Assigned by pickRandomPerson in initViews; read at click time for the follow-up call's name,
     * avatar and video and for the end-call label.
     */
    private lateinit var randomPerson: FamousPerson

    /**
     * Keeps a return to this screen from adding a second history entry for the same call.
     */
    private var historySaved = false

    /**
     * Runs on every resume, but the call is added to the history only on the first one.
     */
    override fun onResume() {
        super.onResume()
        (applicationContext as? NTDOtherMyApp)?.setCallPending(false)
        // Set on every resume, before the history guard; onStop and onDestroy reset it to false.
        putBooleanPref(this, "CALLING_CALLING", true)
        if (historySaved) return
        historySaved = true
        // Reloads the stored list first, so the new entry is appended to what was already saved
        // instead of replacing it when the whole list is written back below.
        loadHistory()
        val uriThumb: String = if (fakeVideo?.avatar != null) fakeVideo?.avatar.toString() else ""
        val name: String = if (fakeVideo?.name != null) fakeVideo?.name ?: "" else ""
        val date: String = formatDayMonth() + " " + formatTimeNow()
        // The entry's duration slot holds fakeVideo's type as text, not an elapsed time.
        val duration: String = fakeVideo?.type.toString()
        val callType = "video"
        val item = CallHistoryFragment.HistoryItem(uriThumb, name, date, duration, callType)
        history.add(item)
        val historyJson = Gson().toJson(history)
        putStringPref(this, "LIST_HISTORY", historyJson)
    }

    private var history: MutableList<CallHistoryFragment.HistoryItem> = ArrayList()

    /**
     * Replaces history with the list stored as JSON under LIST_HISTORY. A missing or empty string,
     * or any parse exception, leaves the just-cleared list empty, so onResume then saves a list
     * holding only the new entry.
     */
    private fun loadHistory() {
        history.clear()
        val typeToken = object : TypeToken<ArrayList<CallHistoryFragment.HistoryItem>>() {}.type
        try {
            val historyJson = getStringPref(this, "LIST_HISTORY", "")
            if (historyJson != null && !historyJson.isEmpty()) {
                history = Gson().fromJson(historyJson, typeToken)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Current day and month as two-digit dd/MM in the default locale, joined with formatTimeNow
     * for the history date.
     */
    private fun formatDayMonth(): String {
        val sdf = SimpleDateFormat("dd/MM", Locale.getDefault())
        return sdf.format(Date())
    }

    /**
     * Current time on a 12-hour clock followed by the locale's AM/PM marker.
     */
    private fun formatTimeNow(): String {
        val sdf = SimpleDateFormat("hh:mm a", Locale.getDefault())
        return sdf.format(Date())
    }

    /**
     * Requires buildCallSamples to return at least one person: Random.nextInt(size) picks an index
     * from 0 until size and throws IllegalArgumentException when size is 0.
     */
    private fun pickRandomPerson() {
        val randomPeople = PrankContent.buildCallSamples(this)
        randomPerson = randomPeople[Random.nextInt(randomPeople.size)]
    }

    /**
     * randomPerson is chosen here, before any listener that reads it can fire. showSelectedTheme
     * runs last and is the step that starts the ringtone.
     */
    override fun initViews() {
        fakeVideo = AppPreferences.getObject("FAKE_VIDEO")
        theme = AppPreferences.getString(this, "THEME", getString(R.string.ios15)).toString()
        timer = Timer()
        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager

        // Preloads the call interstitial only when none is cached. If no ad has loaded by the time
        // a button is tapped, canShowAd is false and the action runs without one.
        if (RemoteFlags.getLoadInterCall()
            && AdConsentChecker.getInstance(this).canRequestAds()
            && isNetworkAvailable(this) && InterstitialAdManager.getCallAd() == null
                && AdConfigProvider.getInstance().isAdsEnabled()) {
                InterstitialAdManager.loadCallAd(this)
            }

        pickRandomPerson()
        bindCallerDetails()
        setupClickListeners()
        showSelectedTheme()
    }

    /**
     * Writes the caller name into every theme's name view and loads the avatar into the
     * backgrounds and small avatar views; nothing is bound when fakeVideo is null.
     */
    private fun bindCallerDetails() {
        fakeVideo?.let { video ->
            binding.tvNameIos15.text = video.name
            binding.tvNameMessage.text = video.name
            binding.tvNameMessenger.text = video.name
            binding.tvNameWhatsapp.text = video.name

            // Avoid blocking main thread for thumbnail load
            if (video.type == 0) {
                // For type 0 the avatar is also decoded on a worker thread and posted to the main
                // looper, where scaled copies replace the three background images. Glide below
                // loads into the same three views, so whichever finishes later is what is shown.
                Thread {
                    val bitmap = BitmapLoader.loadBitmap(this, Uri.parse(fakeVideo?.avatar))
                    if (bitmap != null) {
                        Handler(Looper.getMainLooper()).post {
                            // Scales to 1080 px wide while keeping the aspect ratio with integer
                            // math; for example, a 720 x 1280 bitmap becomes 1080 x (1280 * 1080 /
                            // 720) = 1080 x 1920.
                            binding.backgroundAvatar.setImageBitmap(
                                Bitmap.createScaledBitmap(bitmap, 1080, bitmap.height * 1080 / bitmap.width, false)
                            )
                            binding.backgroundAvatarMessage.setImageBitmap(
                                Bitmap.createScaledBitmap(bitmap, 1080, bitmap.height * 1080 / bitmap.width, false)
                            )
                            binding.backgroundAvatarWhatsApp.setImageBitmap(
                                Bitmap.createScaledBitmap(bitmap, 1080, bitmap.height * 1080 / bitmap.width, false)
                            )
                        }
                    }
                }.start()
            }

            Glide.with(applicationContext).load(video.avatar).into(binding.backgroundAvatar)
            Glide.with(applicationContext).load(video.avatar).into(binding.backgroundAvatarMessage)
            Glide.with(applicationContext).load(video.avatar).into(binding.backgroundAvatarWhatsApp)
            Glide.with(applicationContext).load(video.avatar).into(binding.ivAvatarMessager)
            Glide.with(applicationContext).load(video.avatar).into(binding.ivAvatarMessenger)
        }
    }

    private fun setupClickListeners() {
        setupAnswerButtons()
        setupDeclineButtons()
        setupVideoOptions()

        // The touch listener returns true for down, move and up, consuming them. This button's
        // click listener from setupAnswerButtons therefore runs only through performClick in
        // handleSwipeTouch.
        binding.ivAcceptWhatsapp.setOnTouchListener { view, event -> handleSwipeTouch(this, view, event) }

        binding.ivAlarmIos15.setDebouncedClickListener(1000L) {
            Toast.makeText(
                this@NTDViewMyVideoCallAfter30sActivity,
                getString(R.string.this_function_is_intended_for_illustrative),
                Toast.LENGTH_SHORT
            ).show()
        }

        // Each of these controls forwards its click to ivAlarmIos15, so all of them show the same
        // illustrative-only toast, debounced by 1000 ms on both views.
        listOf(
            binding.tvRemindMeIos15, binding.ivMessageIos15, binding.tvMessageIos15,
            binding.ivDeclineVideoIos15, binding.ivBackVideoIos15,
            binding.ivAlarmMessage, binding.tvRemindMeMessage, binding.ivBackVideoMessage,
            binding.ivDeclineVideoMessage, binding.ivConvertWhatsapp, binding.ivBackVideoWhatsApp,
            binding.ivDeclineVideoWhatsApp).forEach { view ->
            view.setDebouncedClickListener(1000L) { binding.ivAlarmIos15.performClick() }}

        binding.tvReturn.setDebouncedClickListener(1000L) {
            finish()
        }

        // Queues a follow-up call from randomPerson. Clearing stopAppOnExit first keeps onDestroy
        // from flagging a pending call. Both branches do the same work, one after the interstitial
        // and one without it.
        binding.tvCallWithEndCall.setDebouncedClickListener(1000L) {
            stopAppOnExit = false
            if (canShowAd())
            {
                InterstitialAdManager.showCallAdThenNext(this@NTDViewMyVideoCallAfter30sActivity) {
                    // Reuses the current item: type 0, due one second from now, with
                    // randomPerson's name, avatar and video, then appended to the stored
                    // LIST_FAKE_VIDEO list.
                    if (fakeVideo != null) {
                        fakeVideo?.type = 0
                        fakeVideo?.time = System.currentTimeMillis() + 1000
                        fakeVideo?.name = randomPerson.name
                        fakeVideo?.avatar = randomPerson.avatar
                        fakeVideo?.video = randomPerson.video
                    }
                    val fakeVideos = AppPreferences.getList<FakeVideoItem>("LIST_FAKE_VIDEO")
                    fakeVideos.add(fakeVideo!!)
                    AppPreferences.putList("LIST_FAKE_VIDEO", fakeVideos)

                    // The start is skipped while the after-30s video service reports that it is running.
                    if (!NTDServiceFakeVideoAfter30sService.getRunning()) {
                        // On API 29 (Q) and later the service is started as a foreground service;
                        // older versions use startService.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            startForegroundService(
                                Intent(
                                    this@NTDViewMyVideoCallAfter30sActivity,
                                    NTDServiceFakeVideoAfter30sService::class.java
                                )
                            )
                        } else {
                            startService(
                                Intent(
                                    this@NTDViewMyVideoCallAfter30sActivity,
                                    NTDServiceFakeVideoAfter30sService::class.java
                                )
                            )
                        }
                    }
                }
            }else{
                if (fakeVideo != null) {
                    fakeVideo?.type = 0
                    fakeVideo?.time = System.currentTimeMillis() + 1000
                    fakeVideo?.name = randomPerson.name
                    fakeVideo?.avatar = randomPerson.avatar
                    fakeVideo?.video = randomPerson.video
                }
                val fakeVideos = AppPreferences.getList<FakeVideoItem>("LIST_FAKE_VIDEO")
                fakeVideos.add(fakeVideo!!)
                AppPreferences.putList("LIST_FAKE_VIDEO", fakeVideos)

                if (!NTDServiceFakeVideoAfter30sService.getRunning()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        startForegroundService(
                            Intent(
                                this@NTDViewMyVideoCallAfter30sActivity,
                                NTDServiceFakeVideoAfter30sService::class.java
                            )
                        )
                    } else {
                        startService(
                            Intent(
                                this@NTDViewMyVideoCallAfter30sActivity,
                                NTDServiceFakeVideoAfter30sService::class.java
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Binds each theme's accept button to its answer method. The ANSWER broadcast is sent before
     * the layout switches, and when an ad is ready both wait for showCallAdThenNext's callback.
     */
    private fun setupAnswerButtons() {
        mapOf(
            binding.ivAcceptIos15 to ::actionAnswerIos15,
            binding.ivAcceptMessage to ::actionAnswerMessage,
            binding.ivAcceptWhatsapp to ::actionAnswerWhatsApp
        ).forEach { (key, c) ->
                key.setDebouncedClickListener(1000L) {
                    if (canShowAd()) {
                    InterstitialAdManager.showCallAdThenNext(this@NTDViewMyVideoCallAfter30sActivity) {
                        broadcastVideoAction("ACTION_FAKE_VIDEO_ANSWER")
                        c.invoke()
                    }
                } else {
                    broadcastVideoAction("ACTION_FAKE_VIDEO_ANSWER")
                    c.invoke()
                }
            }
        }
    }


    /**
     * Switches the first theme from incoming to in-call: ringtone off, counter on, fakeVideo's
     * video played on a loop when non-empty. CallScreenFragment goes into container on the back
     * stack, so stopVideoAndCloseFragment can pop it.
     */
    private fun actionAnswerIos15() {
        stopRingtone()
        binding.loIos15.setVisible()
        binding.loIncomingVideoIos15.setGone()
        binding.loCallingVideoIos15.setVisible()
        callDurationCounter.start()

        // Looping is set in the prepared callback, which receives the VideoView's MediaPlayer once
        // the URI is prepared.
        binding.vVideoIos15.setOnPreparedListener { enableLoopingIos15(it) }
        fakeVideo?.let {
            if (it.video.isNotEmpty()) {
                binding.vVideoIos15.setVideoURI(Uri.parse(it.video))
                binding.vVideoIos15.start()
            }
        }

        supportFragmentManager.beginTransaction()
            .replace(container, CallScreenFragment.newInstance()).addToBackStack(null).commit()
    }

    private fun enableLoopingIos15(mediaPlayer: MediaPlayer) {
        mediaPlayer.isLooping = true
    }

    /**
     * Same sequence as actionAnswerIos15 for the second theme's views, except that loMessage
     * visibility is left as it is.
     */
    private fun actionAnswerMessage() {
        stopRingtone()
        binding.loIncomingVideoMessage.setGone()
        binding.loCallingVideoMessage.setVisible()
        callDurationCounter.start()
        binding.vVideoMessage.setOnPreparedListener { enableLoopingMessage(it) }
        fakeVideo?.let {
            if (it.video.isNotEmpty()) {
                binding.vVideoMessage.setVideoURI(Uri.parse(it.video))
                binding.vVideoMessage.start()
            }
        }

        supportFragmentManager.beginTransaction()
            .replace(container, CallScreenFragment.newInstance()).addToBackStack(null).commit()
    }

    private fun enableLoopingMessage(mediaPlayer: MediaPlayer) {
        mediaPlayer.isLooping = true
    }

    /**
     * Same sequence for the third theme; it is also reached from a swipe on the accept button
     * through handleSwipeTouch.
     */
    private fun actionAnswerWhatsApp() {
        stopRingtone()
        binding.loIncomingVideoWhatsApp.setGone()
        binding.loCallingVideoWhatsApp.setVisible()
        callDurationCounter.start()
        binding.vVideoWhatsApp.setOnPreparedListener { enableLoopingWhatsApp(it) }
        fakeVideo?.let {
            if (it.video.isNotEmpty()) {
                binding.vVideoWhatsApp.setVideoURI(Uri.parse(it.video))
                binding.vVideoWhatsApp.start()
            }
        }

        supportFragmentManager.beginTransaction()
            .replace(container, CallScreenFragment.newInstance()).addToBackStack(null).commit()
    }

    private fun enableLoopingWhatsApp(mediaPlayer: MediaPlayer) {
        mediaPlayer.isLooping = true
    }

    /**
     * Declining from the incoming state broadcasts DECLINE, stops the after-30s service and closes
     * the screen, after the interstitial when canShowAd allows.
     */
    private fun setupDeclineButtons() {
        listOf(binding.ivDeclineIos15, binding.ivDeclineMessage, binding.ivDeclineWhatsapp)
            .forEach { btn ->
                btn.setDebouncedClickListener(1000L) {
                    if (canShowAd()) {
                        InterstitialAdManager.showCallAdThenNext(this@NTDViewMyVideoCallAfter30sActivity) {
                            broadcastVideoAction("ACTION_FAKE_VIDEO_DECLINE")
                            stopFakeVideoService()
                            finish()
                        }
                    } else {
                        broadcastVideoAction("ACTION_FAKE_VIDEO_DECLINE")
                        stopFakeVideoService()
                        finish()
                    }
                }
            }
    }

    /**
     * Ends an answered call by pairing each theme's end control with its VideoView. Playback
     * stops, the call fragment is popped, the counter halts, DECLINE is broadcast and the service
     * is stopped. loOption is then shown offering a call from randomPerson; unlike the decline
     * buttons, the screen stays open.
     */
    private fun setupVideoOptions() {
        listOf(
            Triple(binding.viewCallVideoIos15, binding.vVideoIos15, binding.loIos15),
            Triple(binding.viewCallVideoMessage, binding.vVideoMessage, binding.loMessage),
            Triple(
                binding.viewCallVideoWhatsApp,
                binding.vVideoWhatsApp,
                binding.loWhatsapp
            )
        ).forEach { (option, video, layout) ->
            option.setDebouncedClickListener(1000L) {
                stopVideoAndCloseFragment(video, layout)
                callDurationCounter.stop()
                broadcastVideoAction("ACTION_FAKE_VIDEO_DECLINE")
                stopFakeVideoService()
                binding.loOption.setVisible()

                binding.tvCallWithEndCall.text =
                    getString(R.string.call_with_other) + " " + randomPerson.name
            }
        }
    }

    /**
     * Stops playback only while it is playing, then pops the CallScreenFragment pushed by the
     * answer methods.
     */
    private fun stopVideoAndCloseFragment(video: VideoView, layout: View) {
        if (video.isPlaying) video.stopPlayback()

        supportFragmentManager.popBackStack()
    }

    /**
     * True only when remote config enables call interstitials, consent allows ad requests, the
     * network is available, ads are enabled, isInterSpaceElapsed returns true and a call ad is
     * already cached.
     */
    private fun canShowAd(): Boolean {
        return (RemoteFlags.getLoadInterCall()
                && AdConsentChecker.getInstance(this).canRequestAds() &&
                isNetworkAvailable(this) && AdConfigProvider.getInstance().isAdsEnabled() &&
                isInterSpaceElapsed(this)
                && InterstitialAdManager.getCallAd() != null)
    }

    /**
     * Sends a TAG_FAKE_VIDEO intent carrying action in the ACTION_FAKE_VIDEO extra through
     * LocalBroadcastManager, so only receivers registered with it in this process get it.
     */
    private fun broadcastVideoAction(action: String) {
        val messageIntent = Intent()
        messageIntent.action = "TAG_FAKE_VIDEO"
        messageIntent.putExtra("ACTION_FAKE_VIDEO", action)
        LocalBroadcastManager.getInstance(this).sendBroadcast(messageIntent)
    }

    /**
     * Lowest rawY accepted so far while dragging. It starts high so the first move inside the
     * range passes, and each accepted move lowers it.
     */
    private var maxTouchY = 5000.0
    /**
     * 0 after ACTION_DOWN and 2 once a move has been accepted; ACTION_UP uses it to tell a tap
     * from a swipe.
     */
    private var touchMode = 0
    /**
     * Gap between the button's y and the finger's rawY at ACTION_DOWN, kept so the button follows
     * without jumping under the finger.
     */
    private var touchOffsetY = 0f

    /**
     * Drag handler for the accept button; it returns true for down, move and up and false for any
     * other action. Example: down at rawY 2000 with btn.y 1900 gives an offset of -100. A move to
     * 1800 passes both tests, sets maxTouchY to 1800 and btn.y to 1700. A later move to 1850 fails
     * the first test and 1500 fails the second, so the button stays put.
     */
    private fun handleSwipeTouch(activity: NTDViewMyVideoCallAfter30sActivity, btn: View, ev: MotionEvent): Boolean {
        val action = ev.action

        when (action) {

            MotionEvent.ACTION_DOWN -> {
                touchOffsetY = btn.y - ev.rawY
                touchMode = 0
            }

            // Any release answers the call once, whether or not the button moved: a touch with no
            // accepted move is forwarded as a click (whose listener answers), a swipe answers here.
            MotionEvent.ACTION_UP -> {
                if (touchMode == 0) {
                    btn.performClick()
                } else if (canShowAd()) {
                    InterstitialAdManager.showCallAdThenNext(activity) {
                        val messageIntent = Intent()
                        messageIntent.action = "TAG_FAKE_VIDEO"
                        messageIntent.putExtra("ACTION_FAKE_VIDEO", "ACTION_FAKE_VIDEO_ANSWER")
                        LocalBroadcastManager.getInstance(activity)
                            .sendBroadcast(messageIntent)
                        stopRingtone()
                        actionAnswerWhatsApp()
                    }
                } else {
                    val messageIntent = Intent()
                    messageIntent.action = "TAG_FAKE_VIDEO"
                    messageIntent.putExtra("ACTION_FAKE_VIDEO", "ACTION_FAKE_VIDEO_ANSWER")
                    LocalBroadcastManager.getInstance(activity)
                        .sendBroadcast(messageIntent)
                    stopRingtone()
                    actionAnswerWhatsApp()
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // The button only follows the finger upwards, down to y = 1600px
                if (ev.rawY <= maxTouchY && ev.rawY >= 1600f) {
                    maxTouchY = ev.rawY.toDouble()
                    btn.y = ev.rawY + touchOffsetY
                    touchMode = 2
                }
            }

            else -> return false
        }
        return true
    }


    /**
     * Shared by the decline buttons and the end-call options.
     */
    private fun stopFakeVideoService() {
        val fakeVideoService = Intent(this, NTDServiceFakeVideoAfter30sService::class.java)
        stopService(fakeVideoService)
    }

    /**
     * Four theme names share the first layout, and unknown names fall back to it. Every branch
     * shows exactly one of the three layouts and starts the ringtone.
     */
    private fun showSelectedTheme() {
        when (theme) {
            getString(R.string.ios15), getString(R.string.ios17), getString(R.string.samsung), getString(
                R.string.realme
            ) -> {
                binding.loIos15.setVisible()
                binding.loMessage.setGone()
                binding.loWhatsapp.setGone()
                playRingtone()
            }

            getString(R.string.messenger) -> {
                binding.loIos15.setGone()
                binding.loMessage.setVisible()
                binding.loWhatsapp.setGone()
                playRingtone()
            }

            getString(R.string.whatsapp) -> {
                binding.loIos15.setGone()
                binding.loMessage.setGone()
                binding.loWhatsapp.setVisible()
                playRingtone()
            }

            else -> {
                binding.loIos15.setVisible()
                binding.loMessage.setGone()
                binding.loWhatsapp.setGone()
                playRingtone()
            }
        }
    }

    /**
     * Looks up the raw resource by the name stored under RINGTONE, default ringtone1. Any
     * exception from lookup, create or start is swallowed and can leave mediaPlayer null, which
     * stopRingtone tolerates through ?.let.
     */
    private fun playRingtone() {
        try {
            mediaPlayer = MediaPlayer.create(
                this,
                resources.getIdentifier(
                    getStringPref(this, "RINGTONE", "ringtone1"),
                    "raw", packageName
                )
            )
            mediaPlayer?.start()
        } catch (_: Exception) {
        }
    }

    /**
     * Runs from every answer path and from onStop; any exception from stop or release is ignored.
     */
    private fun stopRingtone() {
        try {
            mediaPlayer?.let {
                it.stop()
                it.release()
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Leaving the foreground silences the ringtone and halts the counter. The service is only
     * marked as not running through setRunning(false), without being stopped.
     */
    override fun onStop() {
        putBooleanPref(this, "CALLING_CALLING", false)
        super.onStop()
        stopRingtone()
        callDurationCounter.stop()
        NTDServiceFakeVideoAfter30sService.setRunning(false)
    }

    /**
     * Flags a pending call on the app only if the application is NTDOtherMyApp, reports running,
     * and the call-with-other button has not cleared stopAppOnExit; the next onResume clears the
     * flag.
     */
    override fun onDestroy() {
        super.onDestroy()
        putBooleanPref(this, "CALLING_CALLING", false)
        val appContext: Context = applicationContext
        if (appContext is NTDOtherMyApp && appContext.running && stopAppOnExit) {
            val myApp = appContext
            myApp.setCallPending(true)
        }
    }

    // Back navigation is disabled on the call screen
    override fun onBackPressed() {
    }
}
