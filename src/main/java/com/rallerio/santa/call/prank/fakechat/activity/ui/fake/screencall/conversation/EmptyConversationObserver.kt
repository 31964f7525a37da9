/*
 * Empty ChatCallback implementation, passed where no chat events need handling.
 */
package com.rallerio.santa.call.prank.fakechat.activity.ui.fake.screencall.conversation

import app.callback.ChatCallback

class EmptyConversationObserver : ChatCallback {
}
