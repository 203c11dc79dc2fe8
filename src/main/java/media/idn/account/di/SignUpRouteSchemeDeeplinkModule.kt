/*
 * Koin module that builds a sign-up deeplink router at startup and adds it to a shared map.
 */
package media.idn.account.di

import media.idn.account.navigation.SignUpSchemeDeeplinkRouting
import media.idn.core.util.link.IDNSchemeDeeplink
import media.idn.core.util.link.IDNSchemeDeeplinkQualifier
import org.koin.dsl.module

val signUpRouteSchemeDeeplinkModule = module {
    single(createdAtStart = true) {
        SignUpSchemeDeeplinkRouting().apply {
            // Keyed by the sign-up host path, so a lookup by host finds this router.
            get<MutableMap<String, Any>>(IDNSchemeDeeplinkQualifier)[IDNSchemeDeeplink.Host.SIGNUP.path] = this
        }
    }
}
