/*
 * Injection contract that MyConversationIphoneMessageActivityBase casts its component to before
 * injecting.
 */
package com.rallerio.santa.call.prank.fakechat.activity.ui.fake.screencall.conversation;

public interface MyConversationIphoneMessageComponent {
    void inject(NTDViewMyConversationIphoneMessageActivity activity);
}
