package com.alnonia.alnonia.util.net

import java.sql.Timestamp
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtil {

    /**
     * The argument is in seconds and is scaled to milliseconds, so 86400 gives 02 Januari 1970 in
     * Jakarta time.
     */
    fun formatDate(timestamp: Long): String {
        val timestamp = Timestamp(timestamp)
        return formatWithPattern(Date(timestamp.time * 1000), "dd MMMM yyyy")
    }

    /** Today in Jakarta, as the sign-up events record it: e.g. 15 Desember 2026. */
    fun currentDate(): String = formatWithPattern(Date(), "dd MMMM yyyy")

    /** A birth date of [seconds] as the profile form shows it: e.g. 05 Januari 1999. */
    fun formatDisplayDate(seconds: Long): String = formatDate(seconds)

    /** A birth date of [seconds] as the API takes it: year-MM-dd. */
    fun formatApiDate(seconds: Long): String = formatWithPattern(Date(seconds * 1000), "yyyy-MM-dd")

    /** The time in milliseconds of [apiDate] (year-MM-dd, Jakarta's midnight); null when it isn't one. */
    fun parseDate(apiDate: String): Long? {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale("id", "ID"))
        format.setTimeZone(TimeZone.getTimeZone("Asia/Jakarta"))
        return runCatching { format.parse(apiDate)?.time }.getOrNull()
    }

    private fun formatWithPattern(newDate: Date, pattern: String): String {
        // Indonesian month names and Jakarta time are fixed regardless of device settings.
        val format: DateFormat = SimpleDateFormat(pattern, Locale("id", "ID"))
        format.setTimeZone(TimeZone.getTimeZone("Asia/Jakarta"))
        return format.format(newDate)
    }
}
