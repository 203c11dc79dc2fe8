package media.idn.live.util

import media.idn.core.presentation.widget.live.LiveCardDataView

object LiveProgressiveInsertion {
    /**
     * Fills slots along the list, starting at startIndex. A slot that already holds an intended
     * item is kept and skipped. Each new item is placed at the next index found by
     * nextInsertionIndex. The recursion ends once an index runs past the list size.
     */
    fun insertIntendedItems(
        items: ArrayList<LiveCardDataView>,
        startIndex: Int,
        itemToInsert: (Int) -> LiveCardDataView,
        isIntendedItem: (LiveCardDataView) -> Boolean,
    ) {
        val currentItem = items.getOrNull(startIndex)
        if (currentItem != null && isIntendedItem(currentItem)) {
            // This part's already been filled up. Just move forward
            insertIntendedItems(
                items,
                nextInsertionIndex(items, startIndex),
                itemToInsert,
                isIntendedItem
            )
            return
        }

        itemToInsert(startIndex).apply {
            // An index equal to size appends the item. Int.MAX_VALUE from nextInsertionIndex stops
            // the recursion here.
            if (startIndex > items.size) return
            items.add(startIndex, this)
        }

        // Continue the recursion with the next insertion index
        insertIntendedItems(
            items,
            nextInsertionIndex(items, startIndex),
            itemToInsert, isIntendedItem
        )
    }

    // Plus rooms weigh 1 and free rooms 0.5; stops after a weight of 2 or at any other item.
    // Returns Int.MAX_VALUE when the list ends before a weight of more than 1 is reached.
    fun nextInsertionIndex(
        list: ArrayList<LiveCardDataView>,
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
