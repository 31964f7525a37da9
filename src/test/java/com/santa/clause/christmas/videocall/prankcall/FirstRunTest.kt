/*
 * Walks the first-run path under Robolectric, one screen per test. The path covers the splash with
 * and without network, language selection from splash and from settings, four onboarding pages,
 * avatar setup, permissions, the welcome screen and the main screen. The screens are linked
 * through the app_settings preferences, where keys such as IS_FROM_SPLASH, is_first_time_intro,
 * PERMISSION and the selected language decide where each screen goes next. Helpers fake
 * connectivity, grant permissions, step through onboarding and answer the picture picker. Each
 * test checks the intent a screen starts, or opens the next screen with AppFlow.next.
 */
package com.santa.clause.christmas.videocall.prankcall

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import app.binding.ItemLanguageBinding
import app.content.RemoteFlags
import app.ui.home.NTDViewHomeFragment
import com.calmezo.fake.call.prank.fakechat.ui.permission.NTDViewPermissionActivity
import com.calmezo.fake.call.prank.fakechat.ui.splash.NTDViewSplashActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.NTDViewSetAvatar
import com.rallerio.santa.call.prank.fakechat.activity.ui.language.NTDViewLanguageActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.main.NTDViewMainActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.onboarding.NTDViewOnBoardingActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.welcome.NTDViewWelcomeToActivity
import db.Conversation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import prefs.AppPreferences
import java.util.Locale

/** The first run, from the launcher through language, onboarding, avatar and permissions to home. */
@RunWith(RobolectricTestRunner::class)
class FirstRunTest {
    /**
     * This is a getter, so every read calls AppFlow.prefs afresh instead of holding one instance.
     */
    private val settings get() = AppFlow.prefs("app_settings")

    /**
     * The default Locale, the banner flag and the Choreographer pause are static and outlive a
     * test. Each is set back to the value the other tests expect.
     */
    @After
    fun resetStatics() {
        Locale.setDefault(Locale.US) // LocaleWrapper sets the JVM default
        RemoteFlags.setLoadBanner(true)
        ShadowChoreographer.setPaused(false)
    }

    private fun online(on: Boolean) {
        // The active network gets capabilities that include INTERNET when on and none at all when
        // off; that capability is the difference between the online and offline cases.
        val cm = AppFlow.app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        if (on) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    private fun launch(): Activity {
        // The launcher intent must resolve to the splash activity. The splash is then started with
        // that same intent, so it sees what a real launch gives.
        val launch = AppFlow.app.packageManager.getLaunchIntentForPackage(AppFlow.app.packageName)!!
        assertEquals(NTDViewSplashActivity::class.java.name, launch.component!!.className)
        return AppFlow.open(NTDViewSplashActivity::class.java, launch)
    }

    /** The app's buttons ignore taps within their debounce window of the clock's start. */
    private fun press(view: android.view.View) {
        // Advancing 1000 ms before each tap is meant to clear that window.
        AppFlow.idle(1000)
        AppFlow.tap(view)
    }

    /**
     * Returns and removes the next activity start recorded for from, or null when none is left.
     */
    private fun started(from: Activity) = shadowOf(from).nextStartedActivity

    /** Row [i] of the list as it is bound now (rows are recycled while scrolling). */
    private fun languageRow(screen: NTDViewLanguageActivity, i: Int): ItemLanguageBinding {
        // Only rows that are laid out have a view holder, so the list scrolls to i and idles
        // before the lookup; otherwise the !! would throw.
        screen.binding.recyclerView.scrollToPosition(i)
        AppFlow.idle()
        return ItemLanguageBinding.bind(screen.binding.recyclerView.findViewHolderForAdapterPosition(i)!!.itemView)
    }

    /**
     * Reads the title at every adapter position in order, scrolling to each one first.
     */
    private fun languageTitles(screen: NTDViewLanguageActivity) =
        (0 until screen.binding.recyclerView.adapter!!.itemCount).map { languageRow(screen, it).languageTitle.text.toString() }

    private fun grantAll() {
        // Grants the three runtime permissions plus overlay drawing, which together let onboarding
        // and the permission screen see everything as allowed.
        shadowOf(AppFlow.app).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS)
        ShadowSettings.setCanDrawOverlays(true)
    }

    @Test
    fun splashOnlineRunsConsentAndConfigThenOpensLanguageOnce() {
        online(true)
        // The flag is set false before launch so the check afterwards can tell whether the remote
        // fetch ran.
        RemoteFlags.setLoadBanner(false)
        val splash = launch()
        assertEquals(NTDViewLanguageActivity::class.java.name, started(splash).component!!.className)
        assertTrue(splash.isFinishing)
        assertTrue(RemoteFlags.getLoadBanner()) // the fetch applied the defaults
        assertTrue(settings.getBoolean("IS_FROM_SPLASH", false))
        assertFalse(settings.getBoolean("CALLING_CALLING", true))
        // After 30 s of clock time no second start appears, so the language screen opens only
        // once.
        AppFlow.idle(30_000)
        assertNull(started(splash))
    }

    @Test
    fun splashOfflineOpensLanguageAtOnceWithoutFetching() {
        online(false)
        RemoteFlags.setLoadBanner(false)
        val splash = launch()
        assertEquals(NTDViewLanguageActivity::class.java.name, started(splash).component!!.className)
        // Offline, the flag stays false, which shows nothing was fetched.
        assertFalse(RemoteFlags.getLoadBanner())
        AppFlow.idle(30_000)
        assertNull(started(splash))
    }

    @Test
    fun languageFromSplashStoresPickAndOnboardingSpeaksIt() {
        online(false)
        val screen = AppFlow.next(launch()) as NTDViewLanguageActivity
        val titles = languageTitles(screen)
        assertEquals(15, titles.size)
        assertEquals(1, titles.count { it == "Chinese" })
        // Before a pick, the done control is disabled and drawn at 0.2 alpha, and the only text
        // beside it is the done string.
        assertFalse(screen.binding.ivTick.isEnabled)
        assertEquals(0.2f, screen.binding.ivTick.alpha, 0f)
        assertEquals(listOf(screen.getString(R.string.done)), AppFlow.texts(screen.binding.ivTick.parent as View))

        // Picking a row relabels the screen at once in that language, so for Spanish the title
        // reads Idioma. The pick also raises the tick to full alpha.
        AppFlow.tap(languageRow(screen, titles.indexOf("Spanish")).root)
        assertEquals("Idioma", screen.binding.tvTitleStart.text.toString())
        assertEquals(1f, screen.binding.ivTick.alpha, 0f)
        press(screen.binding.ivTick)

        // Done stores the English name of the pick and clears IS_FROM_SPLASH, and on this
        // first-run path it opens onboarding.
        assertEquals("Spanish", settings.getString("preference_selected_language", null))
        assertFalse(settings.getBoolean("IS_FROM_SPLASH", true))
        val onboarding = AppFlow.next(screen)
        assertTrue(onboarding is NTDViewOnBoardingActivity)
        // Onboarding runs in the picked locale, so its action button reads Siguiente.
        assertEquals("es", onboarding.resources.configuration.locales[0].language)
        assertEquals("Siguiente", (onboarding as NTDViewOnBoardingActivity).binding.tvAction.text.toString())
    }

    @Test
    fun languageFromSettingsKeepsStoredChoiceUntilPickedAndGoesToMain() {
        // With no IS_FROM_SPLASH flag set, the screen behaves as opened from settings, and done
        // leads to main.
        settings.edit().putString("preference_selected_language", "French").apply()
        val screen = AppFlow.open(NTDViewLanguageActivity::class.java)
        assertEquals("French", settings.getString("preference_selected_language", null))
        // The stored French choice shows at index 3 and is applied as the fr locale before any
        // tap.
        assertEquals("French", languageTitles(screen)[3])
        assertEquals("fr", screen.resources.configuration.locales[0].language)

        // Pressing done without a new pick keeps French and finishes the screen as main opens.
        press(screen.binding.ivTick)
        assertEquals(NTDViewMainActivity::class.java.name, started(screen).component!!.className)
        assertTrue(screen.isFinishing)
        assertEquals("French", settings.getString("preference_selected_language", null))
    }

    private fun throughOnboarding(): Activity {
        // Each call opens a fresh onboarding screen, whose pager must hold four pages.
        val screen = AppFlow.open(NTDViewOnBoardingActivity::class.java)
        val pager = screen.binding.viewPager
        assertEquals(4, pager.adapter!!.itemCount)
        // Three presses move to pages 1, 2 and 3, and the fourth press finishes the screen.
        for (page in 1..3) {
            press(screen.binding.tvAction)
            assertEquals(page, pager.currentItem)
        }
        press(screen.binding.tvAction)
        assertTrue(screen.isFinishing)
        // The finished screen is returned so the caller can read which activity it started.
        return screen
    }

    @Test
    fun onboardingStepsThroughFourPagesToAvatarOnFirstRun() {
        // With is_first_time_intro unset, onboarding leads to the avatar screen.
        assertEquals(NTDViewSetAvatar::class.java.name, started(throughOnboarding()).component!!.className)
    }

    @Test
    fun onboardingEndsOnPermissionAfterIntroAndOnWelcomeWhenAllGranted() {
        // Once the intro flag is set, onboarding ends on the permission screen while anything is
        // missing, and on welcome after grantAll.
        settings.edit().putBoolean("is_first_time_intro", true).apply()
        assertEquals(NTDViewPermissionActivity::class.java.name, started(throughOnboarding()).component!!.className)
        grantAll()
        assertEquals(NTDViewWelcomeToActivity::class.java.name, started(throughOnboarding()).component!!.className)
    }

    private fun pickAvatar(screen: NTDViewSetAvatar, uri: Uri) {
        // Tapping the choose-picture control starts an open-document picker. The result is
        // delivered with the given URI, and the looper idles so the screen handles it.
        AppFlow.tap(screen.binding.tvChoosePic)
        val picker = started(screen)
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.action)
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, Intent().setData(uri))
        AppFlow.idle()
    }

    @Test
    fun setAvatarWithImageAndNameStoresConversationAndOpensPermission() {
        val screen = AppFlow.open(NTDViewSetAvatar::class.java)
        // The URI need not point to anything, since below it is only compared as a string.
        val uri = Uri.parse("content://media/picked/1")
        pickAvatar(screen, uri)
        screen.binding.edtName.setText("Anna")
        AppFlow.tap(screen.binding.tvSend)

        // A send with both fields filled stores the conversation, marks the intro done and opens
        // the permission screen.
        val stored = AppPreferences.getObject<Conversation>("FAKE_CONVERSATION")!!
        assertEquals("Anna", stored.name)
        assertEquals(uri.toString(), stored.avatar)
        assertTrue(settings.getBoolean("is_first_time_intro", false))
        assertTrue(AppFlow.next(screen) is NTDViewPermissionActivity)
    }

    @Test
    fun setAvatarSendWithAFieldMissingShowsWhichAndStays() {
        val screen = AppFlow.open(NTDViewSetAvatar::class.java)
        screen.binding.edtName.setText("Anna")
        // Without an avatar, the toast asks for one even though a name is set.
        AppFlow.tap(screen.binding.tvSend)
        assertEquals("Please select avatar", ShadowToast.getTextOfLatestToast())

        pickAvatar(screen, Uri.parse("content://media/picked/2"))
        screen.binding.edtName.setText("")
        AppFlow.tap(screen.binding.tvSend)
        // With an avatar but an empty name, the toast asks for the name instead.
        assertEquals("Please enter name", ShadowToast.getTextOfLatestToast())

        // Neither failed send moved on, stored a conversation or set the intro flag.
        assertNull(started(screen))
        assertFalse(screen.isFinishing)
        assertNull(AppPreferences.getObject<Conversation>("FAKE_CONVERSATION"))
        assertFalse(settings.getBoolean("is_first_time_intro", false))
    }

    @Test
    fun setAvatarSkipMarksIntroAndOpensPermission() {
        val screen = AppFlow.open(NTDViewSetAvatar::class.java)
        // Skip marks the intro done without storing any conversation.
        AppFlow.tap(screen.binding.tvSkip)
        assertTrue(settings.getBoolean("is_first_time_intro", false))
        assertNull(AppPreferences.getObject<Conversation>("FAKE_CONVERSATION"))
        assertEquals(NTDViewPermissionActivity::class.java.name, started(screen).component!!.className)
    }

    @Test
    fun permissionRowsAskForTheirPermissionsAndContinueOpensWelcome() {
        val screen = AppFlow.open(NTDViewPermissionActivity::class.java)
        val binding = screen.binding
        // This is a lambda, so each call reads the most recent permission request.
        val asked = { shadowOf(screen).lastRequestedPermission }

        AppFlow.tap(binding.loCamera)
        assertEquals(listOf(Manifest.permission.CAMERA), asked().requestedPermissions.toList())
        shadowOf(AppFlow.app).grantPermissions(Manifest.permission.CAMERA)
        // With CAMERA granted, the camera switch asks for RECORD_AUDIO.
        AppFlow.tap(binding.switchCamera)
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), asked().requestedPermissions.toList())

        AppFlow.tap(binding.loNotification)
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked().requestedPermissions.toList())

        // Overlay drawing is not a runtime permission, so its row opens the system overlay
        // settings screen instead of a request.
        AppFlow.tap(binding.loDrawOverlay)
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, started(screen).action)

        press(binding.btnGo)
        // Go records PERMISSION and opens welcome even though RECORD_AUDIO and notifications are
        // still not granted.
        assertTrue(settings.getBoolean("PERMISSION", false))
        assertTrue(AppFlow.next(screen) is NTDViewWelcomeToActivity)
    }

    @Test
    fun permissionDenialOffersSettingsAndGrantsTurnTheButtonToContinue() {
        val screen = AppFlow.open(NTDViewPermissionActivity::class.java)
        AppFlow.tap(screen.binding.loCamera)
        // The denial is delivered straight to onRequestPermissionsResult, and idling then lets the
        // screen update.
        screen.onRequestPermissionsResult(1111, arrayOf(Manifest.permission.CAMERA),
            intArrayOf(PackageManager.PERMISSION_DENIED))
        AppFlow.idle()
        // A denial changes the button text to Continue without permission and shows an AlertDialog
        // whose positive button opens this app's details settings.
        assertEquals("Continue without permission", screen.binding.btnGo.text.toString())
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(dialog.isShowing)
        AppFlow.tap(dialog.getButton(Dialog.BUTTON_POSITIVE))
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started(screen).action)

        grantAll()
        // Pausing and resuming makes the screen check its permissions again, and with all of them
        // granted the button reads Continue.
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(screen); callActivityOnResume(screen) }
        assertEquals("Continue", screen.binding.btnGo.text.toString())
    }

    @Test
    fun welcomeOpensMainWhosePagerShowsHome() {
        // Every MediaPlayer source reports a one-hour duration with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3_600_000, 0) } // the Christmas music
        val welcome = AppFlow.open(NTDViewWelcomeToActivity::class.java)
        // Tapping the title opens main and finishes welcome. The started intent is kept so main
        // can be built by hand.
        AppFlow.tap(welcome.binding.titleText)
        val intent = started(welcome)
        assertEquals(NTDViewMainActivity::class.java.name, intent.component!!.className)
        assertTrue(welcome.isFinishing)
        // Under Robolectric the looping music and the endless snowfall never let the looper go idle:
        // the music is muted (job 11) before the looper runs, and frames come only as the clock moves.
        ShadowChoreographer.setPaused(true)
        // Only create runs here, so setMusicEnabled(false) lands between create and start.
        val controller = Robolectric.buildActivity(NTDViewMainActivity::class.java, intent).create()
        controller.get().setMusicEnabled(false)
        val main = controller.start().postCreate(null).resume().visible().get()
        // 500 ms of clock time lets the pager settle; it must then rest on page 0 with the home
        // fragment resumed.
        AppFlow.idle(500)
        assertEquals(0, main.binding.vpMain.currentItem)
        assertTrue(main.supportFragmentManager.fragments.any { it is NTDViewHomeFragment && it.isResumed })
    }
}
