package model

/**
 * A Santa contact used for the random calls and chat answers.
 * [avatar] and [video] are URIs (android.resource://… for the bundled clips); [duration] is "mm:ss".
 */
data class FamousPerson(
    var name: String = "",
    var avatar: String = "",
    var video: String = "",
    var duration: String = ""
)
