/*
 * Sets up the application process: it initialises preferences, configures resume ads and revenue
 * reporting, and runs a main-thread polling loop that turns a pending-call flag into a delayed
 * fake video call. The process lifecycle starts the loop on ON_START and stops it on ON_STOP.
 * Every 2 s, checkRunnable looks for callPending; if it is set, checkRunnable waits 30 s and calls
 * startCallIfReady. That either stores a new FakeVideoItem and starts the fake-video service, or
 * sets callPending again so the cycle repeats. callPending is set from outside through
 * setCallPending, and running stops a second 30 s wait from being queued.
 */
package com.rallerio.santa.call.prank.fakechat

import app.callback.InterstitialAdCallback
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import base.AdsApplication
import com.rallerio.santa.call.prank.fakechat.hilt.SingletonC
import dagger.hilt.internal.GeneratedComponentManager
import com.calmezo.fake.call.prank.fakechat.ui.permission.NTDViewPermissionActivity
import com.calmezo.fake.call.prank.fakechat.ui.splash.NTDViewSplashActivity
import com.nlbn.ads.util.AdConfigProvider
import com.nlbn.ads.util.AdTracker
import com.nlbn.ads.util.RevenueTracker
import com.santa.clause.christmas.videocall.prankcall.R
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.screencall.NTDViewMyVideoCallActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.screencall.NTDViewMyVideoCallAfter30sActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.screencall.NTDViewMyVoiceCallActivity
import com.rallerio.santa.call.prank.fakechat.service.NTDServiceFakeVideoAfter30sService
import app.content.PrankContent
import model.FamousPerson
import prefs.AppPreferences
import app.util.AppUtils
import video.FakeVideoItem
import java.util.Calendar
import kotlin.random.Random

class NTDOtherMyApp : AdsApplication(), GeneratedComponentManager<Any> {
    // Hilt's activity bases reach their components through the application.
    private val singletonComponent by lazy { SingletonC(this) }

    /**
     * Returns the same lazily created SingletonC on every call, and the first call builds it.
     */
    override fun generatedComponent(): Any = singletonComponent

    override fun onCreate() {
        super.onCreate()
        // Runs before setupAds and before the lifecycle observer can start the loop, so
        // scheduleFakeCall's AppPreferences list access comes after init.
        AppPreferences.init(applicationContext)
        setupAds()
        // lifecycleObserver is declared further down, but as a property initializer it is already
        // set when onCreate runs. ProcessLifecycleOwner sends ON_START when the first activity
        // starts and ON_STOP when the app leaves the foreground.
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
    }

    private fun onLifecycleEvent(event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> startCheckLoop()
            Lifecycle.Event.ON_STOP -> stopCheckLoop()
            else -> {}
        }
    }

    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        onLifecycleEvent(event)
    }


    private fun setupAds() {
        AdTracker.getInstance().apply {
            // Each of these activities is exempted from the resume ad through disableResumeAd.
            listOf(
                NTDViewSplashActivity::class.java,
                NTDViewPermissionActivity::class.java,
                NTDViewMyVideoCallActivity::class.java,
                NTDViewMyVoiceCallActivity::class.java,
                NTDViewMyVideoCallAfter30sActivity::class.java
            ).forEach { disableResumeAd(it) }


            setAdUnitId(getString(R.string.openall_resume))
            setAdCallback(object : InterstitialAdCallback() {
                override fun onAdDismissed() {
                    super.onAdDismissed()
                    if (!AdConfigProvider.getInstance().isAdsRemoved()) {
                        // Records the dismissal time in milliseconds under
                        // TURN_ON_OFF_INTER_SPACE_15S, and writes nothing while ads are removed.
                        AppUtils.putLongPref(
                            this@NTDOtherMyApp.applicationContext,
                            "TURN_ON_OFF_INTER_SPACE_15S",
                            Calendar.getInstance().timeInMillis
                        )
                    }
                }

                override fun onAdImpression() {
                    super.onAdImpression()

                }
            })

        }
    }

    override fun getResumeAdId(): String = getString(R.string.openall_resume)

    override fun getTestDeviceIds(): List<String>? = null

    override fun getAdjustToken(): String = getString(R.string.adjust_token)

    override fun isDebugMode(): Boolean = false

    override fun enableAdjustTracking(): Boolean = true

    override fun enableAdsResume(): Boolean = true

    override fun onRevenuePaid(value: Double, currency: String) {
        // Each paid-revenue callback is forwarded with the fixed event key ADJUST_EVENT_TOKEN plus
        // the given value and currency.
        RevenueTracker.getInstance().trackRevenue("ADJUST_EVENT_TOKEN", value, currency)
    }


    override fun getRemoteConfigKey(): String = ""

    /**
     * Set only by pickRandomPerson, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var randomPersonFamous: FamousPerson

    private fun pickRandomPerson() {
        val listPerson = PrankContent.buildCallSamples(this)
        // nextInt(size) picks an index in 0 until size, and an empty sample list makes it throw.
        randomPersonFamous = listPerson[Random.nextInt(listPerson.size)]
    }


    private var callPending = false                  // cờ “còn cuộc gọi chờ”
    private var retryCount = 0
    private val handler = Handler(Looper.getMainLooper())
    private val checkIntervalMs = 2000L               // vòng lặp 2 s
    private val startDelayMs = 30000L                 // chờ 30 s trước khi thử gọi lại
    /**
     * Cleared when checkRunnable queues the 30 s attempt and set again by startCallIfReady, so a
     * second attempt cannot be queued while one waits.
     */
    var running = true             // cho phép lên lịch lần gọi tiếp theo

    // Đặt cờ “còn cuộc gọi chờ” từ bên ngoài
    fun setCallPending(pending: Boolean) {
        // Only checkRunnable reads the flag, so it takes effect at the next 2 s tick while the app
        // is in the foreground.
        callPending = pending
    }

    /**
     * Trace: with the flag set at t=0, the next tick within 2 s clears both flags and queues the
     * attempt, which runs at most about 32 s later. Ticks in between see running false and only
     * repost themselves.
     */
    private val checkRunnable: Runnable = Runnable {
        if (callPending && running) {
            running = false
            callPending = false
            handler.postDelayed({
                startCallIfReady()
                Log.i("iiiiii", "run2")
                retryCount = 0
            }, startDelayMs)

        }
        // Lên lịch vòng lặp tiếp theo (offset vẫn là 2 s)
        handler.postDelayed(checkRunnable, checkIntervalMs)
    }

    /*  Tạo cuộc gọi video giả, lưu vào danh sách và khởi động service */
    private fun scheduleFakeCall() {


        // Type 0 with a start time one second ahead. pickRandomPerson must run before name, avatar
        // and video read randomPersonFamous.
        val item = FakeVideoItem().apply {
            type = 0
            time = System.currentTimeMillis() + 1_000
            pickRandomPerson()
            name = randomPersonFamous.name
            avatar = randomPersonFamous.avatar
            video = randomPersonFamous.video

        }

        // Read, append, write back: the new item goes to the end of the list stored under
        // LIST_FAKE_VIDEO.
        val listData = AppPreferences
            .getList<FakeVideoItem>("LIST_FAKE_VIDEO")
        listData.add(item)
        AppPreferences
            .putList("LIST_FAKE_VIDEO", listData)
        // CALLING_CALLING true makes startCallIfReady defer every later call until the flag is
        // cleared.
        AppUtils.putBooleanPref(this@NTDOtherMyApp, "CALLING_CALLING", true)

        // The service is started only when getRunning reports it stopped. From Android Q it is
        // started with startForegroundService, and before that with startService.
        if (!NTDServiceFakeVideoAfter30sService.getRunning()) {
            val intent = Intent(this, NTDServiceFakeVideoAfter30sService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForegroundService(intent)
            } else {
                startService(intent)
            }
        }
    }

    /*  Đang ở màn hình chính, không có cuộc gọi và quảng cáo → tạo cuộc gọi; ngược lại đánh dấu cuộc gọi chờ */
    private fun startCallIfReady() {
       // A call is made only when IS_START_HOME_SCREEN is true and CALLING_CALLING and
       // IS_SHOWING_INTER are false. Otherwise callPending is set again; for example, an
       // interstitial still showing means the next tick queues another 30 s wait.
       if(AppUtils.getBooleanPref(this@NTDOtherMyApp, "IS_START_HOME_SCREEN", false)&&!AppUtils.getBooleanPref(this@NTDOtherMyApp, "CALLING_CALLING", false)&&!AppUtils.getBooleanPref(this@NTDOtherMyApp, "IS_SHOWING_INTER", false)){
           scheduleFakeCall()
           running=true
       }else{
           running=true
           callPending =true
       }

    }

    /* Khởi động vòng lặp 2 s khi vào foreground */
    private fun startCheckLoop() {
        // Posts checkRunnable at once, and from then on it reposts itself every 2 s.
        handler.post(checkRunnable)
    }

    /* Dừng vòng lặp khi app vào nền */
    private fun stopCheckLoop() {
        // Removes queued posts of checkRunnable, which ends the 2 s ticks.
        handler.removeCallbacks(checkRunnable)
    }

    // Huỷ vòng lặp khi App terminate
    override fun onTerminate() {
        super.onTerminate()
        handler.removeCallbacks(checkRunnable)
    }
}
