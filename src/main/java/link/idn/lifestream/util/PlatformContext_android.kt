package link.idn.lifestream.util

import android.content.Context

private var platformContext: Context? = null

/**
 * Kept from the Android configure call; only the application context is held.
 */
internal fun setPlatformContext(context: Context) {
    platformContext = context.applicationContext ?: context
}

fun getPlatformContext(): Any =
    platformContext ?: throw IllegalStateException("Lifestream.configure(context, ...) was not called")
