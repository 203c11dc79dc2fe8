/*
 * Parses a timestamp found inside a text into a nanosecond count. parseDateTime finds the date,
 * the fractional part and an optional offset with a regex, parseDateToNanos combines them, and
 * parseTimeZoneOffset turns a sign-plus-four-digit offset into a correction. Each method catches
 * its own exceptions and returns an Err.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object TimeUtils {

    fun parseDateTime(value: String, details: String): Outcome<Long, Throwable> {
        val parsed: Outcome<Outcome<Long, Throwable>, Throwable> = try {
            val timeZoneGroupIndex = 5
            // Group numbers count the capturing groups in details and in the suffix pattern
            // together, so adding a group to either one shifts the groups 3, 5 and 7 read below.
            val match = Regex("$details(.*?)(${TimestampSuffixPattern.getName()})").find(value)
            // A missing match or group throws through !!, and the catch returns it as an Err. The
            // offset group below has no !!, so a missing offset only gives null.
            val date = match?.groups?.get(3)?.value!!
            val nanoseconds = match?.groups?.get(timeZoneGroupIndex)?.value!!
            val rawOffset = match?.groups?.get(timeZoneGroupIndex + 2)?.value
            Ok(parseDateToNanos(date, nanoseconds, rawOffset))
        } catch (e: Throwable) {
            Err(e)
        }
        return OutcomeConversions.flatten(parsed)
    }

    fun parseDateToNanos(date: String, seconds: String, rawOffset: String?): Outcome<Long, Throwable> = try {
        val format = SimpleDateFormat(DateFormatPattern.getName(), Locale.US)
        val primaryTimeZone: Outcome<TimeZone, Throwable> = try {
            Ok(TimeZone.getTimeZone(PrimaryTimeZoneId.getName()))
        } catch (e: Throwable) {
            Err(e)
        }
        format.calendar.timeZone =
            OutcomeAccess.getOrDefault(primaryTimeZone, TimeZone.getTimeZone(FallbackTimeZoneId.getName()))
        val dateTime: Date = format.parse(date)!!
        val secondsInNanos = seconds.toLong()
        // An offset that is absent or fails to parse counts as zero instead of failing the whole
        // result.
        val offset: Long = rawOffset?.let { OutcomeAccess.getOrNull(parseTimeZoneOffset(it)) } ?: 0L
        val timeStampInMillis = dateTime.time
        // The milliseconds are scaled to nanoseconds, but the seconds argument is added without
        // any scaling. For example, 1000 ms and "500" give 1_000_000_500.
        val millisecondsInNanos = timeStampInMillis * 1_000_000
        Ok(secondsInNanos + millisecondsInNanos + offset)
    } catch (e: Throwable) {
        Err(e)
    }

    fun parseTimeZoneOffset(offset: String): Outcome<Long, Throwable> = try {
        val byteAndCharCount = 5
        val hourStrIndex = 1
        val hourStrLength = 2
        val minStrIndex = 3
        val minStrLength = 2

        // Only a sign followed by exactly four digits passes, such as "+0530". Any other form
        // fails a require and returns an Err.
        require(offset.length == byteAndCharCount)
        val sign = offset[0]
        require(sign in listOf('-', '+'))
        offset.substring(hourStrIndex, hourStrIndex + hourStrLength + minStrLength).forEach { digit ->
            require(digit.isDigit())
        }
        val hour = offset.substring(hourStrIndex, hourStrIndex + hourStrLength).toLong()
        require(hour in 0 until 24)
        val min = offset.substring(minStrIndex, minStrIndex + minStrLength).toLong()
        require(min in 0 until 60)
        // Offsets ahead of UTC give a negative correction.
        val timeZoneSignFactor = when (sign) {
            '+' -> -1
            '-' -> 1
            else -> throw Exception()
        }
        // Worked example: "+0530" gives 330 minutes, then 19800 seconds, then 19_800_000_000_000
        // ns, and the sign factor makes it -19_800_000_000_000. "-0800" gives +28_800_000_000_000.
        val convertToMinutes = hour * 60L + min
        val convertToSeconds = convertToMinutes * 60
        val convertToNanos = convertToSeconds * 1_000_000_000
        Ok(timeZoneSignFactor * convertToNanos)
    } catch (e: Throwable) {
        Err(e)
    }
}
