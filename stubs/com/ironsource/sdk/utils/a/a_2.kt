// Stand-in for an ironSource SDK internal (the connection factory that c_2 loads drawables through): no ad is ever served here.
package com.ironsource.sdk.utils.a

import java.io.InputStream

internal interface a_2 {
    fun a(url: String): InputStream
}
