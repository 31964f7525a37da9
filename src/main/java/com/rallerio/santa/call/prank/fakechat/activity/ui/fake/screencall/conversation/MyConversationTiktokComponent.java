/*
 * Injection contract that MyConversationTiktokActivityBase casts its component to before
 * injecting.
 */
package com.rallerio.santa.call.prank.fakechat.activity.ui.fake.screencall.conversation;

public interface MyConversationTiktokComponent {
    void inject(NTDViewMyConversationTiktokActivity activity);
}
