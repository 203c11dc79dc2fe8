package media.idn.news.navigation

import android.content.Context
import media.idn.core.util.link.routing.IDNSchemeDeeplinkRoutingStrategy
import media.idn.navigation.HomeMenu
import media.idn.navigation.IMainRouter
import media.idn.navigation.INewsRouter
import org.koin.core.component.get

/**
 * The news and berita hosts. A link with no path opens the News tab of the home screen; a link
 * with a path opens the article its last segment names (idnapp://news/<slug>?uuid=...&url=...);
 * a shared link names the article by key and publisher (idnapp://news?key=<key>&p=<publisher>).
 */
class NewsSchemeDeeplinkRouting : IDNSchemeDeeplinkRoutingStrategy() {

    override fun route(context: Context, then: ((Boolean) -> Unit)?) {
        val slug = segments().lastOrNull()
        val key = uri?.getQueryParameter("key")
        if (slug.isNullOrBlank() && !key.isNullOrBlank()) {
            val router = get<NewsRouter>()
            router.openArticleByKey(
                key = key,
                publisher = uri?.getQueryParameter("p"),
                source = source,
                sourceType = INewsRouter.NewsSourceType.DEEPLINK_V2.value,
            )
            router.navigate(context)
            then?.invoke(true)
            return
        }
        if (slug.isNullOrBlank()) {
            val mainRouter = get<IMainRouter>()
            mainRouter.selectHomeMenu(HomeMenu.NEWS)
            mainRouter.openMain(context, false)
            then?.invoke(true)
            return
        }
        val router = get<INewsRouter>()
        router.openArticle(
            articleSlug = slug,
            source = source,
            sourceType = INewsRouter.NewsSourceType.DEEPLINK_V2.value,
            articleUuid = uri?.getQueryParameter("uuid"),
            articleUrl = uri?.getQueryParameter("url"),
        )
        router.navigate(context)
        then?.invoke(true)
    }
}
