/*
 * Covers the random Santa call that the home screen schedules through
 * NTDServiceFakeVideoAfter30sService, and the call screen that service rings: answering, a drag
 * answer, declining, auto-end and the offer to call another Santa. The process lifecycle owner and
 * the service's static running flag outlive each Robolectric test, so the @Before method resets
 * both by reflection before any screen opens. Most tests open the call screen straight from a
 * stored FAKE_VIDEO item. They check what it shows and records, and use videoActions to catch the
 * local broadcasts it sends its service.
 */
package com.santa.clause.christmas.videocall.prankcall

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.content.PrankContent
import app.util.AppUtils
import com.rallerio.santa.call.prank.fakechat.NTDOtherMyApp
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
import prefs.AppPreferences
import video.FakeVideoItem

@RunWith(RobolectricTestRunner::class)
class RandomCallTest {

    @Before
    fun robolectricMediaAndFrames() {
        AppFlow.mediaAndFrames()
        // The manifest's ProcessLifecycleOwner initializer is not run here, and its singleton keeps the
        // last tests' activity counts and applications: start it afresh with this test's application only.
        val owner = ProcessLifecycleOwner.get()
        ProcessLifecycleOwner::class.java.run {
            // Zero counters with both sent flags true is the state of a process with no started or
            // resumed activity, so the next activity start is seen as the app coming to the
            // foreground.
            listOf("mStartedCounter", "mResumedCounter").forEach { getDeclaredField(it).apply { isAccessible = true }.setInt(owner, 0) }
            listOf("mPauseSent", "mStopSent").forEach { getDeclaredField(it).apply { isAccessible = true }.setBoolean(owner, true) }
            // A fresh registry drops the observers and lifecycle state left by earlier tests.
            getDeclaredField("mRegistry").apply { isAccessible = true }.set(owner, LifecycleRegistry(owner))
            // init is static (invoked with a null receiver) and attaches the owner to this test's
            // application.
            getDeclaredMethod("init", Context::class.java).apply { isAccessible = true }.invoke(null, AppFlow.app)
        }
        val observer = NTDOtherMyApp::class.java.getDeclaredField("lifecycleObserver").apply { isAccessible = true }
        // The application's own observer is added again, since the new registry starts with none.
        owner.lifecycle.addObserver(observer.get(AppFlow.app) as LifecycleEventObserver)
        // So is the service's static running flag.
        NTDServiceFakeVideoAfter30sService.setRunning(false)
    }

    private val serviceName = NTDServiceFakeVideoAfter30sService::class.java.name

    /** The random-call services started since the last look (the home screen starts others too). */
    private fun startedCallServices(): List<Intent> =
        generateSequence { shadowOf(AppFlow.app).nextStartedService }.filter { it.component?.className == serviceName }.toList()

    private fun names() = PrankContent.buildCallSamples(AppFlow.app).map { it.name }

    private fun openCallScreen(): NTDViewMyVideoCallAfter30sActivity {
        // Index 1 is the second call sample, whose name the history check expects to be Santa
        // clause 2.
        val person = PrankContent.buildCallSamples(AppFlow.app)[1]
        AppPreferences.putObject("FAKE_VIDEO", FakeVideoItem(0, System.currentTimeMillis(), person.name, person.avatar, person.video))
        return AppFlow.open(NTDViewMyVideoCallAfter30sActivity::class.java)
    }

    /** The video actions the call screen sends its service. */
    private fun videoActions(): MutableList<String> {
        val actions = mutableListOf<String>()
        // The receiver is registered before any tap and never removed; it appends each
        // ACTION_FAKE_VIDEO extra to the returned list in the order the broadcasts arrive.
        LocalBroadcastManager.getInstance(AppFlow.app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { actions += intent.getStringExtra("ACTION_FAKE_VIDEO")!! }
        }, IntentFilter("TAG_FAKE_VIDEO"))
        return actions
    }

    @Test
    fun homeOpenGetsARandomSantaCall30sLaterAndAnotherAfterItEnds() {
        AppFlow.open(NTDViewMainActivity::class.java)
        // No call service by 25 s after opening home, exactly one by 33 s: the random call comes
        // after 25 s and no later than 33 s.
        AppFlow.idle(25_000)
        assertTrue(startedCallServices().isEmpty())
        AppFlow.idle(8_000)
        val started = startedCallServices().single()
        // The started service comes with exactly one queued FakeVideoItem, whose name is one of
        // the call samples, and CALLING_CALLING set.
        val queued = AppPreferences.getList<FakeVideoItem>("LIST_FAKE_VIDEO").single()
        assertTrue(queued.name in names())
        assertTrue(AppUtils.getBooleanPref(AppFlow.app, "CALLING_CALLING", false))

        // The started intent runs through a real service instance, which opens the ringing screen;
        // finally destroys it even when an assertion fails.
        val service = AppFlow.startService(NTDServiceFakeVideoAfter30sService::class.java, started)
        try {
            val ring = AppFlow.awaitCallScreen(NTDViewMyVideoCallAfter30sActivity::class.java)
            val screen = Robolectric.buildActivity(NTDViewMyVideoCallAfter30sActivity::class.java, ring).setup().visible()
            assertEquals(queued.name, screen.get().binding.tvNameIos15.text.toString())
            AppFlow.tapLater(screen.get().binding.ivDeclineIos15)
            screen.pause().stop().destroy()
        } finally {
            service.destroy()
        }
        // Leaving the call marks the next one pending.
        AppFlow.idle(33_000)
        // One more start within another 33 s shows the random call comes again after the previous
        // one ends.
        assertEquals(1, startedCallServices().size)
    }

    @Test
    fun aCallAlreadyShowingKeepsTheRandomCallPendingUntilItEnds() {
        AppFlow.open(NTDViewMainActivity::class.java)
        // While CALLING_CALLING is true, 33 s pass with no service started and nothing queued.
        AppUtils.putBooleanPref(AppFlow.app, "CALLING_CALLING", true)
        AppFlow.idle(33_000)
        assertTrue(startedCallServices().isEmpty())
        assertTrue(AppPreferences.getList<FakeVideoItem>("LIST_FAKE_VIDEO").isEmpty())

        AppUtils.putBooleanPref(AppFlow.app, "CALLING_CALLING", false)
        // Clearing the flag lets the pending call through within another 33 s.
        AppFlow.idle(33_000)
        assertEquals(1, startedCallServices().size)
    }

    @Test
    fun answerPlaysThePersonsVideoWithTheCameraBox() {
        val call = openCallScreen()
        // Merely opening the screen writes the person into LIST_HISTORY.
        assertTrue(AppUtils.getStringPref(AppFlow.app, "LIST_HISTORY", "")!!.contains("Santa clause 2"))

        AppFlow.tapLater(call.binding.ivAcceptIos15)
        assertEquals(View.VISIBLE, call.binding.loCallingVideoIos15.visibility)
        // The answered video view plays the same sample's video URI that was stored.
        assertEquals(PrankContent.buildCallSamples(AppFlow.app)[1].video, shadowOf(call.binding.vVideoIos15).videoURIString)
        assertTrue(call.supportFragmentManager.fragments.toString(), call.supportFragmentManager.fragments.any { it is CallScreenFragment })
        assertFalse(call.isFinishing)
    }

    @Test
    fun whatsAppSwipeAnswersOnce() {
        // THEME holds the theme's display string, and the call screen picks its layout from it.
        AppPreferences.put(AppFlow.app, "THEME", AppFlow.app.getString(R.string.whatsapp))
        val call = openCallScreen()
        val actions = videoActions()
        AppFlow.idle(1100)
        val accept = call.binding.ivAcceptWhatsapp
        val now = SystemClock.uptimeMillis()
        // A 200 px upward drag from y=2200 to 2000: down, move and up share one timestamp, and the
        // single ANSWER in the action list shows the drag answers only once.
        listOf(MotionEvent.ACTION_DOWN to 2200f, MotionEvent.ACTION_MOVE to 2000f, MotionEvent.ACTION_UP to 2000f)
            .forEach { (action, y) -> accept.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10f, y, 0)) }
        AppFlow.idle(100)
        assertEquals(View.VISIBLE, call.binding.loCallingVideoWhatsApp.visibility)
        assertEquals(listOf("ACTION_FAKE_VIDEO_ANSWER"), actions)
    }

    @Test
    fun declineReachesTheServiceAndCloses() {
        val service = AppFlow.startService(NTDServiceFakeVideoAfter30sService::class.java, null)
        try {
            assertTrue(NTDServiceFakeVideoAfter30sService.getRunning())
            val call = openCallScreen()
            AppFlow.tapLater(call.binding.ivDeclineIos15)
            assertFalse(NTDServiceFakeVideoAfter30sService.getRunning())
            assertTrue(call.isFinishing)
            assertEquals(serviceName, shadowOf(AppFlow.app).nextStoppedService.component!!.className)
        } finally {
            service.destroy()
        }
    }

    /** Ten seconds counts on the seconds; a minute or more on the minutes. */
    @Test
    fun anAnsweredCallEndsItselfAtTheAutoEndTime() {
        // Each limit gets a fresh screen: at limit*1000-500 ms (9.5 s, then 59.5 s) it is still
        // open, half a second past the limit it is finishing, and DECLINE is the last action sent.
        for (limit in listOf(10, 60)) {
            AppUtils.putIntPref(AppFlow.app, "AUTO_CALL_TIME", limit)
            val call = openCallScreen()
            val actions = videoActions()
            AppFlow.tapLater(call.binding.ivAcceptIos15)
            AppFlow.idle(limit * 1000L - 500)
            assertFalse(call.isFinishing)
            AppFlow.idle(1_000)
            assertTrue(call.isFinishing)
            assertEquals("ACTION_FAKE_VIDEO_DECLINE", actions.last())
        }
    }

    @Test
    fun endThenCallWithOtherQueuesAnotherSanta() {
        val call = openCallScreen()
        AppFlow.tapLater(call.binding.ivAcceptIos15)
        // After accepting, the accept control is hidden and the in-call end area shows; tapping
        // that area opens loOption with the call-with-other offer.
        assertTrue(call.binding.viewCallVideoIos15.isShown && !call.binding.ivAcceptIos15.isShown)
        AppFlow.tapLater(call.binding.viewCallVideoIos15)
        assertEquals(View.VISIBLE, call.binding.loOption.visibility)
        assertTrue(call.binding.tvCallWithEndCall.text.toString().startsWith(call.getString(R.string.call_with_other)))
        // Called only to empty the started-service queue, so the count below sees just the start
        // the offer causes.
        startedCallServices()

        AppFlow.tapLater(call.binding.tvCallWithEndCall)
        val queued = AppPreferences.getList<FakeVideoItem>("LIST_FAKE_VIDEO").single()
        // The offer text ends with the name of the Santa it queues; taking the offer starts one
        // service and no activity from this screen.
        assertTrue(call.binding.tvCallWithEndCall.text.toString().endsWith(queued.name))
        assertEquals(1, startedCallServices().size)
        assertNull(shadowOf(call).nextStartedActivity)
    }
}
