package video

/**
 * A scheduled fake video call, stored as Gson JSON in LIST_FAKE_VIDEO / FAKE_VIDEO.
 * [type]: 0 = incoming (rings first), 1 = outgoing (opens in-call). [time]: due time, epoch ms.
 * [avatar] and [video] are URIs. Equality is by value: the services remove a due item from a
 * freshly read list.
 */
data class FakeVideoItem(
    var type: Int = 0,
    var time: Long = 0L,
    var name: String = "",
    var avatar: String = "",
    var video: String = ""
)
