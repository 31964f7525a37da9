package prefs

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import db.Conversation

/**
 * Store for the prank data (file B): the fake chat contact, the scheduled call lists and the
 * dialog choices, objects kept as Gson JSON. Separate from the AppUtils settings file because
 * both use the key RINGTONE (an Int here, the raw ringtone name there).
 * Reads return null / an empty list when the key is missing or its JSON does not parse.
 * [init] must run first (Application.onCreate).
 */
@SuppressLint("StaticFieldLeak")
object AppPreferences {

    private const val PREFS_FILE = "app_data"

    @PublishedApi
    internal val gson = Gson()

    private var appContext: Context? = null

    @PublishedApi
    internal val prefs: SharedPreferences
        get() = appContext?.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)
            ?: throw IllegalStateException("AppPreferences.init(context) was not called")


    fun init(context: Context) {
        appContext = context.applicationContext
    }

    // ---- JSON plumbing ----

    @PublishedApi
    internal fun <T> fromJson(key: String, type: java.lang.reflect.Type): T? {
        val json = prefs.getString(key, null) ?: return null
        return try {
            gson.fromJson<T>(json, type)
        } catch (e: Exception) {
            null
        }
    }

    @PublishedApi
    internal fun writeJson(key: String, value: Any?) {
        prefs.edit().putString(key, gson.toJson(value)).apply()
    }

    // ---- Int / String / Boolean ----

    fun getInt(key: String, default: Int): Int = prefs.getInt(key, default)

    fun putInt(value: Int, key: String) {
        prefs.edit().putInt(key, value).apply()
    }

    fun getString(key: String): String? = prefs.getString(key, null)

    fun getString(context: Context, key: String, default: String): String? =
        prefs.getString(key, default)

    fun put(context: Context, key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    // ---- single objects ----

    inline fun <reified T> getObject(key: String): T? = fromJson(key, T::class.java)

    fun putObject(key: String, value: Any) = writeJson(key, value)

    fun getConversation(key: String): Conversation? = getObject(key)

    // ---- lists (read, append, write back) ----

    inline fun <reified T> getList(key: String): MutableList<T> =
        fromJson<MutableList<T>>(key, TypeToken.getParameterized(ArrayList::class.java, T::class.java).type)
            ?: mutableListOf()

    fun putList(key: String, list: List<*>) = writeJson(key, list)}
