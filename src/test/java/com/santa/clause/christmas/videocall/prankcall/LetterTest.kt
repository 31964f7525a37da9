/*
 * Robolectric tests of the letter flow. A card on the letters screen opens the editor, the review
 * tap finishes the editor and opens the preview, and the send tap opens the success screen.
 * preview() chains those steps and returns the preview activity. tapLater idles a full second
 * before every tap, so no tap falls inside the debounce window. The last test writes
 * COUNT_SEND_LETTER and RATED into "app_settings" to check when finishing asks for a rating and
 * how the count changes.
 */
package com.santa.clause.christmas.videocall.prankcall

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.calmezo.fake.call.prank.fakechat.ui.letter.NTDLetterSuccessfullyActivity
import com.calmezo.fake.call.prank.fakechat.ui.letter.NTDViewMoreFakeSendLetterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ui.dialog.RateDialog

/** A letter to Santa is written, previewed and sent. */
@RunWith(RobolectricTestRunner::class)
class LetterTest {

    /**
     * The !! fails at once if the id is missing from the activity's layout.
     */
    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id)!!.text.toString()

    // Taps are debounced by 1 s from the last accepted one, and the clock starts near 0 here.
    private fun tapLater(a: Activity, id: Int) { AppFlow.idle(1000); AppFlow.tap(a.findViewById<View>(id)!!) }

    /** From the "more letters" screen: card [card] -> editor -> preview, with [name] and [message] typed. */
    private fun preview(card: Int, name: String, message: String): Activity {
        val cards = AppFlow.open(NTDViewMoreFakeSendLetterActivity::class.java)
        tapLater(cards, card)
        val edit = AppFlow.next(cards)
        edit.findViewById<EditText>(R.id.edtUsername)!!.setText(name)
        edit.findViewById<EditText>(R.id.edtYourMessage)!!.setText(message)
        tapLater(edit, R.id.tvReview)
        assertTrue(edit.isFinishing)
        return AppFlow.next(edit)
    }

    @Test
    fun bothTemplatesAreWrittenPreviewedAndSent() {
        // Card cvSend1 leads to template 1 and cvSend2 to template 2; each preview shows its own
        // layout and hides the other one.
        for ((card, template) in listOf(R.id.cvSend1 to 1, R.id.cvSend2 to 2)) {
            val letter = preview(card, "Tommy Smithers-Jones", "A red sled, please.")
            val (shown, hidden) = if (template == 1) R.id.layoutTemplate1 to R.id.layoutTemplate2 else R.id.layoutTemplate2 to R.id.layoutTemplate1
            assertEquals(View.VISIBLE, letter.findViewById<View>(shown)!!.visibility)
            assertEquals(View.GONE, letter.findViewById<View>(hidden)!!.visibility)
            // Offline (the test device has no network) the banner is gone and the letter fills the screen.
            assertEquals(View.GONE, letter.findViewById<View>(R.id.rl_banner)!!.visibility)
            assertTrue(letter.findViewById<View>(shown)!!.height > 0)
            // The 20-character typed name "Tommy Smithers-Jones" comes back in the preview as
            // "Tommy Smithers".
            assertEquals("Tommy Smithers", text(letter, if (template == 1) R.id.tvName else R.id.tvName2))
            assertEquals("A red sled, please.", text(letter, if (template == 1) R.id.tvContent else R.id.tvContent2))
            tapLater(letter, if (template == 1) R.id.tvSend else R.id.tvSend2)
            val sent = AppFlow.next(letter)
            assertTrue(sent is NTDLetterSuccessfullyActivity && letter.isFinishing)
            assertEquals("Santa has received your letter", text(sent, R.id.tvContent))
        }
    }

    @Test
    fun anEmptyLetterPreviewsWithItsPlaceholderText() {
        // With both fields empty, the preview falls back to "Unknown" and a lorem-ipsum body.
        val letter = preview(R.id.cvSend1, "", "")
        assertEquals("Unknown", text(letter, R.id.tvName))
        assertTrue(text(letter, R.id.tvContent).startsWith("Lorem ipsum dolor sit amet"))
    }

    @Test
    fun finishAsksForARatingOnTheFirstThirdAndFifthLetterOnlyUntilRated() {
        val prefs = AppFlow.prefs("app_settings")
        // Clears the preferences, then sets RATED and, if given, the count, and clears dialogs so
        // an earlier round's dialog cannot be seen. It then taps finish on a fresh success screen
        // and returns whether a RateDialog appeared, together with that screen.
        fun finish(count: Int?, rated: Boolean): Pair<Boolean, Activity> {
            prefs.edit().clear().putBoolean("RATED", rated).apply { if (count != null) putInt("COUNT_SEND_LETTER", count) }.commit()
            ShadowDialog.reset()
            val sent = AppFlow.open(NTDLetterSuccessfullyActivity::class.java)
            tapLater(sent, R.id.tvFinish)
            return (ShadowDialog.getLatestDialog() is RateDialog) to sent
        }
        // No stored count (read as 1), 3 and 5 ask for a rating. The screen stays open, and the
        // stored count is unchanged, or still absent in the null case.
        for (count in listOf(null, 3, 5)) {
            val (asked, sent) = finish(count, rated = false)
            assertTrue("count $count asks", asked && !sent.isFinishing)
            assertEquals(count ?: 1, prefs.getInt("COUNT_SEND_LETTER", 1))
        }
        // Counts 2 and 6 go back without asking and store the count plus one, e.g. 6 becomes 7.
        for (count in listOf(2, 6)) {
            val (asked, sent) = finish(count, rated = false)
            assertTrue("count $count goes back", !asked && sent.isFinishing)
            assertEquals(count + 1, prefs.getInt("COUNT_SEND_LETTER", 0))
        }
        // Once rated, finishing goes back and no longer counts: 1 stays 1.
        val (asked, sent) = finish(1, rated = true)
        assertTrue(!asked && sent.isFinishing)
        assertEquals(1, prefs.getInt("COUNT_SEND_LETTER", 0))
        // "Remind later" in the dialog counts on and goes back.
        val (_, asking) = finish(3, rated = false)
        AppFlow.tap((ShadowDialog.getLatestDialog() as RateDialog).findViewById<View>(R.id.btnLater)!!)
        // "Later" at count 3 stores 4, the same step as a finish that does not ask.
        assertEquals(4, prefs.getInt("COUNT_SEND_LETTER", 0))
        assertTrue(asking.isFinishing)
    }
}
