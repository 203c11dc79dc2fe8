package media.idn.domain.model.explore

/**
 * A community writing event: who may join, the rules (how many articles of which category count)
 * and the user's claimed articles. Dates are in seconds; every field the API may omit is
 * nullable.
 */
data class Event(
    val id: Int?,
    val slug: String?,
    val title: String?,
    val description: String?,
    val type: String?,
    val image: String?,
    val imageUrl: String?,
    val url: String?,
    val reward: Reward?,
    val category: Category?,
    val categoryGroup: Category?,
    val startDate: Long?,
    val endDate: Long?,
    val claimCount: Int?,
    val rules: List<Rule>?,
    val isJoin: Boolean?,
    val isRepeat: Boolean?,
    val participantStatus: String?,
    val isClaimed: Boolean?,
    val postEvents: List<Article>?,
    val allArticles: List<Article>?,
    val claimArticles: List<ArticleClaim>?,
    val isExplore: Boolean,
    val isNewEvent: Boolean,
    val isApplink: Boolean,
    val isRedirect: Boolean,
) {
    data class Category(
        val name: String?,
        val slug: String?,
    )

    data class Reward(
        val name: String,
        val value: Int,
    )

    /**
     * value articles of the rule's category count towards the event.
     */
    data class Rule(
        val category: Category,
        val name: String?,
        val slug: String?,
        val value: Int,
    )

    /**
     * The user's articles claimed for the event in one batch, with their review status.
     */
    data class ArticleClaim(
        val batch: Int?,
        val status: String,
        val reason: String?,
        val articles: List<Article>?,
    )

    data class Article(
        val title: String,
        val slug: String,
        val category: Category?,
        val releaseDate: Long?,
    )
}
