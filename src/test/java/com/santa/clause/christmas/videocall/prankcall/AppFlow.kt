package com.santa.clause.christmas.videocall.prankcall

import android.app.Activity
import android.app.Service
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

    /**
     * Moves the clock a frame at a time: a layout pass asked for holds the looper's plain messages
     * behind its barrier, and one long idleFor would run a repeating timer only once at its end.
     */
    fun idle(millis: Long = 0) {
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        for (step in 0 until millis step 100) looper.idleFor(Duration.ofMillis(minOf(100, millis - step)))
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
     * The debounced buttons ignore taps within 1 s of the clock's start; after the tap one frame runs, as
     * the paused Choreographer holds posted work behind the layout it asks for.
     */
    fun tapLater(view: View) {
        idle(1100)
        tap(view)
        idle(100)
    }

    /** The service ticks every second (wall clock) on its own timer thread; stopping the service ends it. */
    fun <T : Service> startService(type: Class<T>, intent: Intent?) =
        Robolectric.buildService(type, intent).create().startCommand(0, 1)

    fun awaitCallScreen(type: Class<*>): Intent {
        repeat(40) {
            generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == type.name }?.let { return it }
            Thread.sleep(100)
        }
        throw AssertionError("the service opened no call screen")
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
