package formatter

import media.idn.core.extension.number.formatPrettyNumber

/** Counts as the app shows them short: "1500" gives "1,5rb". Text that is no number stays as it is. */
object NumberFormatter {

    fun format(count: String): String = count.toLongOrNull()?.formatPrettyNumber() ?: count

    /** A writer's rank as the profile shows it: 12 gives "#12". */
    fun formatRank(rank: Int): String = "#" + format(rank.toString())
}
