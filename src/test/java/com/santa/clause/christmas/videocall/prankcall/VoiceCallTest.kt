/*
 * Walks the voice-call flow. NTDViewFakeVoiceActivity collects a name, a delay, a ringtone and a
 * theme, and Start queues a FakeVoiceCall under LIST_FAKE_VOICE and starts
 * NTDServiceFakeVoiceService. The service later opens NTDViewMyVoiceCallActivity. The main test
 * runs that service for real and waits on the wall clock for the ringing screen, then answers,
 * takes the offer of another caller and declines the second call. Other tests open the call screen
 * straight from a FAKE_VOICE item to check theme layouts, auto-end, the running timer and the
 * single history entry. The rest check the guards for a missing overlay permission and an already
 * scheduled call.
 */
package com.santa.clause.christmas.videocall.prankcall

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calmezo.fake.call.prank.fakechat.ui.fake.NTDViewFakeVoiceActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.NTDViewChooseThemesActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.screencall.NTDViewMyVoiceCallActivity
import com.rallerio.santa.call.prank.fakechat.service.NTDServiceFakeVoiceService
import model.FakeVoiceCall
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import prefs.AppPreferences
import ui.dialog.PermissionSheetDialog

@RunWith(RobolectricTestRunner::class)
class VoiceCallTest {
    /**
     * A getter, so each use reads AppFlow.app afresh.
     */
    private val app get() = AppFlow.app

    @Test
    fun setUpCallRingsIsAnsweredEndedAndDeclined() {
        ShadowSettings.setCanDrawOverlays(true)
        // The screen the home page's phone tile opens (the home page itself hangs Robolectric: its looping music)
        val setupScreen = Robolectric.buildActivity(NTDViewFakeVoiceActivity::class.java).setup().visible()
        val setup = setupScreen.get()
        val b = setup.binding
        b.edtName.setText("Rudolph")
        // Row 1 of the delay list is the ten-second choice, as the label check shows.
        pickRow(b.btnCallMeAfter, R.id.rvCall, 1, R.id.btnSave)
        assertEquals(app.getString(R.string.ten_seconds), b.tvCallMeAfter.text.toString())
        // Row 1 of the ringtone list both shows its label and stores ringtone2 under RINGTONE in
        // app_settings.
        pickRow(b.clRingTone, R.id.rvRingtone, 1, R.id.btnSave)
        assertEquals(app.getString(R.string.ringtone2), b.tvRingtone.text.toString())
        assertEquals("ringtone2", AppFlow.prefs("app_settings").getString("RINGTONE", null))
        AppFlow.tap(b.clTheme)
        val themes = AppFlow.next(setup) as NTDViewChooseThemesActivity
        // Child 2 of the theme list is the theme the label check finds after returning, and its
        // layout is the one that rings later.
        AppFlow.tap(themes.binding.recyclerView.getChildAt(2))
        AppFlow.tap(themes.binding.saveButton)
        assertTrue(themes.isFinishing)
        setupScreen.pause().resume() // back from the theme screen
        assertEquals(app.getString(R.string.samsung), b.tvTheme.text.toString())
        pickRow(b.btnCallMeAfter, R.id.rvCall, 0, R.id.btnSave) // changed mind: call now

        // With call now chosen, Start queues exactly one call named Rudolph, shows a toast that
        // starts with des_voice and closes the set-up.
        AppFlow.tap(b.btnStartCall)
        val queued = AppPreferences.getList<FakeVoiceCall>("LIST_FAKE_VOICE").single()
        assertEquals("Rudolph", queued.name)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(app.getString(R.string.des_voice)))
        assertTrue(setup.isFinishing)
        // first, not single: the queue may hold other services, and the voice service intent is
        // run through a real instance so the service acts on it.
        val serviceIntent = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component!!.className == NTDServiceFakeVoiceService::class.java.name }
        val service = Robolectric.buildService(NTDServiceFakeVoiceService::class.java, serviceIntent).create().startCommand(0, 1)
        try {
            var call = ringingCall()
            assertEquals("Rudolph", call.binding.tvNameSamsung.text.toString())
            // The ringing call has been taken off the queue.
            assertTrue(AppPreferences.getList<FakeVoiceCall>("LIST_FAKE_VOICE").isEmpty())
            AppFlow.tap(call.binding.ivAcceptSamsung)
            assertTrue(call.binding.loCallSamsung.isShown)
            AppFlow.idle(2500)
            // 2.5 s after answering the timer reads 00:02: whole seconds, rounded down.
            assertEquals("00:02", call.binding.tvMobileSamsung.text.toString())
            // Tapping the in-call area opens loOption with the call-with-other offer, whose text
            // ends with the next caller's name.
            AppFlow.tap(call.binding.viewCallSamSung1)
            val offer = call.binding.tvCallWithEndCall.text.toString()
            assertTrue(call.binding.loOption.isShown && offer.startsWith(app.getString(R.string.call_with_other)))
            // Taking the offer queues exactly one new FakeVoiceCall with that name and closes this
            // screen; the still-running service then rings again.
            AppFlow.tap(call.binding.tvCallWithEndCall)
            val santa = AppPreferences.getList<FakeVoiceCall>("LIST_FAKE_VOICE").single().name
            assertTrue(offer.endsWith(santa) && call.isFinishing)

            call = ringingCall()
            assertEquals(santa, call.binding.tvNameSamsung.text.toString())
            AppFlow.tap(call.binding.ivDeclineSamsung)
            assertTrue(call.isFinishing)
            // The read defaults to true, so the check passes only if declining stored false.
            assertFalse(AppFlow.prefs("app_settings").getBoolean("CALLING_CALLING", true))
            val history = AppFlow.prefs("app_settings").getString("LIST_HISTORY", "")!!
            // History holds both calls, Rudolph's and the offered caller's.
            assertTrue(history.contains("Rudolph") && history.contains(santa))
        } finally {
            service.destroy()
        }
    }

    @Test
    fun startWithoutOverlayPermissionOpensThePermissionSheetAndQueuesNothing() {
        // Without overlay permission Start opens the sheet, queues nothing and leaves the set-up
        // open.
        ShadowSettings.setCanDrawOverlays(false)
        val setup = AppFlow.open(NTDViewFakeVoiceActivity::class.java)
        setup.binding.edtName.setText("Rudolph")
        AppFlow.tap(setup.binding.btnStartCall)
        assertTrue(ShadowDialog.getLatestDialog() is PermissionSheetDialog)
        assertTrue(AppPreferences.getList<FakeVoiceCall>("LIST_FAKE_VOICE").isEmpty())
        assertFalse(setup.isFinishing)
    }

    @Test
    fun startWhileACallIsScheduledOnlySaysSo() {
        ShadowSettings.setCanDrawOverlays(true)
        // commit writes synchronously, so the flag is stored before the screen reads it.
        AppFlow.prefs("app_settings").edit().putBoolean("CALLING_CALLING", true).commit()
        val setup = AppFlow.open(NTDViewFakeVoiceActivity::class.java)
        setup.binding.edtName.setText("Rudolph")
        AppFlow.tap(setup.binding.btnStartCall)
        // With a call already scheduled, Start only shows the you_are_scheduling toast: nothing is
        // queued and the set-up stays open.
        assertEquals(app.getString(R.string.you_are_scheduling), ShadowToast.getTextOfLatestToast())
        assertTrue(AppPreferences.getList<FakeVoiceCall>("LIST_FAKE_VOICE").isEmpty())
        assertFalse(setup.isFinishing)
    }

    /** Each theme shows its own layout ringing, and its answer (button, or slider for iOS 15 / WhatsApp) opens its in-call view. */
    @Test
    fun eachThemeRingsInItsOwnLayoutAndAnswersIntoIt() {
        val themes = mapOf(
            R.string.ios15 to Triple(R.id.loIos15, R.id.loCallIos15, R.id.ivAcceptIos15),
            R.string.ios17 to Triple(R.id.loIos17, R.id.loCallIos17, R.id.ivAcceptIos17),
            R.string.samsung to Triple(R.id.loSamsung, R.id.loCallSamsung, R.id.ivAcceptSamsung),
            R.string.realme to Triple(R.id.loRealme, R.id.loCallRealme, R.id.ivAcceptRealme),
            R.string.messenger to Triple(R.id.loMessager, R.id.loCallMessager, R.id.ivAcceptMessager),
            R.string.whatsapp to Triple(R.id.loWhatsapp, R.id.loCallWhatsapp, R.id.ivAcceptWhatsapp),
        )
        // The ringing layout of every theme, so each round can check that only its own is shown.
        val layouts = themes.values.map { it.first }
        for ((theme, ids) in themes) {
            AppPreferences.put(app, "THEME", app.getString(theme))
            AppPreferences.putObject("FAKE_VOICE", FakeVoiceCall(0, 0L, "Rudolph", ""))
            val call = AppFlow.open(NTDViewMyVoiceCallActivity::class.java)
            val name = app.getString(theme)
            // Exactly one of the six ringing layouts is shown, and it is this theme's; the theme
            // name is the assertion message so a failure says which theme broke.
            assertEquals(name, listOf(ids.first), layouts.filter { call.findViewById<View>(it).isShown })
            assertFalse(name, call.findViewById<View>(ids.second).isShown)
            // Either kind of answer control is handled by answer, and the in-call view must show
            // after it.
            answer(call.findViewById(ids.third))
            assertTrue(name, call.findViewById<View>(ids.second).isShown)
        }
    }

    @Test
    fun aCallEndsItselfAtTheAutoEndTime() {
        AppFlow.prefs("app_settings").edit().putInt("AUTO_CALL_TIME", 10).commit()
        AppPreferences.putObject("FAKE_VOICE", FakeVoiceCall(1, 0L, "Rudolph", "")) // "calling": in call at once
        val call = AppFlow.open(NTDViewMyVoiceCallActivity::class.java)
        // No THEME is stored in this test, so the loCallIos15 in-call layout is the one expected.
        assertTrue(call.binding.loCallIos15.isShown)
        // 9.5 s: still open; 10.5 s: finishing, against the 10 s limit.
        AppFlow.idle(9500)
        assertFalse(call.isFinishing)
        AppFlow.idle(1000)
        assertTrue(call.isFinishing)
    }

    @Test
    fun realmeShowsTheRunningTimeAndEndsItselfAtTheAutoEndTime() {
        AppFlow.prefs("app_settings").edit().putInt("AUTO_CALL_TIME", 10).commit()
        AppPreferences.put(app, "THEME", app.getString(R.string.realme))
        AppPreferences.putObject("FAKE_VOICE", FakeVoiceCall(0, 0L, "Rudolph", ""))
        val call = AppFlow.open(NTDViewMyVoiceCallActivity::class.java)
        answer(call.binding.ivAcceptRealme)
        // 2.5 s reads 00:02; 9.5 s in all is still open; 10.5 s has passed the 10 s limit and the
        // screen is finishing.
        AppFlow.idle(2500)
        assertEquals("00:02", call.binding.tvMobileRealme.text.toString())
        AppFlow.idle(7000)
        assertFalse(call.isFinishing)
        AppFlow.idle(1000)
        assertTrue(call.isFinishing)
    }

    /** Coming back to a ringing call (from the background, say) adds no second history entry. */
    @Test
    fun aCallGoesIntoTheHistoryOnce() {
        AppPreferences.putObject("FAKE_VOICE", FakeVoiceCall(0, 0L, "Rudolph", ""))
        // The pause and resume replay a return to the screen; LIST_HISTORY is a JSON array string,
        // so its length is the entry count.
        Robolectric.buildActivity(NTDViewMyVoiceCallActivity::class.java).setup().pause().resume()
        assertEquals(1, JSONArray(AppFlow.prefs("app_settings").getString("LIST_HISTORY", "")).length())
    }

    /** The theme screen's App tab still lists the app themes after the screen comes back. */
    @Test
    fun theAppTabKeepsItsThemesWhenTheScreenComesBack() {
        val screen = Robolectric.buildActivity(NTDViewChooseThemesActivity::class.java).setup().visible()
        AppFlow.tap(screen.get().binding.appTab)
        screen.pause().resume()
        // After the App tab is chosen and the screen pauses and resumes, the list still holds its
        // 2 items.
        assertEquals(2, screen.get().binding.recyclerView.adapter!!.itemCount)
    }

    /** Opens a choice dialog with [opener], taps row [row] of its list and saves. */
    private fun pickRow(opener: View, list: Int, row: Int, save: Int) {
        AppFlow.tap(opener)
        val dialog = ShadowDialog.getLatestDialog()
        // Rows are picked by child index, so only rows the dialog's list has laid out can be
        // chosen.
        AppFlow.tap(dialog.findViewById<RecyclerView>(list).getChildAt(row))
        AppFlow.tap(dialog.findViewById(save))
    }

    /** Waits (real time: the service ticks on a java.util.Timer) until the service opens the call screen, and opens it. */
    private fun ringingCall(): NTDViewMyVoiceCallActivity {
        var intent: Intent? = null
        // Polls every 50 ms and gives up after four seconds of wall time; a missing screen then
        // fails with the message below.
        val end = System.currentTimeMillis() + 4000
        while (intent == null && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            intent = shadowOf(app).nextStartedActivity
        }
        assertNotNull("the service opened no call screen", intent)
        // A started activity of any other class fails here.
        assertEquals(NTDViewMyVoiceCallActivity::class.java.name, intent!!.component!!.className)
        return AppFlow.open(NTDViewMyVoiceCallActivity::class.java, intent)
    }

    /** Presses and releases the answer control, as a tap on a button or a let-go on a slider knob. */
    private fun answer(view: View) {
        val t = SystemClock.uptimeMillis()
        // A control with a click listener is simply clicked; otherwise a down at (10,10) and an up
        // 50 ms later at the same point, with no move, press and release the slider knob where it
        // is.
        if (view.hasOnClickListeners()) view.performClick() else {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        }
        // Idling runs whatever the tap posted, so the in-call view is shown before the caller
        // checks it.
        AppFlow.idle()
    }
}
