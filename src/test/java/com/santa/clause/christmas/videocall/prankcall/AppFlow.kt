package com.santa.clause.christmas.videocall.prankcall

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

/** Drives the app the way a user does: opens a screen, taps, and follows the screen it starts. */
object AppFlow {
    val app get() = RuntimeEnvironment.getApplication()

    fun idle(millis: Long = 0) {
        val looper = shadowOf(Looper.getMainLooper())
        if (millis == 0L) looper.idle() else looper.idleFor(Duration.ofMillis(millis))
    }

    fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T {
        val activity = Robolectric.buildActivity(type, intent).setup().visible().get()
        idle()
        return activity
    }

    /** The screen [from] started last, opened with the intent it was given. */
    fun next(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity
        assertNotNull("${from.javaClass.simpleName} started no screen", intent)
        @Suppress("UNCHECKED_CAST")
        return open(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }

    fun tap(view: View) {
        view.performClick()
        idle()
    }

    /**
     * Robolectric's MediaPlayer.create gives null for media it was not told about (home music,
     * ringtones), and its unpaused Choreographer runs the home snowfall's endless frames inside every
     * idle(); LocalBroadcastManager's singleton outlives the test's application and main looper.
     */
    fun mediaAndFrames() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3_600_000, 0) }
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(100))
        androidx.localbroadcastmanager.content.LocalBroadcastManager::class.java.getDeclaredField("mInstance")
            .apply { isAccessible = true }.set(null, null)
    }

    fun prefs(name: String) = app.getSharedPreferences(name, 0)

    /** Lays a list out at phone size, so its rows exist under the tests' paused frames. */
    fun layout(list: RecyclerView): RecyclerView {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 6000)
        return list
    }

    fun row(list: RecyclerView, label: String): View =
        layout(list).let { (0 until it.childCount).map(it::getChildAt).first { row -> label in texts(row) } }

    /** The texts a user sees in [view]. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
