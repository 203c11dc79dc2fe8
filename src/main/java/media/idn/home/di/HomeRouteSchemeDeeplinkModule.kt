package media.idn.home.di

import org.koin.dsl.module

/**
 * Declares no definitions, so loading it adds nothing to the Koin graph.
 */
val HomeRouteSchemeDeeplinkModule = module {

}
