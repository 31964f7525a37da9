package db

/**
 * The fake chat contact set up on a chat set-up screen, stored as Gson JSON in FAKE_CONVERSATION.
 * [avatar]: picture URI. [type]: 0 = friend, 1 = famous (verified badge). [gender]: 0 male,
 * 1 female (own profile). [phone]: number shown by the Android Messages style.
 */
data class Conversation(
    var id: Int = 0,
    var name: String = "",
    var avatar: String = "",
    var type: Int = 0,
    var username: String = "",
    var phone: String = "",
    var gender: Int = 0,
    var lastMessage: String = ""
)
