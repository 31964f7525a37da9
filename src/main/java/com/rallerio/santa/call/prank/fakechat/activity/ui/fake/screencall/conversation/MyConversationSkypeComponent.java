/*
 * Injection contract that MyConversationSkypeActivityBase casts its component to before injecting.
 */
package com.rallerio.santa.call.prank.fakechat.activity.ui.fake.screencall.conversation;

public interface MyConversationSkypeComponent {
    void inject(NTDViewMyConversationSkypeActivity activity);
}
