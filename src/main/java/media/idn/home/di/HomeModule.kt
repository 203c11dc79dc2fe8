/*
 * Koin module for the home feature: it builds the two remote-config readers and the router anew on
 * every request, and provides the container view model through constructor injection.
 */
package media.idn.home.di

import media.idn.home.framework.HomeRemoteConfig
import media.idn.home.navigation.HomeRouter
import media.idn.home.presentation.container.HomeContainerViewModel
import media.idn.navigation.IHomeRouter
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

val homeModule = module {
    factory { HomeRemoteConfig.TabMenu(get()) }
    factory { HomeRemoteConfig.LiveHomeExploration(get()) }
    factory<IHomeRouter> { HomeRouter() }
    viewModelOf(::HomeContainerViewModel)
}
