package media.idn.live.presentation.plus.audience

import media.idn.live.presentation.widget.resolution.LiveResolutionDataView

/**
 * Comparator that sorts resolution data in descending order based on their vertical resolution.
 *
 * The [LiveResolutionDataView.resolution] string is assumed to follow a pattern like `1080p`,
 * `720p`, etc. This comparator extracts the numeric part before the `p` and compares the
 * integer values in reverse order (largest resolution first).
 */
internal class ResolutionDescendingComparator : Comparator<LiveResolutionDataView> {

    override fun compare(
        first: LiveResolutionDataView?,
        second: LiveResolutionDataView?
    ): Int {
        // Operands are swapped to sort largest first. For 1080p vs 720p this gives
        // 720.compareTo(1080) = -1, so 1080p goes first. Null entries and non-numeric prefixes
        // throw.
        val valueA = second!!.resolution.split("p")[0].toInt()
        val valueB = first!!.resolution.split("p")[0].toInt()
        return valueA.compareTo(valueB)
    }
}
