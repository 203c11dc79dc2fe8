package quiz.detail.listeners

import media.idn.core.extension.number.formatPrettyNumber

/** A count as the navbar shows it: 1500 → "1,5rb". */
internal fun Int.formatViewCount(): String = formatPrettyNumber()
