/*
 * A single-method callback that receives the position of a tapped theme.
 */
package app.ads

fun interface OnThemeClickListener {
    fun onThemeClick(position: Int)
}
