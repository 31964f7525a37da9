/*
 * Robolectric tests of the home screen and what it leads to: the paged shell and bottom menu, the
 * avatar, the tiles and the intents they start, music muting, call history, the leave-app exit and
 * rate dialogs, and the settings rows. Each test opens the main activity through openMain, which
 * keeps its controller in mainScreen so a test can step its lifecycle later. Helpers click a view
 * and then idle the looper. Started intents are read from the application's shadow, dialogs from
 * ShadowDialog, toasts from ShadowToast, and saved values from the "app_settings" and "app_data"
 * preferences via AppFlow.prefs. Tests that depend on COUNT_EXIT or RATED write those keys before
 * opening main.
 */
package com.santa.clause.christmas.videocall.prankcall

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui.home.CallHistoryFragment
import com.calmezo.fake.call.prank.fakechat.ui.fake.NTDViewFakeVoiceActivity
import com.calmezo.fake.call.prank.fakechat.ui.letter.NTDEditLetterActivity
import com.calmezo.fake.call.prank.fakechat.ui.letter.NTDViewMoreFakeSendLetterActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.*
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.screencall.NTDViewMyVideoCallAfter30sActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.screencall.NTDViewMyVoiceCallActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.language.NTDViewLanguageActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.main.NTDViewMainActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.settings.NTDViewAutoCallEndActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.settings.NTDViewPrivacyPolicyActivity
import com.rallerio.santa.call.prank.fakechat.utils.NTDOtherBottomMenu
import com.calmezo.fake.call.prank.fakechat.utils.SnowFlakesLayout
import model.FakeVoiceCall
import org.junit.Assert.*
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.junit.Test
import org.robolectric.shadows.ShadowChoreographer
import android.media.MediaPlayer
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import prefs.AppPreferences
import ui.dialog.RateDialog
import video.FakeVideoItem

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @Before
    fun knownMedia() = AppFlow.mediaAndFrames()

    /**
     * Assigned by openMain and replaced on every call; lateinit, so only a test that has opened
     * main may use it, as the auto-call-end test does to restart the screen.
     */
    private lateinit var mainScreen: ActivityController<NTDViewMainActivity>

    private fun openMain(): NTDViewMainActivity {
        mainScreen = Robolectric.buildActivity(NTDViewMainActivity::class.java).setup().visible()
        AppFlow.idle(1000) // the debounced taps take none within their first second
        return mainScreen.get()
    }

    /**
     * The view type is inferred from the call site, e.g. view<ViewPager2>(id) or an argument typed
     * as View.
     */
    private fun <T : View> Activity.view(id: Int): T = findViewById(id)
    private fun pager(main: Activity) = main.view<ViewPager2>(R.id.vp_main)
    /** Taps a bottom-menu item and lets the pager's page slide finish. */
    private fun menu(main: Activity, label: String) {
        // The menu item is found by its visible text, e.g. "Settings". The cast throws if any
        // child is not a TextView, and first() throws NoSuchElementException if no child shows the
        // label.
        val menu = main.view<NTDOtherBottomMenu>(R.id.bottom_menu)
        (0 until menu.childCount).map { menu.getChildAt(it) as TextView }.first { it.text == label }.performClick()
        // The slide needs real frames; the endless snowfall would keep them coming, so it stops first.
        main.view<SnowFlakesLayout>(R.id.snowflakelayout).stopSnowing()
        // Frames run only during this one-second window and are paused again afterwards, so later
        // idles in the test do not animate.
        ShadowChoreographer.setPaused(false)
        AppFlow.idle(1000)
        ShadowChoreographer.setPaused(true)
    }
    /**
     * The 500 ms idle lets posted work run after the click. Two taps on the same view through this
     * helper still need an extra wait to clear the one-second debounce, as in the rate-row test.
     */
    private fun tap(view: View) { view.performClick(); AppFlow.idle(500) }
    private fun next(from: Activity) = AppFlow.next(from).also { AppFlow.idle(100) }
    /**
     * nextStartedActivity removes the intent it returns, so each call consumes one start; a second
     * call after a single tap returns null.
     */
    private fun started() = shadowOf(AppFlow.app).nextStartedActivity
    private fun back(activity: Activity) { @Suppress("DEPRECATION") activity.onBackPressed(); AppFlow.idle(100) }
    private fun dialogButton(id: Int) = tap(ShadowDialog.getLatestDialog().findViewById<View>(id))

    /**
     * Reads the private mediaSound player by reflection, so the test can check whether music is
     * actually playing rather than just the icon.
     */
    private fun music(main: NTDViewMainActivity) =
        NTDViewMainActivity::class.java.getDeclaredField("mediaSound").apply { isAccessible = true }.get(main) as MediaPlayer

    @Test
    fun mainShell_menuPicksPages_swipeOff_backStepsBack() {
        // The pager has three pages with swiping disabled. From Settings (page 2), each back press
        // steps one page down and selects the matching menu item. Reaching page 0 this way does
        // not finish the activity.
        val main = openMain()
        assertEquals(3, pager(main).adapter!!.itemCount)
        assertFalse(pager(main).isUserInputEnabled)
        menu(main, "Settings")
        assertEquals(2, pager(main).currentItem)
        back(main)
        assertEquals(1, pager(main).currentItem)
        assertTrue(main.view<NTDOtherBottomMenu>(R.id.bottom_menu).getChildAt(1).isSelected)
        back(main)
        assertEquals(0, pager(main).currentItem)
        assertFalse(main.isFinishing)
    }

    @Test
    fun home_showsTheAvatarPickedOnTheAvatarScreen() {
        val picture = java.io.File(AppFlow.app.cacheDir, "me.png")
        // Writes a 200x300 PNG into the cache directory, so its Uri can be returned as the picture
        // chooser's result.
        picture.outputStream().use { Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val avatar = AppFlow.open(NTDViewSetAvatar::class.java)
        AppFlow.tap(avatar.binding.tvChoosePic)
        // receiveResult hands the file Uri back as the result of the intent the choose tap
        // started.
        shadowOf(avatar).receiveResult(shadowOf(avatar).nextStartedActivity, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        avatar.binding.edtName.setText("Anna")
        AppFlow.tap(avatar.binding.tvSend)

        val profile = openMain().view<ImageView>(R.id.ivProfile)
        // The fragment decodes the picture on a thread of its own and hands it to the main looper.
        repeat(40) {
            // The expected 480x720 is 2.4 times the 200x300 file in each dimension, so this size
            // separates the picked picture from whatever the view showed before.
            if ((profile.drawable as? BitmapDrawable)?.bitmap?.let { it.width to it.height } == 480 to 720) return
            Thread.sleep(50)
            AppFlow.idle()
        }
        fail("the home screen shows no profile picture")
    }

    @Test
    fun home_eachTileOpensItsScreenWithItsExtras() {
        val main = openMain()
        // Each of the four plain tiles is checked for its single label text and for the class it
        // starts, with no extras.
        val plain = mapOf(R.id.ctlVideo to (NTDViewMoreFakeVideoActivity::class.java to R.string.video_call),
            R.id.ctlPhone to (NTDViewFakeVoiceActivity::class.java to R.string.voice_call),
            R.id.ctlMail to (NTDViewMoreFakeSendLetterActivity::class.java to R.string.letter_to_santa),
            R.id.ctlMess to (NTDViewMoreFakeMessageActivity::class.java to R.string.fake_message))
        for ((id, tile) in plain) {
            val (type, label) = tile
            assertEquals(listOf(main.getString(label)), AppFlow.texts(main.view(id)))
            tap(main.view(id))
            assertEquals(type.name, started().component!!.className)
        }
        val apps = mapOf(R.id.ivMessenger to NTDViewFakeMessengerActivity::class.java,
            R.id.ivWhatsApp to NTDViewFakeWhatsAppActivity::class.java,
            R.id.ivAndroid to NTDViewFakeAndroidMessageActivity::class.java,
            R.id.ivIos to NTDViewFakeIphoneMessageActivity::class.java,
            R.id.ivTwitter to NTDViewFakeTwitterActivity::class.java,
            R.id.ivTelegram to NTDViewFakeTelegramActivity::class.java,
            R.id.ivInstagram to NTDViewFakeInstagramActivity::class.java,
            R.id.ivSkype to NTDViewFakeSkypeActivity::class.java,
            R.id.ivTiktok to NTDViewFakeTiktokActivity::class.java)
        // Every chat-app icon must also send POPUP_BACK_TO_HOME=true. The absent-extra default is
        // false, so a missing extra fails the check.
        for ((id, type) in apps) {
            tap(main.view(id))
            val intent = started()
            assertEquals(type.name, intent.component!!.className)
            assertTrue(intent.getBooleanExtra("POPUP_BACK_TO_HOME", false))
        }
        // The second letter card opens the editor with TEMPLATE_SENT_LETTER set to
        // "TEMPLATE_SENT_LETTER_2".
        tap(main.view(R.id.cvSend2))
        val letter = started()
        assertEquals(NTDEditLetterActivity::class.java.name, letter.component!!.className)
        assertEquals("TEMPLATE_SENT_LETTER_2", letter.getStringExtra("TEMPLATE_SENT_LETTER"))

        // The ivRalleRio3 tile opens the video screen itself; NUMBER_VIDEO arrives as the string
        // "3", not an int.
        tap(main.view(R.id.ivRalleRio3))
        val video = next(main)
        assertNotNull((video as NTDViewFakeVideoActivity).adHelper)
        assertEquals("3", video.intent.getStringExtra("NUMBER_VIDEO"))
        assertTrue(video.intent.getBooleanExtra("POPUP_BACK_TO_HOME", false))
        // The Santa clip itself opens from the address the tile gives.
        AppFlow.app.contentResolver.openInputStream(android.net.Uri.parse(video.intent.getStringExtra("VIDEO")))!!.close()
    }

    @Test
    fun home_muteIconPausesAndResumesTheMusic() {
        val main = openMain()
        val mute = main.view<ImageView>(R.id.ic_mute)
        // createdFromResId identifies which drawable resource the icon shows, so the icon state
        // can be compared without pixels.
        assertEquals(R.drawable.ic_volume, shadowOf(mute.drawable).createdFromResId)
        tap(mute)
        assertFalse(main.isSoundEnabled())
        assertFalse(music(main).isPlaying)
        assertEquals(R.drawable.ic_volume_mute, shadowOf(mute.drawable).createdFromResId)
        tap(mute)
        assertTrue(music(main).isPlaying)
        assertEquals(R.drawable.ic_volume, shadowOf(mute.drawable).createdFromResId)
    }

    @Test
    fun history_listsTheCallsOfBothKindsNewestFirst() {
        // A voice call and then a video call are stored and their screens opened and finished, in
        // that order, so the video call is the newer history entry.
        AppPreferences.putObject("FAKE_VOICE", FakeVoiceCall(callType = 1, name = "Voice Santa"))
        AppFlow.open(NTDViewMyVoiceCallActivity::class.java).finish()
        AppPreferences.putObject("FAKE_VIDEO", FakeVideoItem(type = 0, name = "Video Santa"))
        AppFlow.open(NTDViewMyVideoCallAfter30sActivity::class.java).finish()
        val main = openMain()
        menu(main, "History")
        // The history fragment's root view is the list itself, hence the direct cast to
        // RecyclerView.
        val list = AppFlow.layout(main.supportFragmentManager.fragments.first { it is CallHistoryFragment }.view as RecyclerView)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }.map { r ->
            r.findViewById<TextView>(R.id.tvName).text.toString() to r.findViewById<TextView>(R.id.tvIncomingCall).text.toString() }
        // Newest first: the incoming video call, then the outgoing ("calling") voice call.
        assertEquals(listOf("Video Santa" to main.getString(R.string._incoming_call), "Voice Santa" to main.getString(R.string.calling)), rows)
    }

    /**
     * A null count leaves COUNT_EXIT unwritten, which countExit then reads as 1. RATED is written
     * on every call, false unless rated is passed.
     */
    private fun backFromHome(count: Int?, rated: Boolean = false): NTDViewMainActivity {
        count?.let { AppFlow.prefs("app_settings").edit().putInt("COUNT_EXIT", it).commit() }
        AppFlow.prefs("app_settings").edit().putBoolean("RATED", rated).commit()
        return openMain().also { back(it) }
    }
    private fun countExit() = AppFlow.prefs("app_settings").getInt("COUNT_EXIT", 1)
    /**
     * True only when the latest dialog is a RateDialog that is still showing; the exit dialog and
     * dismissed dialogs do not count.
     */
    private fun rateShown() = ShadowDialog.getLatestDialog() is RateDialog && ShadowDialog.getLatestDialog().isShowing

    @Test
    fun leaveApp_exitDialogContinueLeavesAndCounts() {
        // With no stored count, back shows the exit dialog rather than the rate dialog. Continue
        // raises COUNT_EXIT from 1 to 2 and finishes the activity.
        val main = backFromHome(null)
        assertFalse(rateShown())
        dialogButton(R.id.btnContinue)
        assertEquals(2, countExit())
        assertTrue(main.isFinishing)
    }

    @Test
    fun leaveApp_rateAskedOnlyAtCounts2_4_6WhileNotRated() {
        // ShadowDialog.reset clears the previous round's dialog, so each count is judged only by
        // its own dialog. Counts 2, 4 and 6 ask for a rating; 3 and 7 do not.
        for (count in listOf(2, 4, 6)) { backFromHome(count); assertTrue("count $count", rateShown()); ShadowDialog.reset() }
        for (count in listOf(3, 7)) { backFromHome(count); assertFalse("count $count", rateShown()); ShadowDialog.reset() }
        // Once RATED is true, even count 2 shows no dialog at all and the activity finishes
        // straight away.
        val rated = backFromHome(2, rated = true)
        assertNull(ShadowDialog.getLatestDialog())
        assertTrue(rated.isFinishing)
    }

    @Test
    fun rateFromExit_laterCountsOn_oneToFourStarsThanks() {
        // "Later" at count 4 moves the count to 5, finishes the activity, and leaves RATED false.
        val later = backFromHome(4)
        dialogButton(R.id.btnLater)
        assertEquals(5, countExit())
        assertTrue(later.isFinishing)
        assertFalse(AppFlow.prefs("app_settings").getBoolean("RATED", false))

        val feedback = backFromHome(6)
        // A 3-star submit shows the thanks toast, stores RATED and finishes, unlike the 5-star
        // case below.
        ShadowDialog.getLatestDialog().findViewById<RatingBar>(R.id.ratingBar).rating = 3f
        dialogButton(R.id.btnSubmit)
        assertEquals(AppFlow.app.getString(R.string.thanks_for_rating), ShadowToast.getTextOfLatestToast())
        assertTrue(AppFlow.prefs("app_settings").getBoolean("RATED", false))
        assertTrue(feedback.isFinishing)
    }

    @Test
    fun rateFiveStars_asksPlayForTheReview_noPlayStoreKeepsItOpen() {
        val main = backFromHome(2)
        ShadowDialog.getLatestDialog().findViewById<RatingBar>(R.id.ratingBar).rating = 5f
        dialogButton(R.id.btnSubmit)
        // The test device has no Play Store: the library fails the request, so nothing is stored.
        assertTrue(rateShown())
        assertFalse(AppFlow.prefs("app_settings").getBoolean("RATED", false))
        assertFalse(main.isFinishing)
    }

    private fun settings(main: NTDViewMainActivity) = menu(main, "Settings")

    @Test
    fun settings_autoCallEndSavedAndShownBack() {
        val main = openMain()
        settings(main)
        // With nothing saved, the row shows the default of 30 seconds.
        assertEquals("30 " + main.getString(R.string.seconds), main.view<TextView>(R.id.tvAutoCallTime).text.toString())
        tap(main.view(R.id.clAutoCallEnd))
        val screen = next(main) as NTDViewAutoCallEndActivity
        val list = AppFlow.layout(screen.view(R.id.recyclerView))
        // Row 3 of the list stores 300 seconds, which the settings row shows back as "5" minutes.
        tap(list.findViewHolderForAdapterPosition(3)!!.itemView)
        tap(screen.view(R.id.saveButton))
        assertEquals(300, AppFlow.prefs("app_settings").getInt("AUTO_CALL_TIME", 0))
        assertTrue(screen.isFinishing)
        // The same main instance goes through pause-to-resume, and the row must show the saved
        // value afterwards.
        mainScreen.pause().stop().restart().start().resume()
        AppFlow.idle(100)
        assertEquals("5 " + main.getString(R.string.minute), main.view<TextView>(R.id.tvAutoCallTime).text.toString())
    }

    @Test
    fun settings_languagePrivacyShare() {
        val main = openMain()
        settings(main)
        tap(main.view(R.id.clLanguage))
        assertEquals(NTDViewLanguageActivity::class.java.name, started().component!!.className)
        // Tapping the language row also sets FINISH_LANGUAGE in "app_data".
        assertTrue(AppFlow.prefs("app_data").getBoolean("FINISH_LANGUAGE", false))

        tap(main.view(R.id.clShare))
        val chooser = started()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain", send.type)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://play.google.com/store/apps/details"))

        tap(main.view(R.id.clPrivacyPolicy))
        val policy = next(main)
        assertTrue(policy is NTDViewPrivacyPolicyActivity)
        // The version line is the localized label followed by " 1.1.0".
        assertEquals(policy.getString(R.string.version) + " 1.1.0", policy.view<TextView>(R.id.versionText).text.toString())
        tap(policy.view(R.id.policyButton))
        assertEquals(Intent.ACTION_VIEW, started().action)
        // With checkActivities on, an intent that no activity resolves makes startActivity throw
        // ActivityNotFoundException. The one-second idle then clears the debounce, so the second
        // tap is accepted and reaches the no-browser toast.
        shadowOf(AppFlow.app).checkActivities(true) // no browser on this device
        AppFlow.idle(1000)
        tap(policy.view(R.id.policyButton))
        assertEquals(policy.getString(R.string.no_browser), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun settings_rateRowHiddenOnceRated() {
        val main = openMain()
        settings(main)
        tap(main.view(R.id.clRate))
        // "Later" from the settings row keeps the row visible and leaves COUNT_EXIT at its default
        // of 1.
        dialogButton(R.id.btnLater)
        assertEquals(View.VISIBLE, main.view<View>(R.id.clRate).visibility)
        assertEquals(1, countExit())
        AppFlow.idle(1000)
        tap(main.view(R.id.clRate))
        ShadowDialog.getLatestDialog().findViewById<RatingBar>(R.id.ratingBar).rating = 1f
        // A 1-star submit from settings hides the rate row and closes the dialog.
        dialogButton(R.id.btnSubmit)
        assertEquals(View.GONE, main.view<View>(R.id.clRate).visibility)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
