package com.calmezo.fake.call.prank.fakechat.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import kotlin.math.sin
import kotlin.random.Random

/**
 * Transparent overlay that draws snowflakes falling over the home screen. addSnowFlakes sets how
 * many fall and how fast; the fall runs between startSnowing and stopSnowing.
 */
class SnowFlakesLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** Position as a fraction of the view, so flakes can be added before the view is laid out. */
    private class Flake(var x: Float, var y: Float, val sizePx: Float, val fallPerSecond: Float, val phase: Float)

    private val flakes = ArrayList<Flake>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private var flakeDrawable: Drawable? = null
    private var snowing = false
    private var lastFrameTime = 0L

    /** Image each flake is drawn with; 0 draws white dots. Read at draw time, so it may come last. */
    var imageResourceID: Int = 0
        set(value) {
            field = value
            flakeDrawable = if (value != 0) ContextCompat.getDrawable(context, value) else null
            invalidate()
        }

    private val frame = object : Runnable {
        override fun run() {
            if (!snowing) return
            val now = SystemClock.uptimeMillis()
            val seconds = (now - lastFrameTime).coerceAtMost(100L) / 1000f
            lastFrameTime = now
            for (flake in flakes) {
                flake.y += flake.fallPerSecond * seconds
                if (flake.y > 1f) {
                    // Back to the top at a new place once it has left the bottom.
                    flake.y = -0.05f
                    flake.x = Random.nextFloat()
                }
            }
            invalidate()
            postOnAnimation(this)
        }
    }

    init {
        setWillNotDraw(false)
    }

    fun clearSnowFlakes() {
        flakes.clear()
        invalidate()
    }

    /** Adds [count] flakes spread over the whole height; [speed] multiplies their fall (1 = gentle). */
    fun addSnowFlakes(count: Int, speed: Int) {
        val density = resources.displayMetrics.density
        repeat(count) {
            flakes.add(
                Flake(
                    x = Random.nextFloat(),
                    y = Random.nextFloat(),
                    sizePx = (4 + Random.nextFloat() * 10) * density,
                    fallPerSecond = (0.04f + Random.nextFloat() * 0.08f) * speed.coerceAtLeast(1),
                    phase = Random.nextFloat() * 6.28f
                )
            )
        }
        invalidate()
    }

    fun startSnowing() {
        if (snowing) return
        snowing = true
        lastFrameTime = SystemClock.uptimeMillis()
        postOnAnimation(frame)
    }

    fun stopSnowing() {
        snowing = false
        removeCallbacks(frame)
    }

    override fun onDetachedFromWindow() {
        stopSnowing()
        super.onDetachedFromWindow()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val drawable = flakeDrawable
        for (flake in flakes) {
            // A slow sideways sway, different for each flake.
            val cx = flake.x * width + sin(flake.y * 12f + flake.phase) * flake.sizePx
            val cy = flake.y * height
            val half = flake.sizePx / 2
            if (drawable != null) {
                drawable.setBounds((cx - half).toInt(), (cy - half).toInt(), (cx + half).toInt(), (cy + half).toInt())
                drawable.draw(canvas)
            } else {
                canvas.drawCircle(cx, cy, half, paint)
            }
        }
    }
}
