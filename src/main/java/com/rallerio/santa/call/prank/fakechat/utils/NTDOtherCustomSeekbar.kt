package com.rallerio.santa.call.prank.fakechat.utils

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import listener.SeekbarListener

/**
 * Seekbar of the voice-note length dialog. max and progress are the SeekBar's own; the listener
 * set by setOnSeekbarResult hears every progress change, also one made from code.
 */
class NTDOtherCustomSeekbar(context: Context, attrs: AttributeSet?) : AppCompatSeekBar(context, attrs) {

    fun setOnSeekbarResult(listener: SeekbarListener) {
        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                listener.onStartTracking(seekBar, seekBar.progress)
            }

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                listener.onProgressChanged(seekBar, progress)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                listener.onStopTracking(seekBar)
            }
        })
    }
}
