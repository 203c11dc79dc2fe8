package media.idn.core.extension.number

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

private val indonesianSymbols = DecimalFormatSymbols(Locale("id", "ID"))

/** Groups thousands the Indonesian way: 1234567 → "1.234.567". */
fun Number.formatNumber(): String = DecimalFormat("#,###", indonesianSymbols).format(this)

/** Rupiah amount: 15000 → "Rp15.000". */
fun Number.formatRupiah(): String = "Rp" + formatNumber()

/**
 * Short counts: below 1.000 as they are, then rb (ribu, thousand), jt (juta, million) and M
 * (miliar, billion) with at most one decimal, a comma as the decimal mark and no trailing ",0":
 * 1500 → "1,5rb", 2000000 → "2jt".
 */
fun Number.formatPrettyNumber(): String {
    val value = toLong()
    val (divisor, suffix) = when {
        value >= 1_000_000_000L -> 1_000_000_000.0 to "M"
        value >= 1_000_000L -> 1_000_000.0 to "jt"
        value >= 1_000L -> 1_000.0 to "rb"
        else -> return value.toString()
    }
    val scaled = Math.floor(value / divisor * 10) / 10
    return DecimalFormat("#.#", indonesianSymbols).format(scaled) + suffix
}
