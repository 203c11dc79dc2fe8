package media.idn.core.extension

import android.graphics.Color

/** Parses "#RRGGBB" or "#AARRGGBB"; throws IllegalArgumentException for anything else. */
fun String.parseColor(): Int = Color.parseColor(this)

/** This colour with its alpha replaced by [alpha] (0..255), half transparent unless given. */
fun Int.withAlpha(alpha: Int = 0x80): Int = Color.argb(alpha, Color.red(this), Color.green(this), Color.blue(this))
