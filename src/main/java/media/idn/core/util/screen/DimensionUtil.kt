/*
 * Returns the screen size in pixels, choosing the API by SDK level: window bounds on Android 12
 * and up, the display's real metrics on Android 11, and the default display's metrics below that.
 * The shared DisplayMetrics is filled only by the two older branches.
 */
package media.idn.core.util.screen

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.util.Size
import android.view.WindowManager
import android.view.WindowMetrics

object DimensionUtil {

    fun getScreenSize(context: Context): Size {
        val windowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()

        val screenWidth: Int
        val screenHeight: Int
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // Android 12
            val windowMetrics: WindowMetrics = windowManager.getCurrentWindowMetrics()
            screenWidth = windowMetrics.getBounds().width()
            screenHeight = windowMetrics.getBounds().height()
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) { // Android 11
            val display = context.display
            display!!.getRealMetrics(metrics)
            screenWidth = metrics.widthPixels
            screenHeight = metrics.heightPixels
        } else { // Android 10 and below
            // If defaultDisplay is null, metrics keep their zero defaults, so the result is
            // Size(0, 0).
            windowManager.defaultDisplay?.getMetrics(metrics)
            screenWidth = metrics.widthPixels
            screenHeight = metrics.heightPixels
        }

        return Size(screenWidth, screenHeight)
    }

}
