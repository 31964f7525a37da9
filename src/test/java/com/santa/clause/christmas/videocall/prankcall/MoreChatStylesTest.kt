/*
 * Drives each chat style's flow under Robolectric. A chat-menu tile opens a set-up screen. The
 * set-up stores a Conversation under FAKE_CONVERSATION and opens the conversation, where a typed
 * text, a sample question and, for most styles, the call icon are exercised. Views are reached by
 * their binding field names through reflection, so one shared routine, chat, serves all five
 * styles once given each style's field names. A second test sends each set-up form with a required
 * field empty and checks that the form stays put. Every step reads lists through rows and texts,
 * which see only laid-out, visible children.
 */
package com.santa.clause.christmas.videocall.prankcall

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.content.PrankContent
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.NTDViewFakeAndroidMessageActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.NTDViewFakeInstagramActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.NTDViewFakeIphoneMessageActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.NTDViewFakeTelegramActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.NTDViewFakeTwitterActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.NTDViewMoreFakeMessageActivity
import com.rallerio.santa.call.prank.fakechat.service.NTDServiceFakeVideoAfter30sService
import db.Conversation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import prefs.AppPreferences
import video.FakeVideoItem

/** Telegram, Instagram, Twitter, iPhone and Android chat styles, from the chat menu to the conversation. */
@RunWith(RobolectricTestRunner::class)
class MoreChatStylesTest {

    /** A view of the screen's view binding, by its field name. */
    private fun Activity.view(name: String): View {
        // The search starts at the runtime class and climbs superclasses, so a binding held by a
        // base activity is found too; binding$delegate is the backing field of a property declared
        // with by lazy.
        var c: Class<*> = javaClass
        val isBinding = { f: java.lang.reflect.Field -> f.name == "binding" || f.name == "binding\$delegate" }
        while (c.declaredFields.none(isBinding)) c = c.superclass
        // A lazy delegate is unwrapped through value, which creates the binding if nothing has
        // touched it yet; a plain field is used as it is.
        val b = c.declaredFields.first(isBinding).apply { isAccessible = true }.get(this)
            .let { if (it is Lazy<*>) it.value!! else it }
        // getField finds only public fields, which generated binding view fields are; a name the
        // binding lacks throws NoSuchFieldException, and a non-View field fails the cast.
        return b.javaClass.getField(name).get(b) as View
    }

    /**
     * Depth first in child order; the visibility check comes before the type checks, so a hidden
     * group drops its whole subtree, and an EditText counts because it is a TextView.
     */
    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns only the children the RecyclerView has attached, that is, the rows currently laid
     * out, not every adapter position, so callers scroll first when a row may be off screen.
     */
    private fun rows(rv: View) = (rv as RecyclerView).let { r -> (0 until r.childCount).map { r.getChildAt(it) } }

    /** Taps once the clock has passed the app's click debounce (Robolectric's clock starts near 0). */
    private fun press(v: View) { AppFlow.idle(600); AppFlow.tap(v) }

    /** Picks a picture for the set-up's avatar view [name] through its choice dialog and the picker. */
    private fun pickAvatar(setup: Activity, name: String) {
        // A real 200x300 PNG is written so the picker result carries a file Uri the screen can
        // actually decode.
        val picture = java.io.File(AppFlow.app.cacheDir, "avatar.png")
        picture.outputStream().use { Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Order matters: the avatar view opens a choice dialog, loPerson selects the picture
        // option, tvApply launches the picker, and only then is there a started activity to
        // answer.
        press(setup.view(name))
        val dialog = ShadowDialog.getLatestDialog()
        AppFlow.tap(dialog.findViewById(R.id.loPerson))
        AppFlow.tap(dialog.findViewById(R.id.tvApply))
        // nextStartedActivity takes the picker intent off the queue, and receiveResult hands it
        // back as RESULT_OK with the file's Uri, as if the user had chosen the picture.
        val picker = shadowOf(setup).nextStartedActivity
        shadowOf(setup).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
    }

    /** Opens the chat menu and taps the tile labelled [label]; returns the setup screen it opens. */
    private fun fromMenu(label: Int): Activity {
        val menu = AppFlow.open(NTDViewMoreFakeMessageActivity::class.java)
        val list = menu.view("recyclerView") as RecyclerView
        val name = menu.getString(label)
        // Scrolling one position at a time and idling lays out the rows around i, so a tile far
        // down the list is still found even though rows sees only attached children; the first
        // match is tapped and the loop stops, and with no match nothing is tapped.
        for (i in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(i)
            AppFlow.idle()
            val tile = rows(list).firstOrNull { name in texts(it) }
            if (tile != null) { AppFlow.tap(tile); break }
        }
        return AppFlow.next(menu)
    }

    /**
     * Setup: picks an [avatar] (if given), fills [fields] and presses [send]; conversation: shows the
     * contact in [title], opens the send/receive chooser on the first tap and sends a text on the send
     * side, taps the first sample question (its answer's row shows the avatar) and (if [call] is given)
     * the call icon.
     */
    private fun chat(label: Int, fields: List<String>, send: String, title: String, input: String,
                     sendIcon: String, sendSide: String, samples: String, messages: String, call: String?,
                     avatar: String? = null) {
        val setup = fromMenu(label)
        avatar?.let { pickAvatar(setup, it) }
        // Every listed field gets the same value, so the stored conversation's name and the
        // conversation title can both be checked against Rudolph.
        fields.forEach { (setup.view(it) as EditText).setText("Rudolph") }
        press(setup.view(send))
        // The conversation must already be stored when send is pressed, before the next screen is
        // taken from the set-up.
        assertEquals("Rudolph", AppPreferences.getObject<Conversation>("FAKE_CONVERSATION")!!.name)
        val chat = AppFlow.next(setup)
        assertEquals("Rudolph", (chat.view(title) as TextView).text.toString())

        (chat.view(input) as EditText).setText("Hello Santa")
        // A width above zero shows the input has been laid out before its send icon is pressed.
        assertTrue(chat.view(input).width > 0)
        // The first press only reveals the send/receive chooser; the text goes out when sendSide
        // is pressed, after which it must appear in a message row and the input must be empty.
        press(chat.view(sendIcon))
        assertTrue(chat.view(sendSide).isShown)
        press(chat.view(sendSide))
        assertTrue(rows(chat.view(messages)).any { "Hello Santa" in texts(it) })
        assertEquals("", (chat.view(input) as EditText).text.toString())

        // The first sample conversation built for this screen must be among the laid-out rows of
        // the sample list.
        val sample = PrankContent.buildConversations(chat).first()
        press(rows(chat.view(samples)).first { sample.question in texts(it) })
        // Three messages means the one typed text plus two rows added by the sample, one of which
        // shows its answer.
        assertEquals(3, (chat.view(messages) as RecyclerView).adapter!!.itemCount)
        assertTrue(rows(chat.view(messages)).any { sample.answer in texts(it) })
        // A used sample question no longer appears in the suggestion list.
        assertTrue(rows(chat.view(samples)).none { sample.question in texts(it) })
        if (avatar != null) {
            // The received row shows the contact's avatar (Glide loads it off the main thread), not the bundled Santa.
            val profile = rows(chat.view(messages)).first { sample.answer in texts(it) }.findViewById<ImageView>(R.id.ivProfileReceived)
            // Polls at most 40 times, 50 ms apart (about two seconds of wall time), idling the
            // main looper each round so a result posted from another thread gets applied; after
            // that, the drawable must not come from img_santa.
            for (i in 0 until 40) if (profile.drawable != null) break else { Thread.sleep(50); AppFlow.idle() }
            assertNotEquals(R.drawable.img_santa, shadowOf(profile.drawable).createdFromResId)
        }

        // Styles passed without a call icon end the check here.
        if (call == null) return
        press(chat.view(call))
        // The call icon must queue exactly one FakeVideoItem, named Santa clause 1, set
        // CALLING_CALLING in app_settings and start the delayed video-call service.
        val queued = AppPreferences.getList<FakeVideoItem>("LIST_FAKE_VIDEO").single()
        assertEquals("Santa clause 1", queued.name)
        assertTrue(AppFlow.prefs("app_settings").getBoolean("CALLING_CALLING", false))
        assertEquals(NTDServiceFakeVideoAfter30sService::class.java.name,
            shadowOf(chat).nextStartedService.component!!.className)
    }

    /**
     * Each style passes its binding field names in the order chat takes them: set-up fields,
     * set-up send, title, input, send icon, send side, sample list, message list and call icon.
     */
    @Test fun telegramChat() = chat(R.string.telegram, listOf("edtName"), "tvSend", "tvTitle",
        "edtMessage", "ivSent", "btnSendType", "rvAutoMessages", "rvMessages", "btnCall")

    @Test fun instagramChat() = chat(R.string.instagram, listOf("nameInput", "usernameInput"), "sendText", "tvName",
        "edtMessage", "tvSent", "loSend", "rcvSample", "rcvMessage", "ivTopCall")

    /**
     * This style passes no call icon, so the call checks are skipped, and it is the only style
     * that picks an avatar.
     */
    @Test fun twitterChat() = chat(R.string.twitter, listOf("edtName", "edtNameUsername"), "tvSend", "tvName",
        "edtMessage", "ivSent", "loSend", "rcvSample", "rcvMessage", null, avatar = "ivPic")

    @Test fun iphoneMessagesChat() = chat(R.string.iphone, listOf("nameInput"), "sendText", "tvName",
        "edtMessage", "ivSend", "btnTypeSend", "rvSuggestion", "rvMessage", "ivVideoCall")

    @Test fun androidMessagesChat() = chat(R.string.android, listOf("etName", "etContact"), "tvSend", "nameText",
        "messageInput", "sentIcon", "sendLayout", "sampleList", "messageList", "topCallIcon")

    /** Send with a required field left empty: a toast names it, nothing is stored and no chat opens. */
    @Test
    fun setupWithMissingFieldStaysOnTheForm() {
        // filled lists the fields given a value before sending; toast is the string resource the
        // latest toast must show.
        class Case(val screen: Class<out Activity>, val filled: List<String>, val send: String, val toast: Int)
        val cases = listOf(
            Case(NTDViewFakeTelegramActivity::class.java, listOf(), "tvSend", R.string.please_enter_name),
            Case(NTDViewFakeIphoneMessageActivity::class.java, listOf(), "sendText", R.string.please_enter_name),
            Case(NTDViewFakeInstagramActivity::class.java, listOf("nameInput"), "sendText", R.string.please_enter_username),
            Case(NTDViewFakeTwitterActivity::class.java, listOf("edtName"), "tvSend", R.string.please_enter_username),
            Case(NTDViewFakeAndroidMessageActivity::class.java, listOf("etName"), "tvSend", R.string.please_enter_contact))
        // All cases run in one test, so the null FAKE_CONVERSATION check in each round also
        // depends on no earlier case having stored one.
        for (case in cases) {
            /**
             * Set-up screens are opened directly here, not through the menu.
             */
            val setup = AppFlow.open(case.screen)
            case.filled.forEach { (setup.view(it) as EditText).setText("Rudolph") }
            press(setup.view(case.send))
            assertEquals(setup.getString(case.toast), ShadowToast.getTextOfLatestToast())
            /**
             * A null next activity means the set-up started nothing.
             */
            assertNull(shadowOf(setup).nextStartedActivity)
            assertNull(AppPreferences.getObject<Conversation>("FAKE_CONVERSATION"))
        }
    }
}
