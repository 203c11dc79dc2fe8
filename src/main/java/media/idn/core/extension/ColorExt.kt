package media.idn.core.extension

import android.graphics.Color

/** Parses "#RRGGBB" or "#AARRGGBB"; throws IllegalArgumentException for anything else. */
fun String.parseColor(): Int = Color.parseColor(this)
