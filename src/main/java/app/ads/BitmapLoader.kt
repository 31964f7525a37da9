/*
 * Decodes a bitmap from a content URI by opening it read-only as a file descriptor; a null URI, an
 * unopenable URI or any decode exception all yield null.
 */
package app.ads

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

object BitmapLoader {

    fun loadBitmap(context: Context, uri: Uri?): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            val parcelFileDescriptor =
                context.contentResolver.openFileDescriptor(uri!!, "r")!!
            // use closes the descriptor once decoding ends, even when decoding throws.
            parcelFileDescriptor.use {
                bitmap = BitmapFactory.decodeFileDescriptor(it.fileDescriptor)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bitmap
    }
}
