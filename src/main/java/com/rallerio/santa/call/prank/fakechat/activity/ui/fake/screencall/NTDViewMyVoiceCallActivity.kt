/*
 * Shows a simulated call screen styled as one of six phone or messenger themes, chosen from the
 * stored "THEME" preference, for the FakeVoiceCall read from AppPreferences under "FAKE_VOICE".
 * initViews must run in its fixed order: it loads the model and theme, picks a random person, lets
 * applyTheme either ring or jump straight to the in-call layout, fills caller details and then
 * wires the handlers. Accept and decline handlers broadcast "TAG_FAKE_VOICE" with an answer or
 * decline extra, and declining also stops NTDServiceFakeVoiceService. The shared CallTimer drives
 * every duration label and ends the screen once "AUTO_CALL_TIME" is reached. onResume records one
 * history entry and registers a proximity listener that swaps wake locks, and onStop releases the
 * listener, the locks, the ringtone and the timer.
 */
package com.rallerio.santa.call.prank.fakechat.activity.ui.fake.screencall

import app.ads.InterstitialAdManager
import android.annotation.SuppressLint
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.PowerManager
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.ui.base.BaseBindingActivity
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nlbn.ads.util.AdConfigProvider
import com.nlbn.ads.util.AdConsentChecker
import com.santa.clause.christmas.videocall.prankcall.R
import com.rallerio.santa.call.prank.fakechat.service.NTDServiceFakeVoiceService
import app.content.PrankContent
import app.content.RemoteFlags
import app.binding.ActivityMyVoiceCallBinding
import model.FamousPerson
import app.ui.home.CallHistoryFragment
import app.ui.home.CallHistoryFragment.HistoryItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer
import kotlin.random.Random
import model.FakeVoiceCall
import prefs.AppPreferences
import timer.CallTimer
import app.util.AppUtils.getIntPref
import app.util.AppUtils.getStringPref
import app.util.AppUtils.isInterSpaceElapsed
import app.util.AppUtils.isNetworkAvailable
import app.util.AppUtils.putBooleanPref
import app.util.AppUtils.putStringPref
import app.util.setGone
import app.util.setVisible

class NTDViewMyVoiceCallActivity : BaseBindingActivity<ActivityMyVoiceCallBinding>(ActivityMyVoiceCallBinding::inflate) {
    /**
     * Starts empty and is replaced wholesale by loadHistory before onResume appends the single
     * entry for this screen.
     */
    private var callHistory: MutableList<CallHistoryFragment.HistoryItem> = mutableListOf()

    /**
     * Compared by value against the theme string resources in applyTheme; any value that matches
     * none of them gets the iOS 15 layout.
     */
    private var currentTheme = ""
    /**
     * Created with the activity but only started by the show*Call methods and stopped in onStop,
     * so ticks happen only while an in-call layout is showing.
     */
    private val callDuration = CallTimer(isTimerMax = true, listener = object : CallTimer.TimerListener {
        override fun onTick(time: Array<String>) {
            // Every theme's duration label is written on each tick, visible or not, so switching
            // layouts never shows a stale time; time[2] is printed before time[1].
            binding.tvMobileIos15.text = "${time[2]}:${time[1]}"
            binding.tvMobileIos17.text = "${time[2]}:${time[1]}"
            binding.tvMobileSamsung.text = "${time[2]}:${time[1]}"
            binding.tvMobileRealme.text = "${time[2]}:${time[1]}"
            binding.tvContentMobileMessenger.text = "${time[2]}:${time[1]}"
            binding.tvMobileWhatsApp.text = "${time[2]}:${time[1]}"
            binding.tvContWhatsApp.visibility = View.GONE
            // Re-read on each tick, so a changed preference takes effect mid-call; the default is
            // 30.
            val autoCallTime = getIntPref(this@NTDViewMyVoiceCallActivity, "AUTO_CALL_TIME", 30)

            // With the default of 30 the call ends once time[1] parses to 30 or more; the decline
            // broadcast goes out before finish so listeners learn the call ended.
            if (autoCallTime <= time[1].toInt()) {
                LocalBroadcastManager.getInstance(this@NTDViewMyVoiceCallActivity).sendBroadcast(Intent().apply {
                    action = "TAG_FAKE_VOICE"
                    putExtra("ACTION_FAKE_VOICE", "ACTION_FAKE_VOICE_DECLINE")
                })
                finish()
            }
            // Covers limits of a minute or more through time[2] with integer division: a limit of
            // 90 gives 90 / 60 = 1, so the screen closes once time[2] parses to 1 or more.
            if (autoCallTime >= 60 && time[2].toInt() >= autoCallTime / 60) {
                LocalBroadcastManager.getInstance(this@NTDViewMyVoiceCallActivity).sendBroadcast(Intent().apply {
                    action = "TAG_FAKE_VOICE"
                    putExtra("ACTION_FAKE_VOICE", "ACTION_FAKE_VOICE_DECLINE")
                })
                finish()
            }
        }
    })

    /**
     * Set by pickRandomPerson in initViews and read only by the end-call handlers and proceed, so
     * it is assigned before any of them can run.
     */
    private lateinit var randomPerson: FamousPerson
    private lateinit var audioManager: AudioManager
    private lateinit var powerManager: PowerManager

    /**
     * The proximity listener holds at most one of these two locks at a time, because it releases
     * both before acquiring either.
     */
    private var screenWakeLock: PowerManager.WakeLock? = null
    private var proximityWakeLock: PowerManager.WakeLock? = null
    private var callTimer: Timer? = null
    /**
     * Created by playRingtone only on the ringing path; stopRingtone stops and releases it but
     * leaves the reference set.
     */
    private var ringtonePlayer: MediaPlayer? = null

    /**
     * Drag state for the iOS 15 accept slider: offsetX keeps the view a fixed distance from the
     * finger, and buttonActionCheck becomes 2 after any accepted move.
     */
    private var offsetX = 0f
    private var buttonActionCheck = 0
    /**
     * Holds the furthest finger position reached so far; both accept sliders overwrite it on
     * ACTION_DOWN, so its starting value matters only before the first touch.
     */
    private var limitX = 5000.0

    /**
     * Drag state for the WhatsApp vertical accept slider, used the same way as offsetX and
     * buttonActionCheck.
     */
    private var offsetY = 0f
    private var accPress = 0
    private var fakeVoice: FakeVoiceCall? = null
    /**
     * Ensures onResume writes history only once per activity instance, however often the screen
     * resumes.
     */
    private var historySaved = false

    override fun initViews() {
        // When no model is stored, fakeVoice stays null: loadCallerInfo skips, applyTheme rings,
        // and history gets empty fields.
        fakeVoice = AppPreferences.getObject("FAKE_VOICE")
        // Must be read before applyTheme, which chooses the layout from it.
        currentTheme = AppPreferences.getString(this, "THEME", getString(R.string.ios15)).toString()

        callTimer = Timer()
        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        powerManager = getSystemService(POWER_SERVICE) as PowerManager
        // An enabled callback that does nothing, so back presses routed through the dispatcher
        // leave the call screen open.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // Swallows back presses dispatched through the dispatcher
            override fun handleOnBackPressed() {
            }
        })
        // Preloads the call interstitial only when none is cached; canShowAd later checks the same
        // conditions plus the interval and a loaded ad before showing it.
        if (RemoteFlags.getLoadInterCall() && AdConsentChecker.getInstance(this).canRequestAds() && isNetworkAvailable(this) && InterstitialAdManager.getCallAd() == null && AdConfigProvider.getInstance().isAdsEnabled()) {
            InterstitialAdManager.loadCallAd(this)
        }
        // randomPerson has to exist before the handlers that read it are bound, and applyTheme has
        // to pick the layout before loadCallerInfo fills it.
        pickRandomPerson()
        applyTheme()
        loadCallerInfo()
        bindClickListeners()



    }

    /**
     * Each show*Call method hides the theme's incoming sub-layout, shows its in-call sub-layout
     * and starts the shared timer; applyTheme calls them directly when callType is 1, and the
     * accept handlers call them after stopping the ringtone.
     */
    private fun showIos15Call() {
        binding.loIos15.setVisible()
        binding.loCallIos15.setVisible()
        binding.loIncomingIos15.setGone()
        callDuration.start()

    }

    private fun showIos17Call() {
        binding.loIos17.setVisible()
        binding.loCallIos17.setVisible()
        binding.loIncomingIos17.setGone()
        callDuration.start()
    }

   private fun showMessengerCall() {
        binding.loMessager.setVisible()
        binding.loCallMessager.setVisible()
        binding.loIncomingMessager.setGone()
        callDuration.start()
    }

    private fun showRealmeCall() {
        binding.loRealme.setVisible()
        binding.loCallRealme.setVisible()
        binding.loIncomingRealme.setGone()
        callDuration.start()
    }

    private fun showSamsungCall() {
        binding.loSamsung.setVisible()
        binding.loCallSamsung.setVisible()
        binding.loIncomingSamsung.setGone()
        callDuration.start()
    }

  private  fun showWhatsappCall() {
        binding.loWhatsapp.setVisible()
        binding.loCallWhatsapp.setVisible()
        binding.loIncomingWhatsapp.setGone()
        callDuration.start()
    }

    /**
     * Looks up a raw resource by the name stored under "RINGTONE", default "ringtone1"; any
     * exception during creation is swallowed, so the call simply rings silently.
     */
    private fun playRingtone() {
        try {
            ringtonePlayer = MediaPlayer.create(
                this,
                resources.getIdentifier(getStringPref(this, "RINGTONE", "ringtone1"), "raw", packageName)
            )
            // Safe-call start, because MediaPlayer.create returns null when it cannot prepare the
            // resource.
            ringtonePlayer?.start()
        } catch (_: Exception) {}
    }

    @SuppressLint("SetTextI18n")
    private fun loadCallerInfo() {
        // Does nothing when fakeVoice is null, leaving the layouts' own names and avatars.
        fakeVoice?.let { info ->
            Log.d("iiiiiiname", info.name.toString())
            Log.d("iiiiiiuriImage", info.imageUri.toString())
            try {
                // A null or empty imageUri takes the else branch; the same URI is loaded through
                // the application context into all eight avatar views.
                if (fakeVoice?.imageUri?.isNotEmpty() ?: false) {
                    Glide.with(applicationContext).load(fakeVoice?.imageUri).into(binding.ivAvatarSamsung)
                    Glide.with(applicationContext).load(fakeVoice?.imageUri).into(binding.ivAvatarRealme)
                    Glide.with(applicationContext).load(fakeVoice?.imageUri).into(binding.ivAvatarMessager)
                    Glide.with(applicationContext).load(fakeVoice?.imageUri).into(binding.ivAvatarMessenger)
                    Glide.with(applicationContext).load(fakeVoice?.imageUri).into(binding.ivContentAvatarMessager)
                    Glide.with(applicationContext).load(fakeVoice?.imageUri).into(binding.ivContentAvatarMessenger)
                    Glide.with(applicationContext).load(fakeVoice?.imageUri).into(binding.ivAvatarWhatsapp)
                    Glide.with(applicationContext).load(fakeVoice?.imageUri).into(binding.ivAvatarWhatsapp2)
                } else {

                    // Only the two WhatsApp avatars get the bundled default image; the other
                    // avatar views keep whatever their layouts define.
                    binding.ivAvatarWhatsapp.setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.img_santa
                        )
                    )
                    binding.ivAvatarWhatsapp2.setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.img_santa
                        )
                    )

                }

            } catch (_: Exception) {
            }
            // Names are set outside the try, so they still appear when image loading throws.
            binding.tvNameIos17.text = info.name
            binding.tvNameMessager.text = info.name
            binding.tvNameWhatsapp.text = info.name
            binding.tvNameSamsung.text = info.name
            binding.tvNameMessenger.text = info.name
            binding.tvNameRealme.text = info.name
            binding.tvNameIncomingWhatsapp.text = info.name
            binding.tvNameIos15.text = info.name
            binding.tvContentNameMessenger.text = info.name
        }
    }

    /**
     * Every condition must hold: remote flag, ad consent, network, ads enabled, the minimum
     * interval since the last interstitial, and an already loaded call ad.
     */
    private fun canShowAd(): Boolean =
        RemoteFlags.getLoadInterCall() &&
                AdConsentChecker.getInstance(this).canRequestAds() &&
                isNetworkAvailable(this) &&
                AdConfigProvider.getInstance().isAdsEnabled() &&
                isInterSpaceElapsed(this) &&
                InterstitialAdManager.getCallAd() != null

    /**
     * Gives day and month as "dd/MM"; onResume joins it with getCurrentTime to form the history
     * date.
     */
    private fun getCurrentDate(): String =

        SimpleDateFormat("dd/MM", Locale.getDefault()).format(Date())

    private fun stopRingtone() {
        try {
            // The reference is not cleared after release, so a second call reaches stop() on a
            // released player; the catch absorbs any resulting exception.
            if (ringtonePlayer != null) {
                ringtonePlayer?.stop()
                ringtonePlayer?.release()
            }
        } catch (_: Exception) {
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindClickListeners() {
        binding.ivDeclineIos15.setOnClickListener {
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent().apply {
                action = "TAG_FAKE_VOICE"
                putExtra("ACTION_FAKE_VOICE", "ACTION_FAKE_VOICE_DECLINE")
            })
            stopService(Intent(this, NTDServiceFakeVoiceService::class.java))
            finishCall()
            putBooleanPref(this, "CALLING_CALLING", false)
        }
        // The screen stays open after ending, so the option panel can offer either a call with the
        // random person through tvCallWithEndCall or a return through tvReturn.
        binding.ivDeclineCallIos15.setOnClickListener {
            val callingWith = getString(R.string.call_with_other)
            binding.loIos15.setGone()
            binding.loOption.setVisible()
            binding.tvCallWithEndCall.text = "$callingWith  ${randomPerson.name}"
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent().apply {
                action = "TAG_FAKE_VOICE"
                putExtra("ACTION_FAKE_VOICE", "ACTION_FAKE_VOICE_DECLINE")
            })
            stopService(Intent(this, NTDServiceFakeVoiceService::class.java))

        }

        // iOS 15 accept is a horizontal slider that can only move right, within a zone worked out
        // from the decline card's width.
        binding.ivAcceptIos15.setOnTouchListener { v: View, event: MotionEvent ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Storing the gap between the view's x and the finger lets v.x = rawX +
                    // offsetX move the button with the finger without a jump.
                    offsetX = v.x - event.rawX
                    buttonActionCheck = 0
                    limitX = event.rawX.toDouble()
                }

                // Lifting the finger answers the call however far the slider moved; performClick
                // runs only when no move was accepted, so a plain tap counts as a click too.
                MotionEvent.ACTION_UP -> {
                    if (buttonActionCheck == 0) {
                        v.performClick()
                    }
                    LocalBroadcastManager.getInstance(this).sendBroadcast(Intent().apply {
                        action = "TAG_FAKE_VOICE"
                        putExtra("ACTION_FAKE_VOICE", "ACTION_FAKE_VOICE_ANSWER")
                    })
                    stopRingtone()
                    showIos15Call()
                }

                MotionEvent.ACTION_MOVE -> {
                    // Example: a 1080 px screen and a 200 px card give buttonMargin = 440 and
                    // resultZone = 1080 - 440 - 220 = 420, so moves are taken only while rawX lies
                    // between the last accepted position and 420.
                    val screenWidth = resources.displayMetrics.widthPixels
                    val buttonMargin = (screenWidth - binding.cvDeclineIos15.width) / 2
                    val resultZone = (screenWidth - buttonMargin - buttonMargin / 2).toDouble()
                    if (0.0 <= event.rawX && event.rawX <= resultZone && event.rawX >= limitX) {
                        limitX = event.rawX.toDouble()
                        v.x = event.rawX + offsetX
                        buttonActionCheck = 2
                    }
                }

                else -> return@setOnTouchListener false
            }
            true
        }

        binding.ivDeclineIos17.setOnClickListener {
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent().apply {
                action = "TAG_FAKE_VOICE"
                putExtra("ACTION_FAKE_VOICE", "ACTION_FAKE_VOICE_DECLINE")
            })
            stopService(Intent(this, NTDServiceFakeVoiceService::class.java))
            finishCall()
            putBooleanPref(this, "CALLING_CALLING", false)

        }
        binding.ivDeclineCallIos17.setOnClickListener {
            val callingWith = getString(R.string.call_with_other)
            binding.loIos17.setGone()
            binding.loOption.setVisible()
            binding.tvCallWithEndCall.text = "$callingWith  ${randomPerson.name}"
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent().apply {
                action = "TAG_FAKE_VOICE"
                putExtra("ACTION_FAKE_VOICE", "ACTION_FAKE_VOICE_DECLINE")
            })
            stopService(Intent(this, NTDServiceFakeVoiceService::class.java))

        }
        // Unlike iOS 15, the iOS 17, Samsung, Realme and Messenger themes answer on a plain click,
        // with no slider.
        binding.ivAcceptIos17.setOnClickListener {
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent().apply {
                action = "TAG_FAKE_VOICE"
                putExtra("ACTION_FAKE_VOICE", "ACTION_FAKE_VOICE_ANSWER")
            })
            stopRingtone()
            showIos17Call()
        }
        binding.ivDeclineSamsung.setOnClickListener {
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent().apply {
                action = "TAG_FAKE_VOICE"
                putExtra("ACTION_FAKE_VOICE", "ACTION_FAKE_VOICE_DECLINE")
            })
            stopService(Intent(this, NTDServiceFakeVoiceService::class.java))
            finishCall()
            putBooleanPref(this, "CALLING_CALLING", false)

        }

           // This view ends the Samsung call in progress, which is why it mirrors the decline-call
           // handlers of the other themes.
           binding.viewCallSamSung1.setOnClickListener {
            val callingWith = getString(R.string.call_with_other)
            binding.loSamsung.setGone()
            binding.loOption.setVisible()
            binding.tvCallWithEndCall.text = "$callingWith  ${randomPerson.name}"
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent().apply {
                action = "TAG_FAKE_VOICE"
                putExtra("ACTION_FAKE_VOICE", "ACTION_FAKE_VOICE_DECLINE")
            })
            stopService(Intent(this, NTDServiceFakeVoiceService::class.java))

        }

        binding.ivAcceptSamsung.setOnClickListener {
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent().apply {
                action = "TAG_FAKE_VOICE"
                putExtra("ACTION_FAKE_VOICE", "ACTION_FAKE_VOICE_ANSWER")
            })
            stopRingtone()
            showSamsungCall()
        }

        binding.ivDeclineRealme.setOnClickListener {
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent().apply {
                action = "TAG_FAKE_VOICE"
                putExtra("ACTION_FAKE_VOICE", "ACTION_FAKE_VOICE_DECLINE")
            })
            stopService(Intent(this, NTDServiceFakeVoiceService::class.java))
            finishCall()
            putBooleanPref(this, "CALLING_CALLING", false)

        }
        binding.viewCallRealme1.setOnClickListener {
            val callingWith = getString(R.string.call_with_other)
            binding.loRealme.setGone()
            binding.loOption.setVisible()
            binding.tvCallWithEndCall.text = "$callingWith  ${randomPerson.name}"
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent().apply {
                action = "TAG_FAKE_VOICE"
                putExtra("ACTION_FAKE_VOICE", "ACTION_FAKE_VOICE_DECLINE")
            })
            stopService(Intent(this, NTDServiceFakeVoiceService::class.java))

        }

        binding.ivAcceptRealme.setOnClickListener {
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent().apply {
                action = "TAG_FAKE_VOICE"
                putExtra("ACTION_FAKE_VOICE", "ACTION_FAKE_VOICE_ANSWER")
            })
            stopRingtone()
            showRealmeCall()
        }

        binding.ivDeclineMessager.setOnClickListener {
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent().apply {
                action = "TAG_FAKE_VOICE"
                putExtra("ACTION_FAKE_VOICE", "ACTION_FAKE_VOICE_DECLINE")
            })
            stopService(Intent(this, NTDServiceFakeVoiceService::class.java))
            finishCall()
            putBooleanPref(this, "CALLING_CALLING", false)

        }
        binding.loCallDeclineMessager.setOnClickListener {
            val callingWith = getString(R.string.call_with_other)
            binding.loMessager.setGone()
            binding.loOption.setVisible()
            binding.tvCallWithEndCall.text = "$callingWith  ${randomPerson.name}"
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent().apply {
                action = "TAG_FAKE_VOICE"
                putExtra("ACTION_FAKE_VOICE", "ACTION_FAKE_VOICE_DECLINE")
            })
            stopService(Intent(this, NTDServiceFakeVoiceService::class.java))

        }

        binding.ivAcceptMessager.setOnClickListener {
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent().apply {
                action = "TAG_FAKE_VOICE"
                putExtra("ACTION_FAKE_VOICE", "ACTION_FAKE_VOICE_ANSWER")
            })
            stopRingtone()
            showMessengerCall()
        }

        binding.ivDeclineWhatsapp.setOnClickListener {
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent().apply {
                action = "TAG_FAKE_VOICE"
                putExtra("ACTION_FAKE_VOICE", "ACTION_FAKE_VOICE_DECLINE")
            })
            stopService(Intent(this, NTDServiceFakeVoiceService::class.java))
            finishCall()
            putBooleanPref(this, "CALLING_CALLING", false)

        }

        binding.loCallDeclineWhatsapp.setOnClickListener {
            val callingWith = getString(R.string.call_with_other)
            binding.loWhatsapp.setGone()
            binding.loOption.setVisible()
            binding.tvCallWithEndCall.text = "$callingWith  ${randomPerson.name}"
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent().apply {
                action = "TAG_FAKE_VOICE"
                putExtra("ACTION_FAKE_VOICE", "ACTION_FAKE_VOICE_DECLINE")
            })
            stopService(Intent(this, NTDServiceFakeVoiceService::class.java))

        }

        // WhatsApp accept is a vertical slider: ACTION_DOWN stores the finger's rawY in limitX, so
        // later moves are taken only upward and at or below 0 is never passed.
        binding.ivAcceptWhatsapp.setOnTouchListener { v: View, event: MotionEvent ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    offsetY = v.y - event.rawY
                    accPress = 0
                    limitX = event.rawY.toDouble()
                }

                // As with iOS 15, any release answers the call; a tap with no accepted move also
                // fires performClick.
                MotionEvent.ACTION_UP -> {
                    if (accPress == 0) {
                        v.performClick()
                    }
                    LocalBroadcastManager.getInstance(this).sendBroadcast(Intent().apply {
                        action = "TAG_FAKE_VOICE"
                        putExtra("ACTION_FAKE_VOICE", "ACTION_FAKE_VOICE_ANSWER")
                    })
                    stopRingtone()
                    showWhatsappCall()
                }

                MotionEvent.ACTION_MOVE -> {
                    val screenHeight = resources.displayMetrics.heightPixels
                    binding.ivAcceptWhatsapp.y
                    // The vertical slider shares its drag limit with the horizontal one
                    if (event.rawY <= limitX && event.rawY >= 0f) {
                        limitX = event.rawY.toDouble()
                        v.y = event.rawY + offsetY
                        accPress = 2
                    }
                }

                else -> return@setOnTouchListener false
            }
            true
        }

        // Every decorative button below delegates to this one, so all of them show the same
        // "illustrative only" toast.
        binding.ivCallIos15First.setOnClickListener { Toast.makeText(this@NTDViewMyVoiceCallActivity, this@NTDViewMyVoiceCallActivity.getString(R.string.this_function_is_intended_for_illustrative), Toast.LENGTH_SHORT).show() }
        binding.ivCallIos15Second.setOnClickListener { binding.ivCallIos15First.performClick() }
        binding.ivAlarmIos15.setOnClickListener { binding.ivCallIos15First.performClick() }
        binding.ivMessageIos15.setOnClickListener { binding.ivCallIos15First.performClick() }
        binding.tvRemindMeIos15.setOnClickListener { binding.ivCallIos15First.performClick() }
        binding.ivCallIos17First.setOnClickListener { binding.ivCallIos15First.performClick() }
        binding.ivCallIos17Second.setOnClickListener { binding.ivCallIos15First.performClick() }
        binding.ivAlarmIos17.setOnClickListener { binding.ivCallIos15First.performClick() }
        binding.ivMessageIos17.setOnClickListener { binding.ivCallIos15First.performClick() }
        binding.tvRemindMeIos17.setOnClickListener { binding.ivCallIos15First.performClick() }
        binding.viewCallMessager.setOnClickListener { binding.ivCallIos15First.performClick() }
        binding.ivAlarmMessager.setOnClickListener { binding.ivCallIos15First.performClick() }
        binding.ivMessager.setOnClickListener { binding.ivCallIos15First.performClick() }
        binding.tvRemindMeMessager.setOnClickListener { binding.ivCallIos15First.performClick() }
        binding.ivCallRealmeFirst.setOnClickListener { binding.ivCallIos15First.performClick() }
        binding.ivAlarmRealme.setOnClickListener { binding.ivCallIos15First.performClick() }
        binding.ivMessageRealme.setOnClickListener { binding.ivCallIos15First.performClick() }
        binding.tvRemindMeRealme.setOnClickListener { binding.ivCallIos15First.performClick() }
        binding.ivCallSamsungFirst.setOnClickListener { binding.ivCallIos15First.performClick() }
        binding.ivBackWhatsApp.setOnClickListener { binding.ivCallIos15First.performClick() }
        binding.ivConvertWhatsapp.setOnClickListener { binding.ivCallIos15First.performClick() }
        binding.viewCallWhatsApp.setOnClickListener { binding.ivCallIos15First.performClick() }
        binding.ivLockWhatsApp.setOnClickListener { binding.ivCallIos15First.performClick() }
        binding.ivSwipeWhatsapp.setOnClickListener { binding.ivCallIos15First.performClick() }

        // Leaves the option panel without scheduling anything; the flag is cleared here and again
        // in onDestroy.
        binding.tvReturn.setOnClickListener {

            putBooleanPref(this, "CALLING_CALLING", false)

            finish()
        }


        // Picking "call with" schedules a new call with the random person and closes this screen,
        // after an interstitial when one can be shown.
        binding.tvCallWithEndCall.setOnClickListener {
            fun proceed() {

                // Reuses and mutates the current model: callType 0 makes the scheduled call ring,
                // and callTime is set one second ahead.
                fakeVoice?.apply {
                    callType = 0
                    callTime = System.currentTimeMillis() + 1000
                    name = randomPerson.name
                    imageUri = randomPerson.avatar
                }
                val list = AppPreferences.getList<FakeVoiceCall>("LIST_FAKE_VOICE")
                // The !! means proceed needs a stored model; the updated model is appended to the
                // pending list the service reads from preferences.
                list.add(fakeVoice!!)
                AppPreferences.putList("LIST_FAKE_VOICE", list)
                // Starts the service only when it reports it is not running; from SDK 29 on it
                // uses startForegroundService, below that startService.
                if (!NTDServiceFakeVoiceService.getRunning()) {
                    if (Build.VERSION.SDK_INT >= 29) {

                        startForegroundService(Intent(this, NTDServiceFakeVoiceService::class.java))
                    } else {
                        startService(Intent(this, NTDServiceFakeVoiceService::class.java))
                    }
                }
                finish()
            }
            // With an ad, proceed runs only from the ad's completion callback, so the activity
            // finishes after the ad.
            if (canShowAd()) {
                InterstitialAdManager.showCallAdThenNext(this) {
                    proceed()
                }
            } else {
                proceed()
            }
        }
    }

    private fun pickRandomPerson() {
        val sampleList = PrankContent.buildCallSamples(this)
        // The sample list must not be empty, because Random.nextInt(0) throws
        // IllegalArgumentException.
        randomPerson = sampleList[Random.nextInt(sampleList.size)]
    }

    private fun applyTheme() {
        // Shows exactly one of the six theme roots; callType 1 goes straight into the call with no
        // ringtone, and any other value, null included, rings and waits on the incoming layout.
        when (currentTheme) {
            getString(R.string.ios15) -> {
                binding.loIos15.setVisible()
                binding.loIos17.setGone()
                binding.loSamsung.setGone()
                binding.loRealme.setGone()
                binding.loMessager.setGone()
                binding.loWhatsapp.setGone()
                if (fakeVoice?.callType ==1) showIos15Call() else playRingtone()
            }

            getString(R.string.ios17) -> {
                binding.loIos15.setGone()
                binding.loIos17.setVisible()
                binding.loSamsung.setGone()
                binding.loRealme.setGone()
                binding.loMessager.setGone()
                binding.loWhatsapp.setGone()
                if (fakeVoice?.callType ==1) showIos17Call() else playRingtone()
            }

            getString(R.string.samsung) -> {
                binding.loIos15.setGone()
                binding.loIos17.setGone()
                binding.loSamsung.setVisible()
                binding.loRealme.setGone()
                binding.loMessager.setGone()
                binding.loWhatsapp.setGone()
                if (fakeVoice?.callType ==1) showSamsungCall() else playRingtone()
            }

            getString(R.string.realme) -> {
                binding.loIos15.setGone()
                binding.loIos17.setGone()
                binding.loSamsung.setGone()
                binding.loRealme.setVisible()
                binding.loMessager.setGone()
                binding.loWhatsapp.setGone()
                if (fakeVoice?.callType ==1) showRealmeCall() else playRingtone()
            }

            getString(R.string.messenger) -> {
                binding.loIos15.setGone()
                binding.loIos17.setGone()
                binding.loSamsung.setGone()
                binding.loRealme.setGone()
                binding.loMessager.setVisible()
                binding.loWhatsapp.setGone()
                if (fakeVoice?.callType ==1) showMessengerCall() else playRingtone()
            }

            getString(R.string.whatsapp) -> {
                binding.loIos15.setGone()
                binding.loIos17.setGone()
                binding.loSamsung.setGone()
                binding.loRealme.setGone()
                binding.loMessager.setGone()
                binding.loWhatsapp.setVisible()
                if (fakeVoice?.callType ==1) showWhatsappCall() else playRingtone()
            }

            else -> {
                binding.loIos15.setVisible()
                binding.loIos17.setGone()
                binding.loSamsung.setGone()
                binding.loRealme.setGone()
                binding.loMessager.setGone()
                binding.loWhatsapp.setGone()
                if (fakeVoice?.callType ==1) showIos15Call() else playRingtone()
            }
        }
    }

    private fun getCurrentTime(): String {
        // 12-hour clock with AM/PM marker, formatted in the device locale.
        val sdf = SimpleDateFormat("hh:mm a", Locale.getDefault())
        val date = sdf.format(Date())
        return date
    }

    private fun loadHistory() {
        // Cleared first, so a missing, empty or unparsable "LIST_HISTORY" leaves an empty list,
        // and the caught exception means the stored history is then overwritten by just the new
        // entry.
        callHistory.clear()
        val type = object : TypeToken<ArrayList<HistoryItem>>() {}.type
        try {
            val json = getStringPref(this, "LIST_HISTORY", "")
            if (json == null || json.length <= 0) {
            } else {
                callHistory = Gson().fromJson<MutableList<HistoryItem>>(json, type)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Single exit point used by the decline handlers and onBackPressed.
     */
    private fun finishCall() {
        finish()
    }

    private fun releaseWakeLocks() {
        // Each lock is released only while held, since releasing a lock that is not held throws.
        proximityWakeLock?.let { if (it.isHeld) it.release() }
        screenWakeLock?.let { if (it.isHeld) it.release() }
    }

    override fun onBackPressed() {
        // super passes the press to the dispatcher, whose callback does nothing, so the activity
        // finishes through finishCall.
        super.onBackPressed()
        finishCall()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears "CALLING_CALLING" on every teardown, however the screen was left.
        putBooleanPref(this, "CALLING_CALLING", false)
        callTimer?.cancel()


    }

    override fun onResume() {
        super.onResume()
        (getSystemService(SENSOR_SERVICE) as SensorManager).run { registerListener(proximitySensorListener, getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL) }
        if (historySaved) return
        historySaved = true
        loadHistory()
        // One "incoming" entry is appended on the first resume only, so returning to this screen
        // from the background adds no further record. A null model is stored with empty image and
        // name and the callType text "null".
        callHistory.add(
            HistoryItem(
                imageUri = fakeVoice?.imageUri ?: "",
                name = fakeVoice?.name ?: "",
                date = "${getCurrentDate()} ${getCurrentTime()}",
                callType = fakeVoice?.callType.toString(),
                status = "incoming",
            )

        )
        val json = Gson().toJson(callHistory)
        putStringPref(this, "LIST_HISTORY", json)
    }
    private val proximitySensorListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            // Ignores events after finish starts, so no wake lock is taken for a closing screen.
            if (!isFinishing && !isDestroyed && event.sensor.type == Sensor.TYPE_PROXIMITY) {
                val sensorValue = event.values[0]
                // Releasing both locks first keeps only the one chosen below held.
                releaseWakeLocks()
                // Readings from -4 to 4 count as near: 0 turns the screen off through the
                // proximity lock, while 5 holds a partial lock that keeps only the CPU awake.
                if (sensorValue >= -4f && sensorValue <= 4f) {
                    proximityWakeLock =
                        powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, getString(R.string.app_name))
                    proximityWakeLock?.acquire()
                } else {
                    screenWakeLock =
                        powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getString(R.string.app_name))
                    screenWakeLock?.acquire()
                }
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    }
    override fun onStop() {
        // Shown on every stop, including when the user only switches apps, not just when a call
        // ends.
        Toast.makeText(this, getString(R.string.call_ended), Toast.LENGTH_SHORT).show()

        super.onStop()
        (getSystemService(SENSOR_SERVICE) as SensorManager).unregisterListener(proximitySensorListener)
        releaseWakeLocks()
        stopRingtone()
        callDuration.stop()
    }
}
