package dialog

/** The QnA feed's order was chosen: [sortBy] (recent, popular) and [orderBy] (desc, asc). */
interface SortListener {
    fun onSortChanged(sortBy: String, orderBy: String)
}
