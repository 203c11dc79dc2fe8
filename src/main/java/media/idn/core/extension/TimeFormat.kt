package media.idn.core.extension

import java.util.Locale
import java.util.concurrent.TimeUnit

/** How a length of time in milliseconds is written. */
enum class TimeFormat(val pattern: String) {
    /** Hours, minutes and seconds, two digits each: 90_061_000 -> "25:01:01". */
    HH_MM_SS("%02d:%02d:%02d"),
}

fun Long.formatTime(format: TimeFormat): String = when (format) {
    TimeFormat.HH_MM_SS -> String.format(
        Locale.ROOT,
        format.pattern,
        TimeUnit.MILLISECONDS.toHours(this),
        TimeUnit.MILLISECONDS.toMinutes(this) % 60,
        TimeUnit.MILLISECONDS.toSeconds(this) % 60,
    )
}
