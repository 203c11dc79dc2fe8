/*
 * Converts the navigation article of the general section into the next-article bar's data, copying
 * the title, cover, both publisher logos and the adult flag.
 */
package media.idn.news.presentation.detail.view

import media.idn.core.base.IDataView

/**
 * The next article of the page: its title, cover and publisher logos.
 */
data class NewsDetailNavigationDataView(
    val title: String,
    val coverUrl: String,
    val publisherLogo: String,
    val publisherLogoDark: String,
    val isOver18: Boolean,
) : IDataView {

    companion object {
        /**
         * A null article gives null, so a page with no next article gets no bar data.
         */
        fun from(article: GeneralSectionDataView.NavigationArticleDataView?): NewsDetailNavigationDataView? =
            article?.let {
                NewsDetailNavigationDataView(
                    title = it.title,
                    coverUrl = it.cover,
                    publisherLogo = it.publisher.imageLightUrl,
                    publisherLogoDark = it.publisher.imageDarkUrl,
                    isOver18 = it.isAdult,
                )
            }
    }
}
