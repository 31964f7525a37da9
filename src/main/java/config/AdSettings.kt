package config

import app.content.RemoteFlags

/** Remote switches of the language screen's ads (read from RemoteFlags). */
object AdSettings {

    /** Back interstitial (is_load_inter_back). */
    fun isExitEnabled(): Boolean = RemoteFlags.getLoadInterBack()

    /** Native ad once a language is picked (is_load_native_language_select). */
    fun isLanguageNativeEnabled(): Boolean = RemoteFlags.getLoadNativeLanguageSelect()

    /** Native ad when the screen is opened from Settings (is_load_native_setting). */
    fun isNativeEnabled(): Boolean = RemoteFlags.getLoadNativeSetting()

    /** Native ad below the button (is_load_native_language). */
    fun isBelowButtonEnabled(): Boolean = RemoteFlags.getLoadNativeLanguage()
}
