package media.idn.navigation

import androidx.fragment.app.Fragment

interface INewsRouter : IRouter {

    fun openArticle(
        articleSlug: String?,
        source: String?,
        sourceType: String?,
        articleUuid: String?,
        articleUrl: String?
    )

    fun createNewsFragment(): Fragment

    /**
     * Where an article was opened from; value travels as the article's source type.
     */
    enum class NewsSourceType(val value: String) {
        HEADLINE("headline"),
        DETAIL_LINK_V2("detail_link_v2"),
        DEEPLINK_V2("deeplink_v2")
    }
}
