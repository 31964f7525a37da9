/*
 * Stores the given ChatBubbleAdapter in the activity's conversationAdapter, replacing any earlier
 * value; a null adapter is stored as is.
 */
package com.rallerio.santa.call.prank.fakechat.activity.ui.fake.screencall.conversation;

import app.adapter.ChatBubbleAdapter;

public final class MyConversationAutoFieldInjector {
    public static void injectHolder(NTDViewMyConversationAutoActivity activity, ChatBubbleAdapter adapter) {
        activity.conversationAdapter = adapter;
    }

}
