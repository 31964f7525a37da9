/*
 * Builds a Context whose resources use the language saved in preferences. The saved value is a
 * language label, which is compared with the context's string resources and mapped to a language
 * code. applyLocale turns that code into a Locale, makes it the process default and returns a new
 * configuration context. Callers must use the returned context, because the one passed in is left
 * unchanged.
 */
package app.ads

import android.content.Context
import android.content.res.Configuration
import com.santa.clause.christmas.videocall.prankcall.R
import java.util.Locale
import app.util.AppUtils

object LocaleWrapper {

    fun wrapContext(c: Context): Context {
        val language = resolveLanguageCode(c)
        return applyLocale(c, language)
    }

    private fun resolveLanguageCode(context: Context): String {
        // The default is the English label, so a missing preference falls through to the else
        // branch and becomes "en".
        val savedLanguage = AppUtils.getStringPref(context, "preference_selected_language", context.getString(R.string.english)).toString()
        if (savedLanguage.isEmpty()) return "en"

        // Matching is by exact text from the context's current resources, so any label that
        // differs from every listed string becomes "en".
        return when (savedLanguage) {
            context.getString(R.string.arabic) -> "ar"
            context.getString(R.string.bengali) -> "bn"
            context.getString(R.string.french) -> "fr"
            context.getString(R.string.german) -> "de"
            context.getString(R.string.hindi) -> "hi"
            context.getString(R.string.indonesian) -> "in"
            context.getString(R.string.italian) -> "it"
            context.getString(R.string.korean) -> "ko"
            context.getString(R.string.portuguese) -> "pt"
            context.getString(R.string.russian) -> "ru"
            context.getString(R.string.spanish) -> "es"
            context.getString(R.string.turkish) -> "tr"
            // This uses resource-qualifier form, so applyLocale must split it into language "pt"
            // and region "BR"; Locale("pt-rBR") would not do that.
            context.getString(R.string.brazil) -> "pt-rBR"
            context.getString(R.string.japanese) -> "ja"
            context.getString(R.string.chinese) -> "zh"
            else -> "en"
        }
    }

    private fun applyLocale(context: Context, language: String): Context {
        val locale = when (language) {
            "zh-rTW" -> Locale("zh", "TW")
            "pt-rBR" -> Locale("pt", "BR")
            else -> Locale(language)
        }

        // This changes the default for the whole process, which also affects formatting that
        // relies on Locale.getDefault().
        Locale.setDefault(locale)

        // The configuration is copied first so that the source context's resources keep their own
        // locale.
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        return context.createConfigurationContext(config)
    }
}
