package listener

import android.view.View

/**
 * Hears a drag on NTDOtherCustomSeekbar. value is the bar's progress, seconds in the voice-note
 * dialog.
 */
interface SeekbarListener {
    fun onStartTracking(v: View, value: Int)

    fun onProgressChanged(v: View, value: Int)

    fun onStopTracking(v: View)
}
