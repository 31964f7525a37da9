package app.callback

/** Lets the host activity hide a page's native ad (behind dialogs) and reload it. */
interface AdVisibilityListener {
    fun loadAds()
    fun setAdVisible(visible: Boolean)
}
