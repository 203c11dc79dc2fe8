/*
 * Computes episode grid geometry from span count, spacing and the RecyclerView's current measured
 * width.
 */
package media.idn.norberia.presentation.detail.info.episodeList

import androidx.recyclerview.widget.RecyclerView

class EpisodeGridSpaceManager(
    val recyclerView: RecyclerView,
    private val spanCount: Int,
    val itemSpacing: Int,
) {

    fun calculateRowIndex(position: Int, baseRow: Int): Int {
        // Rows are counted within pages of 30 episodes
        val rowIndex = (position - 1).mod(30)
        // Example: spanCount 5, position 12 gives 11 mod 30 = 11, and 11 floorDiv 5 = 2, so the
        // result is baseRow - 2; position 0 wraps to 29 because mod is non-negative.
        val col: Int = rowIndex.floorDiv(spanCount)

        return baseRow - col
    }

    fun computeItemWidth(): Int {
        val totalWidth = recyclerView.width - (recyclerView.paddingStart + recyclerView.paddingEnd)

        val baseWidth = totalWidth.floorDiv(spanCount)
        val width = baseWidth - itemSpacing

        return width
    }
}
