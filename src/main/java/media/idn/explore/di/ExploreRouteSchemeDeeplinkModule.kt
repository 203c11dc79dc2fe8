package media.idn.explore.di

import media.idn.core.util.link.IDNSchemeDeeplink
import media.idn.core.util.link.IDNSchemeDeeplinkQualifier
import media.idn.explore.navigation.ExploreSchemeDeeplinkRouting
import org.koin.dsl.module

/** Puts the routing of idnapp://explore links into the shared deeplink map at start. */
val exploreRouteSchemeDeeplinkModule = module {
    single(createdAtStart = true) {
        ExploreSchemeDeeplinkRouting().also {
            get<MutableMap<Any?, Any?>>(IDNSchemeDeeplinkQualifier)[IDNSchemeDeeplink.Host.EXPLORE.path] = it
        }
    }
}
