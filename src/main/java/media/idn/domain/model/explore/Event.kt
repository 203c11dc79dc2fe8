package media.idn.domain.model.explore

import media.idn.domain.model.live.LiveCategory

data class Event(
    val slug: String? = null,
    val coverImage: String? = null,
    val bannerImage: String? = null,
    val bannerTitle: String? = null,
    val bannerUrl: String? = null,
    val bannerDescription: String? = null,
    val responseCode: Int? = null,
    val claimableAmount: Long? = null,
    val claimedAmount: Int? = null,
    val codeLimit: Boolean? = null,
    val claim: Boolean? = null,
    val claimDailyRemaining: Long? = null,
    val status: String? = null,
    val isClosed: Boolean? = null,
    val rules: List<Event.Rule>? = null,
    val relatedArticles: String? = null,
    val sideArticles: String? = null,
    val articleClaims: List<Event.ArticleClaim>? = null,
    val category: Event.Category? = null,
    val isCoverArticle: Boolean? = null,
    val isConfigured: Boolean? = null,
    val isLive: Boolean? = null,
    val isCompleted: Boolean? = null,
    val sideCategory: Event.Category? = null
) {
    // positional calls with [1] args
    data class Category(
        val name: String? = null,
        val slug: String? = null
    ) {
        // positional calls with [2] args
    }

    data class Rule(
        val id: Int? = null,
        val name: String? = null,
        val slug: String? = null,
        val category: LiveCategory? = null
    )

    data class ArticleClaim(
        val amount: Int? = null,
        val status: String? = null,
        val totalAmount: String? = null,
        val articles: String? = null
    )
}
