package app.model

/** One "call me after" choice: delay in [seconds] (0 = now). */
data class CallMeAfterModel(val seconds: Int, var selected: Boolean = false)
