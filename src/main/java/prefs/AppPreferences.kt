package prefs

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import db.Conversation
import model.FakeVoiceCall
import video.FakeVideoItem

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

    val instance: AppPreferences get() = this
    val preferences: AppPreferences get() = this
    val accessor: AppPreferences get() = this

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

    fun put(value: Int, key: String) = putInt(value, key)

    fun getString(key: String): String? = prefs.getString(key, null)

    fun getString(context: Context, key: String, default: String): String? =
        prefs.getString(key, default)

    fun get(context: Context, key: String, default: String): String? = getString(context, key, default)

    fun getValue(context: Context, key: String, default: String): String? =
        getString(context, key, default)

    fun put(context: Context, key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    // ---- single objects ----

    inline fun <reified T> getObject(key: String): T? = fromJson(key, T::class.java)

    inline fun <reified T> get(key: String): T? = getObject(key)

    inline fun <reified T> getData(key: String): T? = getObject(key)

    inline fun <reified T> getModel(key: String): T? = getObject(key)

    fun putObject(key: String, value: Any) = writeJson(key, value)

    fun put(key: String, value: Any) = writeJson(key, value)

    fun saveObject(key: String, value: Any) = writeJson(key, value)

    fun getConversation(key: String): Conversation? = getObject(key)

    fun readConversation(key: String): Conversation? = getObject(key)

    fun loadConversation(key: String): Conversation? = getObject(key)

    fun putConversation(key: String, conversation: Conversation) = writeJson(key, conversation)

    fun getFakeVideo(context: Context, key: String): FakeVideoItem? = getObject(key)

    fun putFakeVideo(context: Context, key: String, item: FakeVideoItem) = writeJson(key, item)

    fun getVoiceCall(key: String): FakeVoiceCall? = getObject(key)

    fun putFakeVoice(key: String, item: FakeVoiceCall) = writeJson(key, item)

    // ---- lists (read, append, write back) ----

    inline fun <reified T> getList(key: String): MutableList<T> =
        fromJson<MutableList<T>>(key, TypeToken.getParameterized(ArrayList::class.java, T::class.java).type)
            ?: mutableListOf()

    inline fun <reified T> readList(key: String): MutableList<T> = getList(key)

    fun putList(key: String, list: List<*>) = writeJson(key, list)

    fun writeList(key: String, list: List<*>) = writeJson(key, list)

    fun saveList(key: String, list: List<*>) = writeJson(key, list)

    fun getFakeVideoList(key: String): MutableList<FakeVideoItem> = getList(key)

    fun getVideoList(key: String): MutableList<FakeVideoItem> = getList(key)

    fun loadFakeVideos(key: String): MutableList<FakeVideoItem> = getList(key)

    fun getListFakeVideo(key: String): MutableList<FakeVideoItem> = getList(key)

    fun saveFakeVideoList(key: String, list: List<FakeVideoItem>) = writeJson(key, list)

    fun putFakeVideoList(key: String, list: List<FakeVideoItem>) = writeJson(key, list)

    fun saveVideoList(key: String, list: List<FakeVideoItem>) = writeJson(key, list)

    fun saveFakeVideos(key: String, list: List<FakeVideoItem>) = writeJson(key, list)

    fun setListFakeVideo(key: String, list: List<FakeVideoItem>) = writeJson(key, list)

    fun getVoiceList(key: String): MutableList<FakeVoiceCall> = getList(key)

    fun saveVoiceList(key: String, list: List<FakeVoiceCall>) = writeJson(key, list)
}
