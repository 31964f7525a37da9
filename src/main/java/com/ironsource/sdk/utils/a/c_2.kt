/*
 * Turns a URL or path string into a Result<Drawable> without throwing. a(url) sends https URLs to
 * b(url), which decodes the stream from the connection factory, and treats any other string as a
 * local file path. Exceptions from either branch become failures.
 */
package com.ironsource.sdk.utils.a

import android.graphics.drawable.Drawable
import android.webkit.URLUtil
import java.io.File

// Loads a drawable from an https URL through the connection factory, or else from a local file path.
internal class c_2(private val connectionFactory: a_2 = b_2) :
    d_2 {
    private fun b(url: String): Result<Drawable> {
        val drawable = connectionFactory.a(url).use {
            Drawable.createFromStream(it, File(url).name)
        }
        return if (drawable != null)
            Result.success(drawable)
        else
            Result.failure(Exception("failed to create a drawable"))
    }

    override fun a(url: String): Result<Drawable> {
        return try {
            if (URLUtil.isHttpsUrl(url)) {
                b(url)
            } else {
                val file = File(url)
                if (file.exists()) {
                    val drawable = Drawable.createFromPath(file.path)
                    if (drawable != null)
                        Result.success(drawable)
                    else
                        Result.failure(Exception("failed to create a drawable"))
                } else {
                    Result.failure(Exception("file does not exists"))
                }
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
