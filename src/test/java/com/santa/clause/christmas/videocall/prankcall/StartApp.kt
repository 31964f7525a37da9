/*
 * Launches the app the way a launcher would, under Robolectric with native graphics. The
 * manifest's launch intent picks the activity, and the main looper then runs for five simulated
 * seconds. If that activity is finishing and has started another, the started one is built and
 * shown instead. The test prints the application class, the showing activity and every visible
 * non-blank text, then renders the window at 1080x1920 into target/screens/start.png.
 */
package com.santa.clause.christmas.videocall.prankcall

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/** The README's start command: runs the manifest's launcher activity with the real application class. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        // getLaunchIntentForPackage resolves the activity the manifest marks as launcher; !! fails
        // the test if there is none.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<android.app.Activity>
        val controller = Robolectric.buildActivity(type, Intent(launch)).setup().visible()
        // 20 steps of 250 ms add up to five seconds, each step running the tasks whose time has
        // come.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)) }
        val next = shadowOf(context).nextStartedActivity
        // Only a finishing launcher with a started successor counts as a hand-off; a launcher that
        // started something but stays open is the one shown.
        val shown = if (next != null && controller.get().isFinishing)
            Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<android.app.Activity>, next).setup().visible().get()
        else controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        println("Application: ${context.javaClass.name}")
        println("Activity showing: ${shown.javaClass.name}")
        val root = shown.window.decorView
        texts(root).forEach { println("  text: $it") }
        // Measured and laid out at exactly 1080x1920 so draw has bounds that match the bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        // The white fill comes first so areas the views leave transparent are white in the PNG.
        Canvas(bitmap).apply { drawColor(Color.WHITE); root.draw(this) }
        val out = File("target/screens/start.png").apply { parentFile!!.mkdirs() }
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${out.absolutePath}")
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        // Texts that are empty or only whitespace are dropped from the printout.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
