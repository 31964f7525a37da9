// Stand-in for an ironSource SDK internal (the default connection factory: opens the URL's stream): no ad is ever served here.
package com.ironsource.sdk.utils.a

import java.io.InputStream
import java.net.URL

internal object b_2 : a_2 {
    override fun a(url: String): InputStream = URL(url).openStream()
}
