package model

/**
 * A scheduled fake voice call, stored as Gson JSON in LIST_FAKE_VOICE / FAKE_VOICE.
 * [callType]: 0 = incoming (rings first), 1 = outgoing (opens in-call). [callTime]: due time,
 * epoch ms. [imageUri]: avatar URI, empty when none was picked.
 */
data class FakeVoiceCall(
    var callType: Int = 0,
    var callTime: Long = 0L,
    var name: String = "",
    var imageUri: String = ""
)
