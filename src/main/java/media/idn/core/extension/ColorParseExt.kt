package media.idn.core.extension

import android.graphics.Color

/** Colors written as "#RRGGBB" or "#AARRGGBB"; entries that are no color are left out. */
fun List<String>.parseColors(): List<Int> = mapNotNull {
    try {
        Color.parseColor(it.trim())
    } catch (e: IllegalArgumentException) {
        null
    }
}
