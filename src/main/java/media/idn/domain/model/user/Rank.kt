package media.idn.domain.model.user

/**
 * The writer ranking of a period, with the user's own place in it.
 */
data class Rank(
    val startDate: Long?,
    val endDate: Long?,
    val myRank: Item,
    val ranks: List<Item>,
) {
    /**
     * rankStatus tells whether the writer moved up or down since the last period (a number).
     */
    data class Item(
        val name: String,
        val avatarUrl: String,
        val totalViews: Int,
        val rank: Int,
        val rankStatus: Int,
    )
}
