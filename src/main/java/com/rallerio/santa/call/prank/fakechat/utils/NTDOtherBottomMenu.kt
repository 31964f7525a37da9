package com.rallerio.santa.call.prank.fakechat.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.santa.clause.christmas.videocall.prankcall.R

/**
 * Bottom menu of the main screen: home, history and settings side by side. A tap selects its item
 * and reports the matching action; selectTab only moves the selection (used when the page changes
 * by other means).
 */
class NTDOtherBottomMenu @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    enum class MenuTab { HOME, HISTORY, SETTING }

    enum class MenuAction { OPEN_HOME, OPEN_HISTORY, OPEN_SETTING }

    interface OnMenuActionListener {
        fun onMenuAction(action: MenuAction?)
    }

    private val items = LinkedHashMap<MenuTab, TextView>()
    private var activity: Activity? = null
    private var listener: OnMenuActionListener? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundColor(Color.WHITE)
        val pad = (8 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        addItem(MenuTab.HOME, context.getString(R.string.home), MenuAction.OPEN_HOME)
        addItem(MenuTab.HISTORY, context.getString(R.string.history), MenuAction.OPEN_HISTORY)
        addItem(MenuTab.SETTING, context.getString(R.string.settings), MenuAction.OPEN_SETTING)
        selectTab(MenuTab.HOME)
    }

    private fun addItem(tab: MenuTab, label: String, action: MenuAction) {
        val pad = (10 * resources.displayMetrics.density).toInt()
        val item = TextView(context).apply {
            text = label
            gravity = Gravity.CENTER
            setPadding(pad, pad, pad, pad)
            setOnClickListener {
                // Taps are dropped once the screen that listens is going away.
                if (activity?.isFinishing == true) return@setOnClickListener
                selectTab(tab)
                listener?.onMenuAction(action)
            }
        }
        items[tab] = item
        addView(item, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    /** Marks [tab] selected: a red pill with white bold text; the others grey on white. */
    fun selectTab(tab: MenuTab) {
        for ((itemTab, item) in items) {
            val selected = itemTab == tab
            item.isSelected = selected
            item.setTextColor(if (selected) Color.WHITE else Color.parseColor("#8A8A8A"))
            item.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
            item.background = if (selected) {
                GradientDrawable().apply {
                    setColor(Color.parseColor("#D32F2F"))
                    cornerRadius = 24 * resources.displayMetrics.density
                }
            } else null
        }
    }

    fun setOnActionListener(activity: Activity, listener: OnMenuActionListener) {
        this.activity = activity
        this.listener = listener
    }
}
