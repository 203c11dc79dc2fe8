/*
 * Binds one SettingRouteDeeplinkService under the SETTING_ROUTE_SCHEME_DEEPLINK qualifier, passing
 * it the context, the SHARED_PREFS-qualified preferences and the profile repository, all resolved
 * by Koin.
 */
package media.idn.profile.di

import org.koin.core.qualifier.named
import org.koin.dsl.module

internal val settingRouteSchemeDeeplinkModule = module {
    single<IRouteSchemeDeeplink>(named(SETTING_ROUTE_SCHEME_DEEPLINK)) {
        SettingRouteDeeplinkService(
            context = get(),
            sharedPreference = get(named(SHARED_PREFS)),
            profileRepository = get(),
        )
    }
}
