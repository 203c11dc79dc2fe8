package media.idn.news.presentation.detail.view.content

/**
 * The ad slots of an article page; value is the slot's "pos" targeting.
 */
enum class DetailTypeAds(val value: String) {
    LEADERBOARD("leaderboard"),
    INARTICLE1("inarticle1"),
    INARTICLE2("inarticle2"),
    INARTICLE3("inarticle3"),
}
