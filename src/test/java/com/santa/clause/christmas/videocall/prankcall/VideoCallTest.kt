/*
 * Follows the scheduled video call from start to finish. A home thumbnail opens the set-up, and
 * Call now stores a FakeVideoItem and starts NTDServiceFakeVideoService. The service rings
 * NTDViewMyVideoCallActivity, where accept and decline drive the layout. Other tests open the call
 * screen straight from a stored FAKE_VIDEO item to check auto-end and the three themed layouts,
 * check that the set-up asks for permissions before scheduling, and check the intents the video
 * grid sends.
 */
package com.santa.clause.christmas.videocall.prankcall

import android.Manifest
import android.view.View
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.NTDViewFakeVideoActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.NTDViewMoreFakeVideoActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.screencall.NTDViewMyVideoCallActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.main.NTDViewMainActivity
import com.rallerio.santa.call.prank.fakechat.service.NTDServiceFakeVideoService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import prefs.AppPreferences
import app.util.AppUtils
import ui.dialog.PermissionSheetDialog
import video.FakeVideoItem

@RunWith(RobolectricTestRunner::class)
class VideoCallTest {

    /**
     * Robolectric's MediaPlayer.create gives null for media it was not told about (home music, ringtones),
     * and its unpaused Choreographer runs the home snowfall's endless frames inside every idle().
     */
    @Before
    fun robolectricMediaAndFrames() {
        AppFlow.mediaAndFrames()
    }

    private fun grantCameraAndOverlay() {
        // Both camera permission and overlay drawing are granted; without them the set-up shows
        // the permission sheet instead of scheduling, as the permission test checks.
        shadowOf(AppFlow.app).grantPermissions(Manifest.permission.CAMERA)
        ShadowSettings.setCanDrawOverlays(true)
    }

    @Test
    fun homeThumbnailSchedulesCallThatRingsAndPlaysTheChosenVideo() {
        grantCameraAndOverlay()
        val main = AppFlow.open(NTDViewMainActivity::class.java)
        AppFlow.idle(1100)
        // The third thumbnail leads to Santa clause 3 and to the raw santa_claus_3 video.
        AppFlow.tap(main.findViewById(R.id.ivRalleRio3))
        val setup = AppFlow.next(main) as NTDViewFakeVideoActivity
        assertEquals("Santa clause 3", setup.binding.videoTitleText.text.toString())
        setup.binding.nameInput.setText("Santa North")
        AppFlow.tap(setup.binding.callNowText)

        val stored = AppPreferences.getList<FakeVideoItem>("LIST_FAKE_VIDEO").single()
        assertEquals("Santa North", stored.name)
        // The stored video is a resource URI that ends in / followed by the raw resource id.
        assertTrue(stored.video.endsWith("/" + R.raw.santa_claus_3))
        assertTrue(setup.isFinishing)
        assertTrue(ShadowToast.getTextOfLatestToast().isNotEmpty())
        // The home screen starts the message service too.
        val started = generateSequence { shadowOf(AppFlow.app).nextStartedService }
            .single { it.component?.className == NTDServiceFakeVideoService::class.java.name }

        
        // The started intent runs through a real service instance, and finally destroys it even
        // when an assertion fails.
        val service = AppFlow.startService(NTDServiceFakeVideoService::class.java, started)
        try {
            val ring = AppFlow.awaitCallScreen(NTDViewMyVideoCallActivity::class.java)
            val call = AppFlow.open(NTDViewMyVideoCallActivity::class.java, ring)
            assertEquals("Santa North", call.binding.tvNameIos15.text.toString())
            // Once the call rings, its item has been taken off LIST_FAKE_VIDEO.
            assertTrue(AppPreferences.getList<FakeVideoItem>("LIST_FAKE_VIDEO").isEmpty())

            AppFlow.tapLater(call.binding.ivAcceptIos15)
            assertEquals(View.VISIBLE, call.binding.loCallingVideoIos15.visibility)
            assertEquals(stored.video, shadowOf(call.binding.vVideoIos15).videoURIString)

            AppFlow.tapLater(call.binding.ivDeclineIos15)
            assertTrue(call.isFinishing)
            // Declining stops the service as well as finishing the screen.
            assertEquals(NTDServiceFakeVideoService::class.java.name,
                shadowOf(AppFlow.app).nextStoppedService.component!!.className)
        } finally {
            service.destroy()
        }
    }

    @Test
    fun anAnsweredCallEndsItselfAtTheAutoEndTime() {
        AppUtils.putIntPref(AppFlow.app, "AUTO_CALL_TIME", 10)
        // An item whose first argument is 1 finishes on its own with no tap: still open at 9.5 s,
        // finishing by 10.5 s against a 10 s limit.
        AppPreferences.putObject("FAKE_VIDEO", FakeVideoItem(1, 0, "Santa", "", ""))
        val call = AppFlow.open(NTDViewMyVideoCallActivity::class.java)
        AppFlow.idle(9_500)
        assertFalse(call.isFinishing)
        AppFlow.idle(1_000)
        assertTrue(call.isFinishing)
    }

    /** On each of the three layouts, Accept takes the ringing controls away and shows the End control. */
    @Test
    fun acceptShowsTheEndControlInPlaceOfTheRingingOnes() {
        val layouts = mapOf(
            R.string.ios15 to listOf(R.id.ivAcceptIos15, R.id.ivDeclineIos15, R.id.viewCallVideoIos15),
            R.string.messenger to listOf(R.id.ivAcceptMessage, R.id.ivDeclineMessage, R.id.viewCallVideoMessage),
            R.string.whatsapp to listOf(R.id.ivAcceptWhatsapp, R.id.ivDeclineWhatsapp, R.id.viewCallVideoWhatsApp))
        for ((theme, ids) in layouts) {
            AppPreferences.put(AppFlow.app, "THEME", AppFlow.app.getString(theme))
            // An item whose first argument is 0 rings first, so the accept and decline controls
            // show.
            AppPreferences.putObject("FAKE_VIDEO", FakeVideoItem(0, 0, "Santa", "", ""))
            val call = AppFlow.open(NTDViewMyVideoCallActivity::class.java)
            // The ids are listed as accept, decline and in-call end, which is the order the
            // destructuring takes them.
            val (accept, decline, end) = ids.map { call.findViewById<View>(it) }
            assertTrue(accept.isShown && decline.isShown && !end.isShown)
            AppFlow.tapLater(accept)
            assertTrue(end.isShown)
            assertFalse(accept.isShown || decline.isShown)
        }
    }

    @Test
    fun withoutCameraOrOverlayTheSheetAsksAndNothingIsScheduled() {
        val setup = AppFlow.open(NTDViewFakeVideoActivity::class.java)
        setup.binding.nameInput.setText("Santa")
        // No permission is granted in this test, so Call now must stop at the sheet.
        AppFlow.tap(setup.binding.callNowText)
        assertTrue(ShadowDialog.getLatestDialog() is PermissionSheetDialog)
        assertFalse(setup.isFinishing)
        assertTrue(AppPreferences.getList<FakeVideoItem>("LIST_FAKE_VIDEO").isEmpty())
        // A null next service means no service was started at all.
        assertNull(shadowOf(AppFlow.app).nextStartedService)
    }

    @Test
    fun gridOpensPlainAndRewardItemsWithTheirVideo() {
        val grid = AppFlow.open(NTDViewMoreFakeVideoActivity::class.java)
        val list = grid.binding.recyclerView
        // An unspecified measure and a 1080x4000 layout give the list room to bind its first rows,
        // so view holders for positions 0 and 2 exist.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        fun item(position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView

        AppFlow.tap(item(0))
        val plain = shadowOf(grid).nextStartedActivity
        assertEquals(NTDViewFakeVideoActivity::class.java.name, plain.component!!.className)
        // Grid positions are 0-based but NUMBER_VIDEO is 1-based: position 0 sends "1" and
        // position 2 sends "3".
        assertEquals("1", plain.getStringExtra("NUMBER_VIDEO"))
        // The read defaults to true, so false can only come from an extra the grid set.
        assertFalse(plain.getBooleanExtra("POPUP_BACK_TO_HOME", true))

        assertEquals(View.VISIBLE, item(2).findViewById<View>(R.id.ivReward).visibility)
        // The item with the reward badge still starts an activity whose VIDEO extra is the
        // santa_claus_3 resource URI.
        AppFlow.tap(item(2))
        val reward = shadowOf(grid).nextStartedActivity
        assertNotNull(reward)
        assertEquals("3", reward.getStringExtra("NUMBER_VIDEO"))
        assertTrue(reward.getStringExtra("VIDEO")!!.endsWith("/" + R.raw.santa_claus_3))
    }
}
