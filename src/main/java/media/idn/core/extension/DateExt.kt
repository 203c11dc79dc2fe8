package media.idn.core.extension

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Dates are written with Indonesian month and day names. */
val indonesianLocale: Locale = Locale("id", "ID")

fun createDateFormatter(pattern: String, lenient: Boolean = true): SimpleDateFormat =
    SimpleDateFormat(pattern, indonesianLocale).apply { isLenient = lenient }

/** Formats epoch milliseconds with the given pattern. */
fun Long.formatDate(pattern: String = "dd MMMM yyyy"): String = Date(this).formatDate(pattern)

fun Date.formatDate(pattern: String = "dd MMMM yyyy"): String = createDateFormatter(pattern).format(this)

/** Reads a date written with the given pattern; null when the text does not match it. */
fun String.parseDate(pattern: String): Date? = try {
    createDateFormatter(pattern, false).parse(this)
} catch (e: ParseException) {
    null
}

/** Milliseconds from now until this epoch-milliseconds time; 0 once it has passed. */
fun Long.remainingMillis(now: Long = System.currentTimeMillis()): Long = (this - now).coerceAtLeast(0L)
