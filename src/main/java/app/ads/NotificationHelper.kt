/*
 * Registers a notification channel with an id and importance chosen by the caller on Android 8.0
 * and later, and shows short toasts placed by a gravity value. The channel's name and description
 * come from string resources.
 */
package app.ads

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.widget.Toast
import com.santa.clause.christmas.videocall.prankcall.R

object NotificationHelper {

    private val slideInRightAnim: Int by lazy { R.anim.slide_in_right }
    private val slideOutLeftAnim: Int by lazy { R.anim.slide_out_left }
    private val slideInLeftSmallAnim: Int by lazy { R.anim.slide_in_left_small }
    private val slideOutRightAnim: Int by lazy { R.anim.slide_out_right }

    private var channelCreated: Boolean = false

    fun setChannelCreated(created: Boolean) {
        channelCreated = created
    }

     fun createNotificationChannel5(context: Context,importance:Int, channel:String) {
        // NotificationChannel exists only from API 26, so on older versions this method does
        // nothing.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val name = context.getString(R.string.channel_name)
            val description = context.getString(R.string.channel_description)

            val notificationChannel = NotificationChannel(channel, name, importance).apply {
                this.description = description
            }

            // Đăng ký kênh thông báo với hệ thống
            val notificationManager: NotificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Calling this again with an existing id updates that channel's name and description
            // instead of adding a second channel.
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }



    fun showToast(context: Context, msg: String?, gravity: Int) {
        val toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
        // The x and y offsets are zero. For apps targeting Android 11 or higher, gravity has no
        // effect on text toasts like this one.
        toast.setGravity(gravity, 0, 0)
        toast.show()
    }

}
