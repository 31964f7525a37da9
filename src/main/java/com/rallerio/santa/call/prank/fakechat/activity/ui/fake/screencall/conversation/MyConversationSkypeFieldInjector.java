/*
 * Stores the given ChatAdapter2 in the activity's conversationAdapter, replacing any earlier
 * value; null is stored as is.
 */
package com.rallerio.santa.call.prank.fakechat.activity.ui.fake.screencall.conversation;

import app.adapter.ChatAdapter2;

public final class MyConversationSkypeFieldInjector {
    public static void injectHolder(NTDViewMyConversationSkypeActivity activity, ChatAdapter2 adapter) {
        activity.conversationAdapter = adapter;
    }

}
