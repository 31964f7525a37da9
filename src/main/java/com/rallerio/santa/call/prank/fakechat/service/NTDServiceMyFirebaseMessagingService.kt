/*
 * Receives Firebase Cloud Messaging callbacks and only writes them to the log under the "SERVICE"
 * tag: the sender, any data payload, the notification body when present, and every refreshed
 * registration token.
 */
package com.rallerio.santa.call.prank.fakechat.service

import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class NTDServiceMyFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d("SERVICE", "From: " + remoteMessage.getFrom())
        if (remoteMessage.data.isNotEmpty()) {
            Log.d("SERVICE", "Message data payload: " + remoteMessage.data)
        }
        // Data-only messages have a null notification, so the body is read only after this check.
        if (remoteMessage.notification != null) {
            Log.d("SERVICE", "Message Notification Body: " + remoteMessage.notification!!.body)
        }

        // The uninstall-tracking key is only checked; the result is not used
        remoteMessage.data.containsKey("af-uinstall-tracking")
    }

    override fun onNewToken(token: String) {
        Log.d("SERVICE", "Refreshed token: $token")
    }

    companion object {
    }
}
