package media.idn.core.extension

import android.content.res.Resources
import kotlin.math.roundToInt

/** Density-independent pixels to pixels, with the system display density. */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).roundToInt()

/** Pixels to density-independent pixels, with the system display density. */
fun Int.pxToDp(): Int = (this / Resources.getSystem().displayMetrics.density).roundToInt()
