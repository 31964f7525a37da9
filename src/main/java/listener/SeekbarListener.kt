package listener

import android.view.View

/** Events of the voice-note length seekbar; [value] is in seconds. */
interface SeekbarListener {
    fun onStartTracking(seekbar: View, value: Int)
    fun onProgressChanged(seekbar: View, value: Int)
    fun onStopTracking(seekbar: View)
}
