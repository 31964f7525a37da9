/*
 * Stores the given ChatAdapter in the activity's conversationAdapter, replacing any earlier value;
 * null is stored as is.
 */
package com.rallerio.santa.call.prank.fakechat.activity.ui.fake.screencall.conversation;

import app.adapter.ChatAdapter;

public final class MyConversationFieldInjector {
    public static void injectHolder(NTDViewMyConversationActivity activity, ChatAdapter adapter) {
        activity.conversationAdapter = adapter;
    }

}
