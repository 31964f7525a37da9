/*
 * A ScrollView whose scrolling can be switched off at runtime. While disabled, it neither
 * intercepts touches from its children nor accepts a new ACTION_DOWN gesture for itself, but
 * events of a gesture it already accepted still reach the normal ScrollView handling.
 */
package com.rallerio.santa.call.prank.fakechat.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

class NTDOtherLockableScrollView(context: Context?, attrs: AttributeSet?) : ScrollView(context, attrs) {
    private var scrollingEnabled = true

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return scrollingEnabled && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Refusing only ACTION_DOWN is enough: returning false there means this view receives no
        // later events of that gesture.
        return if (ev.action == MotionEvent.ACTION_DOWN) {
            scrollingEnabled && super.onTouchEvent(ev)
        } else super.onTouchEvent(ev)
    }

    fun setScrollingEnabled(enabled: Boolean) {
        scrollingEnabled = enabled
    }
}
