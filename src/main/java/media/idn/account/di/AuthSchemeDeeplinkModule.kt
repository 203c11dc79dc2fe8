/*
 * Registers the account module's Koin definitions: a DeeplinkFeature whose getters return
 * repositories and the auth service from the container, and a deeplink routing object built
 * eagerly so its entries land in the shared routes map once Koin starts.
 */
package media.idn.account.di

import media.idn.account.navigation.AuthSchemeDeeplinkRouting
import media.idn.core.util.link.IDNSchemeDeeplink
import media.idn.core.util.link.IDNSchemeDeeplinkQualifier
import org.koin.dsl.module

val authSchemeDeeplinkModule = module {

    // Each getter calls get() when invoked, so its dependency is looked up at call time rather
    // than when this object is built.
    single<DeeplinkFeature> { object : DeeplinkFeature {

        override fun getBlockRepository(): BlockRepository {
            return get()
        }

        override fun getFollowingRepository(): FollowingRepository {
            return get()
        }

        override fun getAuthService(): AuthService {
            return get()
        }
    } }

    // The login route, made at start and registered in the shared routing map for the login and
    // register hosts.
    single(createdAtStart = true) {
        AuthSchemeDeeplinkRouting().also { routing ->
            val routes = get<MutableMap<String, Any>>(IDNSchemeDeeplinkQualifier)
            // Both hosts map to one routing instance, and each assignment replaces any route
            // already stored under that path.
            listOf(IDNSchemeDeeplink.Host.LOGIN, IDNSchemeDeeplink.Host.REGISTER)
                .forEach { routes[it.path] = routing }
        }
    }
}
