/*
 * Checks the floating message heads-up that NTDServiceNotificationMessage shows as an application
 * overlay. It also covers the auto chat that a tap on the heads-up opens, and when the main screen
 * starts and stops that service. Overlays are found through the shadow window manager, and time is
 * moved with AppFlow.idle so the schedule can be read in milliseconds. The service, the chat and
 * the call icon share state through the app_settings flags CALLING_CALLING and
 * IS_START_MESSAGE_AUTO, and through the FAKE_CONVERSATION and LIST_FAKE_VIDEO entries in
 * AppPreferences.
 */
package com.santa.clause.christmas.videocall.prankcall

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.content.PrankContent
import com.rallerio.santa.call.prank.fakechat.activity.ui.main.NTDViewMainActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.screencall.conversation.NTDViewMyConversationAutoActivity
import com.rallerio.santa.call.prank.fakechat.service.NTDServiceFakeVideoAfter30sService
import com.rallerio.santa.call.prank.fakechat.service.NTDServiceNotificationMessage
import db.Conversation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowView
import org.robolectric.shadows.ShadowWindowManagerImpl
import prefs.AppPreferences

/** The "Santa sent you a message" heads-up and the auto chat it opens. */
@RunWith(RobolectricTestRunner::class)
class HeadsUpTest {
    /**
     * The service's class name, compared against the component of started and stopped service
     * intents.
     */
    private val HEADS_UP = NTDServiceNotificationMessage::class.java.name

    private val settings get() = AppFlow.prefs("app_settings")

    /** Robolectric-only: its stand-in view animation cannot run on a window's root view (the overlay). */
    @Before
    fun robolectric() {
        ShadowView.setUseRealViewAnimations(true)
    }

    @Test
    fun headsUpEveryTenSecondsForThreeSecondsButNotDuringACall() {
        // Creating the service puts it in the foreground with a notification on the fake_channel
        // channel.
        val service = Robolectric.buildService(NTDServiceNotificationMessage::class.java).create().get()
        assertEquals("fake_channel", shadowOf(service).lastForegroundNotification.channelId)
        // Nothing shows at 9 s. The heads-up appears when the clock reaches 10 s and is gone 3 s
        // later, at 13 s.
        AppFlow.idle(9_000)
        assertTrue(overlays().isEmpty())
        AppFlow.idle(1_000)
        val header = overlays().single()
        // Its first text is a name from the call samples, and it holds exactly two texts.
        val santa = AppFlow.texts(header)[0]
        assertTrue(santa, PrankContent.buildCallSamples(service).any { it.name == santa })
        assertEquals(2, AppFlow.texts(header).size)
        AppFlow.idle(3_000)
        assertTrue(overlays().isEmpty())

        // During a call the next 10 s pass with no heads-up, and the same holds while an auto chat
        // is running.
        settings.edit().putBoolean("CALLING_CALLING", true).commit()
        AppFlow.idle(10_000)
        assertTrue(overlays().isEmpty())
        settings.edit().putBoolean("CALLING_CALLING", false).putBoolean("IS_START_MESSAGE_AUTO", true).commit()
        AppFlow.idle(10_000)
        assertTrue(overlays().isEmpty())
    }

    @Test
    fun tapOpensTheAutoChatWithThatSantaWhoAnswersAfterTwoSeconds() {
        val service = Robolectric.buildService(NTDServiceNotificationMessage::class.java).create().get()
        AppFlow.idle(10_000)
        val header = overlays().single()
        val santa = AppFlow.texts(header)[0]
        // A tap closes the overlay, saves that Santa as the conversation and starts the auto chat
        // from the service.
        AppFlow.tap(header)
        assertTrue(overlays().isEmpty())
        assertEquals(santa, AppPreferences.getObject<Conversation>("FAKE_CONVERSATION")!!.name)
        val intent = shadowOf(service).nextStartedActivity
        assertEquals(NTDViewMyConversationAutoActivity::class.java.name, intent.component!!.className)

        val chat = AppFlow.open(NTDViewMyConversationAutoActivity::class.java, intent)
        assertEquals(santa, chat.findViewById<TextView>(R.id.tvName).text.toString())
        // Opening the auto chat sets IS_START_MESSAGE_AUTO, the flag that the first test shows
        // keeps further heads-ups away.
        assertTrue(settings.getBoolean("IS_START_MESSAGE_AUTO", false))
        val sample = PrankContent.buildConversations(chat)[0]
        AppFlow.tap(AppFlow.row(chat.findViewById(R.id.rcvSample), sample.question))
        val shown = { AppFlow.texts(AppFlow.layout(chat.findViewById(R.id.rcvMessage))).filter { it == sample.question || it == sample.answer } }
        // At 1.9 s only the question is listed, and the answer is there by 2.0 s, so the reply
        // comes between 1900 and 2000 ms.
        AppFlow.idle(1_900)
        assertEquals(listOf(sample.question), shown())
        AppFlow.idle(100)
        assertEquals(listOf(sample.question, sample.answer), shown())
    }

    @Test
    fun autoChatCallIconQueuesACall() {
        settings.edit().putBoolean("CALLING_CALLING", false).commit()
        // The first call sample is saved as the conversation so the queued call can be matched by
        // name.
        val santa = PrankContent.buildCallSamples(AppFlow.app)[0]
        AppPreferences.putObject("FAKE_CONVERSATION", Conversation(name = santa.name, avatar = santa.avatar))
        val chat = AppFlow.open(NTDViewMyConversationAutoActivity::class.java)
        AppFlow.tap(chat.findViewById(R.id.ivTopVideo))
        // The tap appends a call for that Santa at the end of LIST_FAKE_VIDEO, sets
        // CALLING_CALLING and starts the delayed call service.
        assertEquals(santa.name, AppPreferences.getList<video.FakeVideoItem>("LIST_FAKE_VIDEO").last().name)
        assertTrue(settings.getBoolean("CALLING_CALLING", false))
        assertEquals(NTDServiceFakeVideoAfter30sService::class.java.name,
            shadowOf(AppFlow.app).nextStartedService.component!!.className)
    }

    @Test
    fun mainScreenStartsTheHeadsUpOnlyWithOverlayPermissionAndStopsItWhenLeft() {
        AppFlow.mediaAndFrames()
        val app = shadowOf(AppFlow.app)
        Robolectric.buildActivity(NTDViewMainActivity::class.java).setup()
        // generateSequence drains every recorded service start until it reaches null; without
        // overlay permission, none of them is the heads-up.
        assertTrue(generateSequence { app.nextStartedService }.none { it.component?.className == HEADS_UP })

        ShadowSettings.setCanDrawOverlays(true)
        val main = Robolectric.buildActivity(NTDViewMainActivity::class.java).setup()
        assertTrue(generateSequence { app.nextStartedService }.any { it.component?.className == HEADS_UP })
        // The system now lists the service as running; leaving the main screen stops it.
        shadowOf(AppFlow.app.getSystemService(ActivityManager::class.java)).setServices(
            listOf(ActivityManager.RunningServiceInfo().apply { service = ComponentName(AppFlow.app, HEADS_UP) }))
        // Destroying main stops the heads-up service, which shows up as the next stopped service.
        main.pause().stop().destroy()
        assertEquals(HEADS_UP, app.nextStoppedService?.component?.className)
    }

    /**
     * Takes the root views added through the window manager and keeps only those whose params are
     * of the application-overlay type.
     */
    private fun overlays(): List<View> =
        Shadow.extract<ShadowWindowManagerImpl>(AppFlow.app.getSystemService(Context.WINDOW_SERVICE)).views
            .filter { it.layoutParams.let { p -> p is WindowManager.LayoutParams && p.type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY } }

}
