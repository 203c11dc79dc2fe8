/*
 * Binds the NorbeRia deeplink feature as a singleton under its named qualifier.
 */
package media.idn.shortmovie.di

import org.koin.core.qualifier.named
import org.koin.dsl.module

val norbeRiaRouteSchemeDeeplinkModule = module {
    single<IRouteSchemeDeeplink.Feature>(named(Feature.NorbeRia)) { NorbeRiaRouteSchemeDeeplink() }
}
