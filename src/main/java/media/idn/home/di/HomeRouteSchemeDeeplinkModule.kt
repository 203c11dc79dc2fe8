package media.idn.home.di

import media.idn.core.util.link.IDNSchemeDeeplink
import media.idn.core.util.link.IDNSchemeDeeplinkQualifier
import media.idn.home.navigation.HomeSchemeDeeplinkRouting
import org.koin.dsl.module

/**
 * Registers the home route in the shared routing map, at start, so home links are routed from the
 * first one.
 */
val HomeRouteSchemeDeeplinkModule = module {
    single(createdAtStart = true) {
        HomeSchemeDeeplinkRouting().also {
            get<MutableMap<String, Any>>(IDNSchemeDeeplinkQualifier)[IDNSchemeDeeplink.Host.HOME.path] = it
        }
    }
}
