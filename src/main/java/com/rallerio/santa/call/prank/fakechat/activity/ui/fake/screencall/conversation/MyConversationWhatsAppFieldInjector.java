/*
 * Stores the given ChatAdapter3 in the activity's conversationAdapter, replacing any earlier
 * value; a null adapter is stored as is.
 */
package com.rallerio.santa.call.prank.fakechat.activity.ui.fake.screencall.conversation;

import app.adapter.ChatAdapter3;

public final class MyConversationWhatsAppFieldInjector {
    public static void injectHolder(NTDViewMyConversationWhatsAppActivity activity, ChatAdapter3 adapter) {
        activity.conversationAdapter = adapter;
    }

}
