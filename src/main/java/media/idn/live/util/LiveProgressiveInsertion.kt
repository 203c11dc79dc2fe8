package media.idn.live.util

import media.idn.core.base.IDataView
import media.idn.core.presentation.widget.live.LiveCardDataView
import media.idn.live.presentation.LiveAdDataView

object LiveProgressiveInsertion {
    /**
     * Fills slots along the list, starting at startOffset. A slot that already holds an item that
     * is no insertion target (an ad slot put there earlier) is kept and skipped. Each new slot is
     * placed at the next index found by nextInsertionIndex, for the slug findNextInsertableSlug
     * gives. The recursion ends once an index runs past the list size or no slug is left.
     */
    fun insertIntendedItems(
        target: MutableList<IDataView>,
        startOffset: Int,
        findNextInsertableSlug: () -> String?,
        isInsertionTarget: (IDataView) -> Boolean,
    ) {
        val currentItem = target.getOrNull(startOffset)
        if (currentItem != null && !isInsertionTarget(currentItem)) {
            // This part's already been filled up. Just move forward
            insertIntendedItems(
                target,
                nextInsertionIndex(target, startOffset),
                findNextInsertableSlug,
                isInsertionTarget
            )
            return
        }

        // An index equal to size appends the item. Int.MAX_VALUE from nextInsertionIndex stops
        // the recursion here, before a slug is taken.
        if (startOffset > target.size) return
        val slug = findNextInsertableSlug() ?: return
        target.add(startOffset, LiveAdDataView(targeting = "pos" to slug))

        // Continue the recursion with the next insertion index
        insertIntendedItems(
            target,
            nextInsertionIndex(target, startOffset),
            findNextInsertableSlug, isInsertionTarget
        )
    }

    // Plus rooms weigh 1 and free rooms 0.5; stops after a weight of 2 or at any other item.
    // Returns Int.MAX_VALUE when the list ends before a weight of more than 1 is reached.
    fun nextInsertionIndex(
        list: List<IDataView>,
        startIndex: Int
    ): Int {
        // Example, starting at 0 in [A, Plus, Free, Free, B]: the weights add to 1, 1.5, then 2
        // with index 3, so it returns 4. If index+1 is any other item, it returns startIndex+1.
        var index = startIndex
        var totalCount = 0.0
        while (true) {
            if (totalCount >= 2) break
            val currentItem = list.getOrNull(index + 1)
            if (currentItem == null) {
                if (totalCount <= 1) index = Int.MAX_VALUE
                totalCount = 2.0
                continue
            }
            totalCount += when (currentItem) {
                is LiveCardDataView.PlusRoom -> {
                    index += 1
                    1.0
                }

                is LiveCardDataView.FreeRoom -> {
                    index += 1
                    0.5
                }

                else -> 2.0
            }
        }
        // Int.MAX_VALUE is returned unchanged because adding 1 would overflow to a negative index.
        return if (index == Int.MAX_VALUE) index else index + 1
    }
}
