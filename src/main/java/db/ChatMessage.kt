package db

/**
 * One chat bubble (kept in memory only).
 * [direction]: 0 = sent, 1 = received. [type]: "TYPE_MESSAGE_TEXT", "TYPE_MESSAGE_IMAGE",
 * "TYPE_MESSAGE_TEXT_IMAGE", "TYPE_MESSAGE_VOICE" or "". [imageUri]: the message picture,
 * [avatar]: the sender picture (empty = default Santa). [duration]: voice-note seconds, -1 = none.
 * [isLast]: true for the newest message of the list (new messages start true; the previous one is set false) (tail bubble / small avatar / time shown).
 */
data class ChatMessage(
    var direction: Int = 0,
    var type: String = "",
    var text: String = "",
    var imageUri: String = "",
    var avatar: String = "",
    var duration: Int = -1,
    var isLast: Boolean = true,
    var conversationId: Int = 0
)
