/*
 * Stores the given ChatMessageAdapter2 in the activity's conversationAdapter, replacing any
 * earlier value; a null adapter is stored as is.
 */
package com.rallerio.santa.call.prank.fakechat.activity.ui.fake.screencall.conversation;

import app.adapter.ChatMessageAdapter2;

public final class MyConversationTiktokFieldInjector {
    public static void injectHolder(NTDViewMyConversationTiktokActivity activity, ChatMessageAdapter2 adapter) {
        activity.conversationAdapter = adapter;
    }

}
