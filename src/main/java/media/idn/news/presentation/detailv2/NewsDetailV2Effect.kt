/*
 * One-off actions the article page asks its screen to carry out: opening an image, a screen, a
 * link or the share sheet.
 */
package media.idn.news.presentation.detailv2

import media.idn.core.base.IEffect

sealed class NewsDetailV2Effect : IEffect {
    data class PreviewImage(val url: String) : NewsDetailV2Effect()
    data class NavigateToExploreDetailPublisher(val slug: String) : NewsDetailV2Effect()
    data class NavigateToExploreDetailCategory(val slug: String) : NewsDetailV2Effect()
    data class NavigateToExploreDetailMoment(val slug: String) : NewsDetailV2Effect()
    /**
     * The url is opened in the app's own browser screen.
     */
    data class NavigateToInAppBrowser(val url: String) : NewsDetailV2Effect()

    /**
     * Opens the swipe preview for a link (url) read from this article, from the given source.
     */
    data class NavigateToDetailPreviewContainer(
        val url: String,
        val source: String? = null,
    ) : NewsDetailV2Effect()
    /**
     * Carries no data, so one shared instance serves every emission.
     */
    data object OnNavigationClick : NewsDetailV2Effect()
    /**
     * Holds all the share sheet needs; publisherLogoUrl and uuid may be null.
     */
    data class RenderShareBottomSheet(
        val title: String,
        val excerpt: String,
        val url: String,
        val slug: String,
        val coverUrl: String,
        val publisherLogoUrl: String?,
        val uuid: String?,
    ) : NewsDetailV2Effect()
}
