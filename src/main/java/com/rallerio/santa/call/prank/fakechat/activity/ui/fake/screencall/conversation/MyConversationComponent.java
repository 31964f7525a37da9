/*
 * Injection contract that MyConversationActivityBase casts its component to before injecting.
 */
package com.rallerio.santa.call.prank.fakechat.activity.ui.fake.screencall.conversation;

public interface MyConversationComponent {
    void inject(NTDViewMyConversationActivity activity);
}
