// Stand-in for an ironSource SDK internal (the drawable loader that c_2 implements): no ad is ever served here.
package com.ironsource.sdk.utils.a

import android.graphics.drawable.Drawable

internal interface d_2 {
    fun a(url: String): Result<Drawable>
}
