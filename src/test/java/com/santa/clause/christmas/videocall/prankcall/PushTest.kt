/*
 * Finds the app's messaging service through the manifest and feeds it pushes and a new token
 * through handleIntent, as the messaging library's worker would. It then compares the lines logged
 * under the SERVICE tag, in order. Each test builds its own service instance.
 */
package com.santa.clause.christmas.videocall.prankcall

import android.content.Intent
import android.os.Bundle
import com.google.firebase.messaging.FirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** The messaging service receives pushes and tokens the way firebase-messaging hands them over. */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    /** The service the manifest registers for MESSAGING_EVENT, created as the system does. */
    private fun service(): FirebaseMessagingService {
        val event = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(AppFlow.app.packageName)
        // single fails unless exactly one service in this package answers MESSAGING_EVENT.
        val info = AppFlow.app.packageManager.queryIntentServices(event, 0).single().serviceInfo
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(info.name) as Class<FirebaseMessagingService>
        // create runs onCreate before any intent is handled, as the system does.
        return Robolectric.buildService(type).create().get()
    }

    // firebase-messaging's worker thread calls handleIntent; it builds the RemoteMessage from the intent's Bundle.
    private fun push(service: FirebaseMessagingService, extras: Bundle) =
        service.handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(extras))

    /**
     * Keeps only the message text of each SERVICE log entry, in the order it was logged.
     */
    private fun logged() = ShadowLog.getLogsForTag("SERVICE").map { it.msg }

    @Test
    fun aDataMessageAndANewTokenAreLogged() {
        val service = service()
        push(service, Bundle().apply {
            putString("from", "1234567890"); putString("google.message_id", "m1"); putString("gift", "sled")
        })
        // A NEW_TOKEN intent carries the token in its token extra and is expected to log the
        // refreshed-token line.
        service.handleIntent(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "tok-42"))
        // The payload line holds only gift=sled: from and google.message_id are not part of the
        // data map.
        assertEquals(listOf("From: 1234567890", "Message data payload: {gift=sled}", "Refreshed token: tok-42"), logged())
    }

    @Test
    fun aNotificationShownInTheForegroundLogsItsBodyAndNoEmptyPayload() {
        push(service(), Bundle().apply {
            // With gcm.n.e set and only notification keys besides from, the data payload is empty,
            // and the expected list holds no payload line for it.
            putString("from", "/topics/news"); putString("gcm.n.e", "1"); putString("gcm.n.body", "Ho ho ho")
        })
        assertEquals(listOf("From: /topics/news", "Message Notification Body: Ho ho ho"), logged())
    }
}
