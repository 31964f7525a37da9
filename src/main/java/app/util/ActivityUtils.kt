package app.util

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/** Window and picker helpers shared by the call and chat screens. */
object ActivityUtils {

    /**
     * Lets a screen started by a service show over the lock screen and turn the display on.
     * With [edgeToEdge] the content is laid out behind the system bars, which take
     * [statusBarColor] and [navigationBarColor] (0 = transparent, -1 = white).
     * Call before setContentView.
     */
    @Suppress("DEPRECATION")
    fun wakeAndShowOverLockscreen(
        activity: Activity,
        context: Context,
        edgeToEdge: Boolean,
        statusBarColor: Int,
        navigationBarColor: Int
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            activity.setShowWhenLocked(true)
            activity.setTurnScreenOn(true)
        } else {
            activity.window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
            )
        }
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (edgeToEdge) {
            activity.window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            activity.window.statusBarColor = statusBarColor
            activity.window.navigationBarColor = navigationBarColor
        }
    }

    fun takePersistableUriAccess(context: Context, uri: Uri, flags: Int) =
        app.util.takePersistableUriAccess(context, uri, flags)

    fun createOpenDocumentIntent(mimeTypes: Array<String>, allowMultiple: Boolean) =
        app.util.createOpenDocumentIntent(mimeTypes, allowMultiple)

    fun showToast(context: Context, msg: String, gravity: Int) = app.util.showToast(context, msg, gravity)

    fun focusAndShowKeyboard(activity: Activity, editText: EditText) {
        editText.requestFocus()
        editText.setSelection(editText.text.length)
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }
}
