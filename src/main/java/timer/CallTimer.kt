package timer

import android.os.Handler
import android.os.Looper

/**
 * In-call duration counter. Once started it calls [listener] on the main thread every second
 * with the elapsed time as zero-padded strings: [0] hours, [1] seconds (00-59), [2] minutes
 * (00-59). [isTimerMax]: count up from zero with no end (the only mode callers use).
 */
class CallTimer(private val isTimerMax: Boolean, private val listener: TimerListener) {

    interface TimerListener {
        fun onTick(time: Array<String>)
    }

    private val handler = Handler(Looper.getMainLooper())
    private var elapsedSeconds = 0L

    private val tick = object : Runnable {
        override fun run() {
            elapsedSeconds++
            listener.onTick(format(elapsedSeconds))
            handler.postDelayed(this, 1000L)
        }
    }

    /** Starts from 00:00 (restarting if already running). */
    fun start() {
        handler.removeCallbacks(tick)
        elapsedSeconds = 0L
        handler.postDelayed(tick, 1000L)
    }

    fun stop() {
        handler.removeCallbacks(tick)
    }

    private fun format(total: Long): Array<String> = arrayOf(
        "%02d".format(total / 3600),
        "%02d".format(total % 60),
        "%02d".format((total / 60) % 60)
    )
}
