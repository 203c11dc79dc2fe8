/*
 * Registers one Koin singleton, under the GOLD_ROUTE_SCHEME_DEEPLINK qualifier, that matches its
 * host and path and turns the deeplink into the ActivityMyGold intent, built from an argument
 * resolved by Koin.
 */
package media.idn.profile.di

import android.content.Intent
import org.koin.core.qualifier.named
import org.koin.dsl.module

internal val goldRouteSchemeDeeplinkModule = module {
    single<IRouteSchemeDeeplink>(qualifier = named(GOLD_ROUTE_SCHEME_DEEPLINK)) {
        object : IRouteSchemeDeeplink {
            override fun path() = "gold-top-up"
            override fun host() = "app.example"

            override fun process(): Intent {
                return ActivityMyGold.createIntent(get())
            }
        }
    }
}
