package app.model

/** One app language: flag icon, display name and locale code (e.g. "pt-rBR"). */
data class Language(val iconRes: Int, val name: String, val code: String)
