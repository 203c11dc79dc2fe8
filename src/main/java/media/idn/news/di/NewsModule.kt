package media.idn.news.di

import media.idn.navigation.INewsRouter
import media.idn.news.framework.NewsRemoteConfig
import media.idn.news.framework.interactor.NewsHomeInteractors
import media.idn.news.navigation.NewsRouter
import media.idn.news.presentation.home.NewsHomeViewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The news feature's definitions: its remote config entries, router, use case groups and view
 * models. The use cases and repositories come from the domain and data modules.
 */
val newsModule = module {
    factory { NewsRemoteConfig.Detail(get()) }
    factory { NewsRemoteConfig.Home(get()) }
    factory { NewsRemoteConfig.HomeTrendingSection(get()) }
    factory { NewsRemoteConfig.HomeTagSection(get()) }
    factory { NewsRemoteConfig.HomeNewHeadline(get()) }
    // A factory, so each lookup builds a new router holding its own article.
    factoryOf(::NewsRouter).bind(INewsRouter::class)
    factory {
        NewsHomeInteractors(get(), get(), get(), get(), get(), get(), get(), get())
    }
    viewModelOf(::NewsHomeViewModel)
}
