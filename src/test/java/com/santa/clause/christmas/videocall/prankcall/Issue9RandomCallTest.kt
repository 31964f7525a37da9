package com.santa.clause.christmas.videocall.prankcall

import android.content.Context
import android.content.Intent
import android.app.Service
import android.view.View
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.content.PrankContent
import app.util.AppUtils
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.screencall.NTDViewMyVideoCallAfter30sActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.main.NTDViewMainActivity
import com.rallerio.santa.call.prank.fakechat.service.NTDServiceFakeVideoAfter30sService
import fragment.CallScreenFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaPlayer
import prefs.AppPreferences
import java.time.Duration
import video.FakeVideoItem

@RunWith(RobolectricTestRunner::class)
class Issue9RandomCallTest {

    /**
     * Robolectric's MediaPlayer.create gives null for media it was not told about (home music, ringtones),
     * and its unpaused Choreographer runs the home snowfall's endless frames inside every idle().
     */
    @Before
    fun robolectricMediaAndFrames() {
        AppFlow.mediaAndFrames()
        // The manifest's ProcessLifecycleOwner initializer is not run here, and its singleton keeps the
        // last test's activity counts: start it afresh on this test's application.
        val owner = ProcessLifecycleOwner.get()
        ProcessLifecycleOwner::class.java.run {
            listOf("mStartedCounter", "mResumedCounter").forEach { getDeclaredField(it).apply { isAccessible = true }.setInt(owner, 0) }
            listOf("mPauseSent", "mStopSent").forEach { getDeclaredField(it).apply { isAccessible = true }.setBoolean(owner, true) }
            getDeclaredMethod("init", Context::class.java).apply { isAccessible = true }.invoke(null, AppFlow.app)
        }
        // So is the service's static running flag.
        NTDServiceFakeVideoAfter30sService.setRunning(false)
    }

    private val serviceName = NTDServiceFakeVideoAfter30sService::class.java.name

    /** The random-call services started since the last look (the home screen starts others too). */
    private fun startedCallServices(): List<Intent> =
        generateSequence { shadowOf(AppFlow.app).nextStartedService }.filter { it.component?.className == serviceName }.toList()

    private fun names() = PrankContent.buildCallSamples(AppFlow.app).map { it.name }

    /**
     * The debounced buttons ignore taps within 1 s of the clock's start; after the tap one frame runs, as
     * the paused Choreographer holds posted work behind the layout it asks for.
     */
    private fun tapLater(view: View) {
        AppFlow.idle(1100)
        AppFlow.tap(view)
        AppFlow.idle(100)
    }

    private fun openCallScreen(): NTDViewMyVideoCallAfter30sActivity {
        val person = PrankContent.buildCallSamples(AppFlow.app)[1]
        AppPreferences.putObject("FAKE_VIDEO", FakeVideoItem(0, System.currentTimeMillis(), person.name, person.avatar, person.video))
        return AppFlow.open(NTDViewMyVideoCallAfter30sActivity::class.java)
    }


    /** The service ticks every second (wall clock) on its own timer thread; stopping the service ends it. */
    private fun <T : Service> startService(type: Class<T>, intent: Intent?) =
        Robolectric.buildService(type, intent).create().startCommand(0, 1)

    private fun awaitCallScreen(type: Class<*>): Intent {
        repeat(40) {
            generateSequence { shadowOf(AppFlow.app).nextStartedActivity }
                .firstOrNull { it.component?.className == type.name }?.let { return it }
            Thread.sleep(100)
        }
        throw AssertionError("the service opened no call screen")
    }

    @Test
    fun homeOpenWithNoCallGetsARandomSantaCall30sLater() {
        AppFlow.open(NTDViewMainActivity::class.java)
        AppFlow.idle(25_000)
        assertTrue(startedCallServices().isEmpty())
        AppFlow.idle(8_000)
        val started = startedCallServices().single()
        val queued = AppPreferences.getList<FakeVideoItem>("LIST_FAKE_VIDEO").single()
        assertTrue(queued.name in names())
        assertTrue(AppUtils.getBooleanPref(AppFlow.app, "CALLING_CALLING", false))

        val service = startService(NTDServiceFakeVideoAfter30sService::class.java, started)
        try {
            val ring = awaitCallScreen(NTDViewMyVideoCallAfter30sActivity::class.java)
            val call = AppFlow.open(NTDViewMyVideoCallAfter30sActivity::class.java, ring)
            assertEquals(queued.name, call.binding.tvNameIos15.text.toString())
        } finally {
            service.destroy()
        }
    }

    @Test
    fun aCallAlreadyShowingGetsNoRandomCall() {
        AppFlow.open(NTDViewMainActivity::class.java)
        AppUtils.putBooleanPref(AppFlow.app, "CALLING_CALLING", true)
        AppFlow.idle(33_000)
        assertTrue(startedCallServices().isEmpty())
        assertTrue(AppPreferences.getList<FakeVideoItem>("LIST_FAKE_VIDEO").isEmpty())
    }

    @Test
    fun answerPlaysThePersonsVideoWithTheCameraBox() {
        val call = openCallScreen()
        assertTrue(AppUtils.getStringPref(AppFlow.app, "LIST_HISTORY", "")!!.contains("Santa clause 2"))

        tapLater(call.binding.ivAcceptIos15)
        assertEquals(View.VISIBLE, call.binding.loCallingVideoIos15.visibility)
        assertEquals(PrankContent.buildCallSamples(AppFlow.app)[1].video, shadowOf(call.binding.vVideoIos15).videoURIString)
        assertTrue(call.supportFragmentManager.fragments.toString(), call.supportFragmentManager.fragments.any { it is CallScreenFragment })
        assertFalse(call.isFinishing)
    }

    @Test
    fun declineReachesTheServiceAndCloses() {
        val service = startService(NTDServiceFakeVideoAfter30sService::class.java, null)
        try {
            assertTrue(NTDServiceFakeVideoAfter30sService.getRunning())
            val call = openCallScreen()
            tapLater(call.binding.ivDeclineIos15)
            assertFalse(NTDServiceFakeVideoAfter30sService.getRunning())
            assertTrue(call.isFinishing)
            assertEquals(serviceName, shadowOf(AppFlow.app).nextStoppedService.component!!.className)
        } finally {
            service.destroy()
        }
    }

    @Test
    fun endThenCallWithOtherQueuesAnotherSanta() {
        val call = openCallScreen()
        tapLater(call.binding.ivAcceptIos15)
        tapLater(call.binding.viewCallVideoIos15)
        assertEquals(View.VISIBLE, call.binding.loOption.visibility)
        assertTrue(call.binding.tvCallWithEndCall.text.toString().startsWith(call.getString(R.string.call_with_other)))
        startedCallServices()

        tapLater(call.binding.tvCallWithEndCall)
        val queued = AppPreferences.getList<FakeVideoItem>("LIST_FAKE_VIDEO").single()
        assertTrue(call.binding.tvCallWithEndCall.text.toString().endsWith(queued.name))
        assertEquals(1, startedCallServices().size)
        assertNull(shadowOf(call).nextStartedActivity)
    }
}
