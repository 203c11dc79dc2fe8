/*
 * Binds one ProfileRouteDeeplinkService under the PROFILE_ROUTE_SCHEME_DEEPLINK qualifier, passing
 * it the context, the SHARED_PREFS-qualified preferences and the profile repository, all resolved
 * by Koin.
 */
package media.idn.profile.di

import org.koin.core.qualifier.named
import org.koin.dsl.module

internal val profileRouteSchemeDeeplinkModule = module {
    single<IRouteSchemeDeeplink>(named(PROFILE_ROUTE_SCHEME_DEEPLINK)) {
        ProfileRouteDeeplinkService(
            context = get(),
            sharedPreference = get(named(SHARED_PREFS)),
            profileRepository = get(),
        )
    }
}
