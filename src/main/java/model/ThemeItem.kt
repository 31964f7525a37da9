package model

/** One call-screen theme: display name (stored as THEME), preview icon, selection state. */
data class ThemeItem(val name: String, val iconRes: Int, var selected: Boolean)
