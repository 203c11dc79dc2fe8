/*
 * Checks the number and date extension functions against fixed inputs: counts shortened with
 * Indonesian unit suffixes, thousands grouped with dots, rupiah amounts, Indonesian month names,
 * parsing that accepts only the pattern asked for, display in a fixed zone, and a countdown that
 * stops at zero. The date tests replace the JVM default time zone and put it back in finally, so
 * later tests see the zone they started with.
 */
package media.idn.core

import media.idn.core.extension.formatDate
import media.idn.core.extension.number.formatNumber
import media.idn.core.extension.number.formatPrettyNumber
import media.idn.core.extension.number.formatRupiah
import media.idn.core.extension.parseDate
import media.idn.core.extension.remainingMillis
import media.idn.core.extension.toDisplayDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.TimeZone

/** Numbers and dates are written the Indonesian way. */
class FormattingTest {

    @Test
    fun countsAreShortenedWithIndonesianUnits() {
        assertEquals("999", 999.formatPrettyNumber())
        // 1_500 shows as "1,5rb", with a comma as the decimal sign; 1_049 is 1.049 thousand and
        // shows as "1rb", so at most one decimal is kept and a zero decimal is left off.
        assertEquals("1,5rb", 1_500.formatPrettyNumber())
        assertEquals("1rb", 1_049.formatPrettyNumber())
        assertEquals("2jt", 2_000_000.formatPrettyNumber())
        // 1.25 billion shows as "1,2M" and not "1,3M", so the kept decimal does not round up here.
        assertEquals("1,2M", 1_250_000_000L.formatPrettyNumber())
    }

    @Test
    fun amountsGroupThousandsWithDots() {
        assertEquals("1.234.567", 1_234_567.formatNumber())
        assertEquals("Rp15.000", 15_000.formatRupiah())
    }

    @Test
    fun datesUseIndonesianMonthsAndReadBackOnlyTheirOwnPattern() {
        val zone = TimeZone.getDefault()
        // With UTC as the default zone, the expected strings below hold wherever the machine
        // running the test is.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        try {
            assertEquals("17 Agustus 2021", 1_629_158_400_000L.formatDate())
            assertEquals("2021-08-17 00:00:00", 1_629_158_400_000L.formatDate("yyyy-MM-dd HH:mm:ss"))
            assertEquals(1_629_158_400_000L, "2021-08-17".parseDate("yyyy-MM-dd")?.time)
            // A string in another pattern gives null rather than throwing.
            assertNull("17/08/2021".parseDate("yyyy-MM-dd"))
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun aShownDateIsInWesternIndonesiaTimeWhateverTheDevicesZone() {
        val zone = TimeZone.getDefault()
        // A default zone far to the east shows that toDisplayDate ignores it: the instant that is
        // midnight in UTC above shows as 07:00 WIB, which is UTC+7.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Jayapura"))
        try {
            assertEquals("17 Agustus 2021, 07:00 WIB", 1_629_158_400_000L.toDisplayDate())
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun remainingTimeStopsAtZero() {
        assertEquals(500L, 1_500L.remainingMillis(now = 1_000L))
        // A deadline that has already passed gives 0, not -500.
        assertEquals(0L, 1_000L.remainingMillis(now = 1_500L))
    }
}
