/*
 * Robolectric tests that open screens whose activities implement Hilt's GeneratedComponentManager
 * and check that each one gets an ActivityComponent. A test starts a screen, taps a view through
 * AppFlow.tap, and opened() takes the next screen started from it via AppFlow.next. It then checks
 * that screen's type, that it is not finishing, and its component. Conversation screens are also
 * checked by a recursive view walk: their injected conversationAdapter must be the very instance
 * attached to a RecyclerView in their window. One test drives the notification service's overlay
 * window, and another hooks the retained component's lifecycle to see it cleared when a
 * conversation screen is finished and destroyed.
 */
package com.santa.clause.christmas.videocall.prankcall

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calmezo.fake.call.prank.fakechat.ui.fake.NTDViewFakeVoiceActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.NTDViewChooseThemesActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.NTDViewFakeIphoneMessageActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.NTDViewFakeMessengerActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.NTDViewFakeSkypeActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.NTDViewFakeTiktokActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.NTDViewFakeVideoActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.NTDViewFakeWhatsAppActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.screencall.conversation.NTDViewMyConversationActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.screencall.conversation.NTDViewMyConversationAutoActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.screencall.conversation.NTDViewMyConversationIphoneMessageActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.screencall.conversation.NTDViewMyConversationSkypeActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.screencall.conversation.NTDViewMyConversationTiktokActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.screencall.conversation.NTDViewMyConversationWhatsAppActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.main.NTDViewMainActivity
import com.rallerio.santa.call.prank.fakechat.service.NTDServiceNotificationMessage
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowView
import org.robolectric.shadows.ShadowWindowManagerImpl

/** The 12 screens with Hilt-style bases open through the hand-written components. */
@RunWith(RobolectricTestRunner::class)
class HiltScreensTest {
    /**
     * Each test starts from AppFlow's shared media-and-frames setup, the same one HomeTest uses.
     */
    @Before
    fun homeUnderRobolectric() = AppFlow.mediaAndFrames()

    /**
     * Whatever pause state a test leaves on the choreographer is undone here, so it does not carry
     * into the next test.
     */
    @After
    fun framesBack() = ShadowChoreographer.setPaused(false)

    /** Opens the home screen and lets the debounce window of its icons pass. */
    private fun home(): NTDViewMainActivity =
        Robolectric.buildActivity(NTDViewMainActivity::class.java).setup().visible().get().also { AppFlow.idle(1100) }

    /**
     * T is reified so the is-check can test the concrete screen class at runtime. The message
     * names both classes, so a wrong destination reports what actually opened.
     */
    private inline fun <reified T : Activity> opened(from: Activity): T {
        val next = AppFlow.next(from)
        assertTrue("${from.javaClass.simpleName} opened ${next.javaClass.simpleName}", next is T)
        assertFalse(next.isFinishing)
        // The screen's component came from the application's retained component.
        assertTrue((next as GeneratedComponentManager<*>).generatedComponent() is ActivityComponent)
        return next as T
    }

    /** The user types a name on a setup screen and taps send. */
    private fun send(name: TextView, send: View) {
        AppFlow.idle(600)
        name.setText("Santa")
        AppFlow.tap(send)
    }

    /**
     * Depth-first walk in child-index order that collects every RecyclerView; it does not look
     * inside a RecyclerView's own children, and a leaf view that is not a list contributes an
     * empty list.
     */
    private fun recyclers(v: View): List<RecyclerView> = when (v) {
        is RecyclerView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { recyclers(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The injected adapter is the one a message list on screen shows. */
    private fun assertShown(activity: Activity, adapter: Any) =
        assertTrue(recyclers(activity.window.decorView).any { it.adapter === adapter })

    /**
     * All four taps are on the same home screen, and opened() checks the screen started from main
     * after each tap, so taps and checks must alternate in this order.
     */
    @Test
    fun homeIconsOpenTheChatSetupScreens() {
        val main = home()
        val home = main.window.decorView
        AppFlow.tap(home.requireViewById<View>(R.id.ivMessenger))
        opened<NTDViewFakeMessengerActivity>(main)
        AppFlow.tap(home.requireViewById<View>(R.id.ivWhatsApp))
        opened<NTDViewFakeWhatsAppActivity>(main)
        AppFlow.tap(home.requireViewById<View>(R.id.ivSkype))
        opened<NTDViewFakeSkypeActivity>(main)
        AppFlow.tap(home.requireViewById<View>(R.id.ivTiktok))
        opened<NTDViewFakeTiktokActivity>(main)
    }

    @Test
    fun homeVideoOpensFakeVideoWhoseThemeOpensChooseThemes() {
        val main = home()
        // ivRalleRio1 opens the fake video screen; its theme container then opens the theme
        // picker, with the video screen as the source.
        AppFlow.tap(main.requireViewById<View>(R.id.ivRalleRio1))
        val video = opened<NTDViewFakeVideoActivity>(main)
        AppFlow.tap(video.binding.themeContainer)
        val themes = opened<NTDViewChooseThemesActivity>(video)
        // At least one list on the picker must show items; a list with no adapter counts as zero
        // items and does not satisfy the check.
        assertTrue(recyclers(themes.window.decorView).any { (it.adapter?.itemCount ?: 0) > 0 })
    }

    @Test
    fun voiceSetupThemeOpensChooseThemes() {
        // The voice setup screen is opened directly rather than from home; the test covers its own
        // component and the picker it starts.
        val voice = AppFlow.open(NTDViewFakeVoiceActivity::class.java)
        AppFlow.tap(voice.binding.clTheme)
        opened<NTDViewChooseThemesActivity>(voice)
    }

    @Test
    fun setupSendOpensTheConversationWithItsAdapter() {
        // Each setup screen is opened fresh and given a name before the send tap. The field names
        // differ per screen: Skype uses tvName, iPhone uses nameInput and sendText, and the others
        // use edtName.
        val messenger = AppFlow.open(NTDViewFakeMessengerActivity::class.java)
        send(messenger.binding.edtName, messenger.binding.tvSend)
        opened<NTDViewMyConversationActivity>(messenger).let { assertShown(it, it.conversationAdapter) }

        val whatsApp = AppFlow.open(NTDViewFakeWhatsAppActivity::class.java)
        send(whatsApp.binding.edtName, whatsApp.binding.tvSend)
        opened<NTDViewMyConversationWhatsAppActivity>(whatsApp).let { assertShown(it, it.conversationAdapter) }

        val skype = AppFlow.open(NTDViewFakeSkypeActivity::class.java)
        send(skype.binding.tvName, skype.binding.tvSend)
        opened<NTDViewMyConversationSkypeActivity>(skype).let { assertShown(it, it.conversationAdapter) }

        val tiktok = AppFlow.open(NTDViewFakeTiktokActivity::class.java)
        send(tiktok.binding.edtName, tiktok.binding.tvSend)
        opened<NTDViewMyConversationTiktokActivity>(tiktok).let { assertShown(it, it.conversationAdapter) }

        val iphone = AppFlow.open(NTDViewFakeIphoneMessageActivity::class.java)
        send(iphone.binding.nameInput, iphone.binding.sendText)
        // The iPhone conversation is checked only through opened(), for type, state and component,
        // with no adapter check.
        opened<NTDViewMyConversationIphoneMessageActivity>(iphone)
    }

    @Test
    fun messageHeaderOpensTheAutoConversationWithItsAdapter() {
        // Robolectric's own animation runner casts an animated view's parent to a View, which an
        // overlay's window is not; the header slides down with Android's animation instead.
        ShadowView.setUseRealViewAnimations(true)
        // Only create() is called on the service. The 10 s idle runs the header's slide-down with
        // real view animations, and finally switches them back off even if idling throws.
        val service = Robolectric.buildService(NTDServiceNotificationMessage::class.java).create().get()
        try { AppFlow.idle(10_000) } finally { ShadowView.setUseRealViewAnimations(false) }
        // The shadow WindowManager keeps the views added to it; the last one added is the view
        // that gets tapped.
        val windows = shadowOf(service.getSystemService(Context.WINDOW_SERVICE) as WindowManager) as ShadowWindowManagerImpl
        AppFlow.tap(windows.views.filterIsInstance<View>().last())
        // The tap starts the activity through the application, so the intent is read from the
        // app's shadow and then replayed into a newly built auto conversation screen.
        val intent = shadowOf(AppFlow.app).nextStartedActivity
        assertEquals(NTDViewMyConversationAutoActivity::class.java.name, intent.component!!.className)
        val auto = AppFlow.open(NTDViewMyConversationAutoActivity::class.java, intent)
        // The same component check opened() makes, done by hand because this screen is not reached
        // through opened().
        assertTrue((auto as GeneratedComponentManager<*>).generatedComponent() is ActivityComponent)
        assertShown(auto, auto.conversationAdapter)
    }

    @Test
    fun finishingAConversationClearsItsRetainedComponent() {
        val setup = AppFlow.open(NTDViewFakeMessengerActivity::class.java)
        send(setup.binding.edtName, setup.binding.tvSend)
        // The setup screen's started intent is used to build the conversation controller by hand,
        // so the test can step its lifecycle itself.
        val intent = shadowOf(setup).nextStartedActivity
        val controller = Robolectric.buildActivity(NTDViewMyConversationActivity::class.java, intent).setup()
        // The retained component sits behind a private field of Hilt's manager.
        val retained = ActivityComponentManager::class.java.getDeclaredField("activityRetainedComponentManager")
            .apply { isAccessible = true }.get(controller.get().componentManager) as GeneratedComponentManager<*>
        // The flag is set only by the onCleared listener below; it must be true once the
        // controller has been destroyed.
        var cleared = false
        (retained.generatedComponent() as HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint)
            .activityRetainedLifecycle.addOnClearedListener { cleared = true }
        controller.get().finish()
        // Under Robolectric, finish() does not run the lifecycle on its own, so the controller
        // steps through pause, stop and destroy explicitly.
        controller.pause().stop().destroy()
        assertTrue(cleared)
    }
}
