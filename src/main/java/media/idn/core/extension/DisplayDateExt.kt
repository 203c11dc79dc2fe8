package media.idn.core.extension

import java.util.Date
import java.util.TimeZone

/**
 * A time (epoch milliseconds) as content shows its date, in Western Indonesia time whatever the
 * device's zone: "3 Juni 2024, 09:00 WIB".
 */
fun Long.toDisplayDate(): String = createDateFormatter("d MMMM yyyy, HH:mm")
    .apply { timeZone = TimeZone.getTimeZone("Asia/Jakarta") }
    .format(Date(this)) + " WIB"
