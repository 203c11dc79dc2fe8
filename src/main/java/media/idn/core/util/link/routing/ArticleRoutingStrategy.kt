/*
 * Opens a news article from a deeplink slug. The router is filled with the slug, the source, the
 * deeplink source type and the link's uuid and url values, then navigated.
 */
package media.idn.core.util.link.routing

import android.content.Context
import android.net.Uri
import media.idn.navigation.INewsRouter

class ArticleRoutingStrategy(private val newsRouter: INewsRouter) : SlugRoutingStrategy() {

    override fun open(context: Context, slug: String, uri: Uri, source: String?) {
        newsRouter.openArticle(
            articleSlug = slug,
            source = source,
            sourceType = INewsRouter.NewsSourceType.DEEPLINK_V2.value,
            articleUuid = uri.getQueryParameter("uuid"),
            articleUrl = uri.getQueryParameter("url"),
        )
        newsRouter.navigate(context)
    }
}
