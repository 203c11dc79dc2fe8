package media.idn.onboarding.util

import android.content.Context
import android.util.Size

internal object ScreenUtil {
    /** The display's size in pixels, as the app's resources see it. */
    fun getScreenSize(context: Context): Size {
        val metrics = context.resources.displayMetrics
        return Size(metrics.widthPixels, metrics.heightPixels)
    }
}
