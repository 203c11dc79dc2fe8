package media.idn.core.util

import android.content.Context

/**
 * Facts about the device the app runs on.
 */
object SystemUtil {

    /** A tablet is a device whose smallest screen side is at least 600dp. */
    fun isTablet(context: Context): Boolean =
        context.resources.configuration.smallestScreenWidthDp >= 600
}
