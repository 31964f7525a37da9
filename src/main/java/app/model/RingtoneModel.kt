package app.model

/** One ringtone choice: [id] 1..5 plays raw "ringtone<id>"; [name] is the label. */
data class RingtoneModel(val id: Int, val name: String, var selected: Boolean = false)
