package media.idn.account.di

import media.idn.account.navigation.AuthSchemeDeeplinkRouting
import media.idn.core.util.link.IDNSchemeDeeplink
import media.idn.core.util.link.IDNSchemeDeeplinkQualifier
import org.koin.dsl.module

/**
 * The login route, made at start and registered in the shared routing map for the login and
 * register hosts.
 */
val authSchemeDeeplinkModule = module {
    single(createdAtStart = true) {
        AuthSchemeDeeplinkRouting().also { routing ->
            val routes = get<MutableMap<String, Any>>(IDNSchemeDeeplinkQualifier)
            listOf(IDNSchemeDeeplink.Host.LOGIN, IDNSchemeDeeplink.Host.REGISTER)
                .forEach { routes[it.path] = routing }
        }
    }
}
