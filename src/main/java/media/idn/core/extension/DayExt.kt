package media.idn.core.extension

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Whether this date falls on today's calendar day, in the device's time zone. */
fun Date.isToday(): Boolean {
    val day = Calendar.getInstance().apply { time = this@isToday }
    val today = Calendar.getInstance()
    return day.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
        day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
}

/** An hour or minute with two digits: 7 → "07". */
fun Int.formatTime(): String = String.format(Locale.getDefault(), "%02d", this)

/** Formats epoch milliseconds with this formatter. */
fun SimpleDateFormat.formatDate(time: Long): String = format(Date(time))

/** Formats a date with this formatter. */
fun SimpleDateFormat.formatDate(date: Date): String = format(date)
