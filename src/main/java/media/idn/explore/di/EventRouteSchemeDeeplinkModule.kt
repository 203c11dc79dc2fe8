package media.idn.explore.di

import media.idn.core.util.link.IDNSchemeDeeplink
import media.idn.core.util.link.IDNSchemeDeeplinkQualifier
import media.idn.explore.navigation.EventSchemeDeeplinkRouting
import org.koin.dsl.module

/** Puts the routing of idnapp://event links into the shared deeplink map at start. */
val eventRouteSchemeDeeplinkModule = module {
    single(createdAtStart = true) {
        EventSchemeDeeplinkRouting().also {
            get<MutableMap<Any?, Any?>>(IDNSchemeDeeplinkQualifier)[IDNSchemeDeeplink.Host.EVENT.path] = it
        }
    }
}
