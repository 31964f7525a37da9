/*
 * Injection contract that MyConversationAutoActivityBase casts its component to before injecting.
 */
package com.rallerio.santa.call.prank.fakechat.activity.ui.fake.screencall.conversation;

public interface MyConversationAutoComponent {
    void inject(NTDViewMyConversationAutoActivity activity);
}
