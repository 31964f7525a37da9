/*
 * Drives the fake-chat screens end to end under Robolectric, with four tests pushing one shared
 * helper through a menu tile, a set-up screen and a conversation screen. Each of those tests
 * passes a Chat record naming that screen's binding fields. The view and press helpers reach views
 * by binding field name through reflection and wait out the tap debounce before each tap. The
 * screens share state through AppPreferences, chiefly the FAKE_CONVERSATION object that a set-up
 * screen writes and a conversation screen reads, and the LIST_FAKE_VIDEO list that a call icon
 * appends to. Other tests cover the picture picker, a missing name, restored names, voice-length
 * formatting in an offset zone and call queueing.
 */
package com.santa.clause.christmas.videocall.prankcall

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.content.PrankContent
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.NTDViewFakeMessengerActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.NTDViewFakeSkypeActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.NTDViewFakeTiktokActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.NTDViewFakeWhatsAppActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.NTDViewMoreFakeMessageActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.screencall.conversation.NTDViewMyConversationActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.screencall.conversation.NTDViewMyConversationSkypeActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.screencall.conversation.NTDViewMyConversationTiktokActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.screencall.conversation.NTDViewMyConversationWhatsAppActivity
import com.rallerio.santa.call.prank.fakechat.service.NTDServiceFakeVideoAfter30sService
import db.ChatMessage
import db.Conversation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import prefs.AppPreferences
import java.util.TimeZone
import javax.inject.Inject

/** The chat menu, the Messenger, WhatsApp, Skype and TikTok setups and their conversations. */
@RunWith(RobolectricTestRunner::class)
class ChatsTest {

    /** Binding field names of one conversation screen. */
    private class Chat(val name: String, val input: String, val toggle: String, val sendSide: String,
                       val list: String, val samples: String)

    /**
     * The four chat tests differ only in the menu label, the two activity classes and the binding
     * field names. Skype's set-up screen holds its name in tvName, where the other three use
     * edtName.
     */
    @Test
    fun messengerChat() = chat(R.string.message, NTDViewFakeMessengerActivity::class.java, "edtName",
        NTDViewMyConversationActivity::class.java,
        Chat("nameText", "messageInput", "likeIcon", "sendLayout", "messageList", "sampleList"))

    @Test
    fun whatsAppChat() = chat(R.string.whatsapp, NTDViewFakeWhatsAppActivity::class.java, "edtName",
        NTDViewMyConversationWhatsAppActivity::class.java,
        Chat("tvName", "edtMessage", "ivSend", "btnSend", "rvMessage", "rvSample"))

    @Test
    fun skypeChat() = chat(R.string.skype, NTDViewFakeSkypeActivity::class.java, "tvName",
        NTDViewMyConversationSkypeActivity::class.java,
        Chat("tvName", "edtMessage", "ivLike", "tvSend", "rvConversation", "rvSampleMessages"))

    @Test
    fun tiktokChat() = chat(R.string.tiktok, NTDViewFakeTiktokActivity::class.java, "edtName",
        NTDViewMyConversationTiktokActivity::class.java,
        Chat("tvName", "edtMessage", "ivEnter", "tvTypeSend", "rcvConversation", "rcvSuggestion"))

    /** Menu tile -> setup (no back-to-home popup) -> conversation; a typed text and a sample question get sent. */
    private fun chat(label: Int, setupType: Class<*>, nameField: String, chatType: Class<*>, c: Chat) {
        /**
         * The menu lists its tiles in a RecyclerView. The row holding the label's text is found
         * and tapped, and the activity it started is taken as the set-up screen.
         */
        val menu = AppFlow.open(NTDViewMoreFakeMessageActivity::class.java)
        AppFlow.tap(AppFlow.row(view(menu, "recyclerView"), menu.getString(label)))
        val setup = AppFlow.next(menu)
        assertEquals(setupType, setup.javaClass)
        /**
         * getBooleanExtra is given true as its default here, so reading false proves the menu put
         * the extra explicitly as false rather than leaving it out.
         */
        assertEquals(false, setup.intent.getBooleanExtra("POPUP_BACK_TO_HOME", true))
        view<TextView>(setup, nameField).text = "Rudolph"
        /**
         * A non-empty name lets the send go through; the empty case is checked in
         * sendWithoutNameShowsItsMessageAndOpensNothing.
         */
        press(view(setup, "tvSend"))
        /**
         * The set-up screen has already saved the conversation by the time the send returns, so
         * the name can be read back from preferences at once.
         */
        assertEquals("Rudolph", AppPreferences.getObject<Conversation>("FAKE_CONVERSATION")!!.name)
        // The set-up screen's @Inject fields are set by the activity component.
        setupType.declaredFields.filter { it.isAnnotationPresent(Inject::class.java) }
            .forEach { assertNotNull(it.name, it.apply { isAccessible = true }.get(setup)) }
        /**
         * The conversation screen must show the saved name, which ties the two screens together
         * through the FAKE_CONVERSATION preference.
         */
        val chat = AppFlow.next(setup)
        assertEquals(chatType, chat.javaClass)
        assertEquals("Rudolph", view<TextView>(chat, c.name).text.toString())

        view<TextView>(chat, c.input).text = "Ho ho?"
        /**
         * The typed text goes out by pressing the toggle and then the send-side control, each
         * after the debounce wait in press.
         */
        press(view(chat, c.toggle))
        press(view(chat, c.sendSide))
        /**
         * The first built-in sample is used: its question is found as a row of the samples list
         * and tapped, which should add both the question and its answer.
         */
        val sample = PrankContent.buildConversations(chat)[0]
        AppFlow.tap(AppFlow.row(view(chat, c.samples), sample.question))
        val shown = AppFlow.texts(AppFlow.layout(view(chat, c.list)))
        /**
         * Only the three expected strings are kept, so clock labels or other rows don't matter.
         * The list order checks that the typed text comes first, then the question, then its
         * answer.
         */
        assertEquals(listOf("Ho ho?", sample.question, sample.answer), shown.filter {
            it == "Ho ho?" || it == sample.question || it == sample.answer })
    }

    /** The camera icon opens the picker; the picked picture shows in the preview and goes with the next message. */
    @Test
    fun whatsAppCameraSendsThePickedPicture() {
        // A 600 by 300 PNG is written to the cache so that the picker result can point to a real,
        // decodable file.
        val picture = java.io.File(AppFlow.app.cacheDir, "sled.png")
        picture.outputStream().use { Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The conversation screen reads FAKE_CONVERSATION when it opens, so it is saved first.
        AppPreferences.putObject("FAKE_CONVERSATION", Conversation(name = "Rudolph"))
        val chat = AppFlow.open(NTDViewMyConversationWhatsAppActivity::class.java)
        view<TextView>(chat, "edtMessage").text = "Ho ho?"
        // ivSend and then btnReceive put the text in as the first message, before any picture
        // exists.
        press(view(chat, "ivSend"))
        press(view(chat, "btnReceive"))
        fun pick() {
            press(view(chat, "ivCamera"))
            val picker = shadowOf(chat).nextStartedActivity
            // Comparing pairs checks the open-document action and the image MIME type in one
            // assertion.
            assertEquals(Intent.ACTION_OPEN_DOCUMENT to "image/*", picker.action to picker.type)
            // The result carries the file URI as its data, the way a document picker returns its
            // choice.
            shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
            // The picture is decoded on a thread of its own and shown from the main looper.
            for (i in 0 until 40) if (view<View>(chat, "cvPicture").isShown) break else { Thread.sleep(50); AppFlow.idle() }
        }
        // pick waits at most 40 rounds of 50 ms, about two seconds of wall-clock time, for the
        // preview. If the preview never shows, the next assertion fails.
        pick()
        // The preview bitmap comes out at 480 by 240 for the 600 by 300 source, so it is scaled
        // down with its 2:1 shape kept.
        assertEquals(480 to 240, (view<ImageView>(chat, "ivPicture").drawable as BitmapDrawable).bitmap.let { it.width to it.height })

        press(view(chat, "ivSend"))
        // A picture with empty text is sent as an image-only message. Sending clears the preview,
        // so cvPicture is hidden afterwards.
        press(view(chat, "btnSend"))
        assertFalse(view<View>(chat, "cvPicture").isShown)
        // A picture plus the text "Sled!" makes the third message the text-and-image kind.
        pick()
        view<TextView>(chat, "edtMessage").text = "Sled!"
        press(view(chat, "ivSend"))
        press(view(chat, "btnReceive"))
        // A picture removed from the preview does not go with the next text.
        pick()
        // ivDelPicPre drops the preview picture before the text is typed and sent.
        press(view(chat, "ivDelPicPre"))
        view<TextView>(chat, "edtMessage").text = "No sled"
        press(view(chat, "ivSend"))
        press(view(chat, "btnSend"))
        // The sent list is read from the activity's private messages field; the cast only lets the
        // test read it as List<ChatMessage>.
        @Suppress("UNCHECKED_CAST")
        val sent = NTDViewMyConversationWhatsAppActivity::class.java.getDeclaredField("messages")
            .apply { isAccessible = true }.get(chat) as List<ChatMessage>
        // The four sends in order are: text, picture alone, text with picture, and text after the
        // preview was removed.
        assertEquals(listOf("TYPE_MESSAGE_TEXT", "TYPE_MESSAGE_IMAGE", "TYPE_MESSAGE_TEXT_IMAGE", "TYPE_MESSAGE_TEXT"), sent.map { it.type })
        // The image-only message keeps the picked file's URI as a string.
        assertEquals(Uri.fromFile(picture).toString(), sent[1].imageUri)
        // Each row shows its own text (the clock aside) and, for a picture message, its picture.
        val rows = AppFlow.layout(view(chat, "rvMessage")).let { list -> (0 until list.childCount).map(list::getChildAt) }
        // Each row is checked for its texts without a colon and for whether ivSent is shown with a
        // drawable. For example, row 1 (the picture alone) expects no text and true.
        assertEquals(listOf(listOf("Ho ho?") to false, emptyList<String>() to true, listOf("Sled!") to true,
            listOf("No sled") to false), rows.map { row ->
            AppFlow.texts(row).filter { ':' !in it } to row.findViewById<ImageView>(R.id.ivSent).let { it.isShown && it.drawable != null } })
    }

    @Test
    fun sendWithoutNameShowsItsMessageAndOpensNothing() {
        // Each set-up type is paired with the binding field that holds its name.
        for ((type, field) in listOf(NTDViewFakeMessengerActivity::class.java to "edtName",
                NTDViewFakeWhatsAppActivity::class.java to "edtName",
                NTDViewFakeSkypeActivity::class.java to "tvName",
                NTDViewFakeTiktokActivity::class.java to "edtName")) {
            // Resetting the toast shadow each round makes the latest toast belong to this screen
            // alone.
            ShadowToast.reset()
            val setup = AppFlow.open(type)
            view<TextView>(setup, field).text = ""
            press(view(setup, "tvSend"))
            // The simple class name is the assertion message, so a failure names the screen it
            // happened on.
            assertEquals(type.simpleName, setup.getString(R.string.please_enter_name), ShadowToast.getTextOfLatestToast())
            // A null next started activity means the failed send opened no screen.
            assertNull(type.simpleName, shadowOf(setup).nextStartedActivity)
        }
    }

    /** The saved name comes back on a set-up screen also when the chat was saved with the default picture. */
    @Test
    fun setUpScreensBringBackTheSavedName() {
        // Only the name is given, so the conversation keeps its default picture.
        AppPreferences.putObject("FAKE_CONVERSATION", Conversation(name = "Rudolph"))
        for ((type, field) in listOf(NTDViewFakeMessengerActivity::class.java to "edtName",
                NTDViewFakeWhatsAppActivity::class.java to "edtName",
                NTDViewFakeSkypeActivity::class.java to "tvName",
                NTDViewFakeTiktokActivity::class.java to "edtName")) {
            assertEquals(type.simpleName, "Rudolph", view<TextView>(AppFlow.open(type), field).text.toString())
        }
    }

    /** A voice length is a length, not a clock time: in a half-hour time zone 15 s still reads 00:15. */
    @Test
    fun voiceLengthReadsTheSameInAHalfHourTimeZone() {
        // The default time zone is JVM-wide, so it is kept here and restored in finally to stop
        // other tests from running in Kolkata time.
        val zone = TimeZone.getDefault()
        // Asia/Kolkata is UTC+5:30. If 15 000 ms were read as a local clock time, its minutes
        // would show 30, for example 30:15, instead of 00:15.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"))
        try {
            AppPreferences.putObject("FAKE_CONVERSATION", Conversation(name = "Rudolph"))
            val chat = AppFlow.open(NTDViewMyConversationWhatsAppActivity::class.java)
            // With nothing typed, pressing ivSend leaves a dialog as the latest one, and its shown
            // length is checked before sending.
            press(view(chat, "ivSend"))
            val dialog = ShadowDialog.getLatestDialog()
            assertEquals("00:15", dialog.findViewById<TextView>(R.id.tvTime).text.toString())
            AppFlow.tap(dialog.findViewById(R.id.btnSend))
            // The voice message becomes the first row, and its tvDuration must read the same
            // 00:15.
            val row = AppFlow.layout(view(chat, "rvMessage")).getChildAt(0)
            assertEquals("00:15", row.findViewById<TextView>(R.id.tvDuration).text.toString())
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun callIconQueuesACallAndStartsTheCallService() {
        // The Messenger screen names its call icon topVideoIcon, while the WhatsApp and Skype
        // screens use ivCall.
        for ((type, icon) in listOf(NTDViewMyConversationActivity::class.java to "topVideoIcon",
                NTDViewMyConversationWhatsAppActivity::class.java to "ivCall",
                NTDViewMyConversationSkypeActivity::class.java to "ivCall")) {
            // CALLING_CALLING is cleared each round so the previous round's call does not carry
            // over; commit writes it at once.
            AppFlow.prefs("app_settings").edit().putBoolean("CALLING_CALLING", false).commit()
            AppPreferences.putObject("FAKE_CONVERSATION", Conversation(name = "Rudolph"))
            // The list is counted before the screen opens, so the growth of exactly one covers
            // opening and tapping together.
            val before = AppPreferences.getList<video.FakeVideoItem>("LIST_FAKE_VIDEO").size
            val chat = AppFlow.open(type)
            press(view(chat, icon))
            assertEquals(type.simpleName, before + 1, AppPreferences.getList<video.FakeVideoItem>("LIST_FAKE_VIDEO").size)
            assertTrue(AppFlow.prefs("app_settings").getBoolean("CALLING_CALLING", false))
            // nextStartedService takes the next recorded service start, which must be the delayed
            // call service.
            assertEquals(NTDServiceFakeVideoAfter30sService::class.java.name,
                shadowOf(AppFlow.app).nextStartedService.component!!.className)
        }
    }

    /** The app's clicks are debounced by 500 ms from boot (SystemClock), so time moves on first. */
    private fun press(view: View) {
        // 600 ms clears the 500 ms window with 100 ms to spare.
        AppFlow.idle(600)
        AppFlow.tap(view)
    }

    /** A view of the screen's view binding, by its field name. */
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> view(activity: Activity, field: String): T {
        // The binding may sit in a superclass, so each class up the chain is searched.
        var type: Class<*>? = activity.javaClass
        while (type != null) {
            // A field named binding is read directly once it is made accessible. Generated view
            // binding classes expose each view as a public field, so getField finds it by name.
            type.declaredFields.firstOrNull { it.name == "binding" }?.let { f ->
                f.isAccessible = true
                return f.get(activity).let { b -> b.javaClass.getField(field).get(b) } as T
            }
            // Failing a field, a no-argument getBinding method, as a Kotlin property getter would
            // give, supplies the binding.
            type.declaredMethods.firstOrNull { it.name == "getBinding" && it.parameterCount == 0 }?.let { m ->
                return m.invoke(activity).let { b -> b.javaClass.getField(field).get(b) } as T
            }
            type = type.superclass
        }
        // Running out of superclasses without finding either throws IllegalStateException naming
        // the activity class.
        error("no binding in ${activity.javaClass}")
    }

}
