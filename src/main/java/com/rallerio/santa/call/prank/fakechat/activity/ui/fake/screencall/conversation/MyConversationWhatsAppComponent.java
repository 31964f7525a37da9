/*
 * Injection contract that MyConversationWhatsAppActivityBase casts its component to before
 * injecting.
 */
package com.rallerio.santa.call.prank.fakechat.activity.ui.fake.screencall.conversation;

public interface MyConversationWhatsAppComponent {
    void inject(NTDViewMyConversationWhatsAppActivity activity);
}
