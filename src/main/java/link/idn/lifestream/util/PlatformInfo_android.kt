/*
 * Builds a user agent of the form Android/release/manufacturer model/SDK version.
 */
package link.idn.lifestream.util

import android.os.Build
import link.idn.lifestream.BuildKonfig

fun getUserAgent(): String =
    StringBuilder("Android/")
        .append(Build.VERSION.RELEASE)
        .append("/")
        .append(
            buildString {
                append(Build.MANUFACTURER)
                // The joined pair is trimmed, so an empty manufacturer or model leaves no stray
                // space at either end.
                append(" ")
                append(Build.MODEL)
            }.trim()
        )
        .append("/")
        .append(BuildKonfig.SDK_VERSION)
        .toString()
