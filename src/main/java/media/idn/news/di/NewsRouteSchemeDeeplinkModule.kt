package media.idn.news.di

import media.idn.core.util.link.IDNSchemeDeeplink
import media.idn.core.util.link.IDNSchemeDeeplinkQualifier
import media.idn.news.navigation.NewsSchemeDeeplinkRouting
import org.koin.dsl.module

/**
 * Registers the news routing for both news hosts (news and berita) in the shared routing map, at
 * start, so news links are routed from the first one.
 */
val newsRouteSchemeDeeplinkModule = module {
    single(createdAtStart = true) {
        NewsSchemeDeeplinkRouting().also {
            val routes = get<MutableMap<String, Any>>(IDNSchemeDeeplinkQualifier)
            routes[IDNSchemeDeeplink.Host.NEWS.path] = it
            routes[IDNSchemeDeeplink.Host.BERITA.path] = it
        }
    }
}
