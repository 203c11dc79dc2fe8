package media.idn.news.di

import media.idn.domain.interactor.quest.GetQuestConfig
import media.idn.domain.interactor.quest.GetQuestDetail
import media.idn.navigation.INewsRouter
import media.idn.news.framework.NewsRemoteConfig
import media.idn.news.framework.interactor.NewsDetailContainerInteractors
import media.idn.news.framework.interactor.NewsDetailInteractors
import media.idn.news.framework.interactor.NewsDetailPreviewContainerInteractors
import media.idn.news.framework.interactor.NewsHomeInteractors
import media.idn.news.framework.util.ContentProcessor
import media.idn.news.navigation.NewsRouter
import media.idn.news.presentation.detail.preview.container.NewsDetailPreviewContainerViewModel
import media.idn.news.presentation.detailv2.NewsDetailV2ViewModel
import media.idn.news.presentation.detailv2.container.NewsDetailContainerV2ViewModel
import media.idn.news.presentation.home.NewsHomeViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The news feature's definitions: its remote config entries, router, use case groups, the
 * article body parser and view models. The use cases and repositories come from the domain and
 * data modules.
 */
val newsModule = module {
    factory { NewsRemoteConfig.Detail(get()) }
    factory { NewsRemoteConfig.Home(get()) }
    factory { NewsRemoteConfig.HomeTrendingSection(get()) }
    factory { NewsRemoteConfig.HomeTagSection(get()) }
    factory { NewsRemoteConfig.HomeNewHeadline(get()) }
    // A factory, so each lookup builds a new router holding its own article.
    factoryOf(::NewsRouter).bind(INewsRouter::class)
    single { ContentProcessor() }

    factory {
        NewsHomeInteractors(get(), get(), get(), get(), get(), get(), get(), get())
    }
    factory { NewsDetailPreviewContainerInteractors(get(), get()) }
    factory { NewsDetailContainerInteractors(get(), get(), get(), GetQuestConfig(get(), get()), GetQuestDetail(get())) }
    factory { NewsDetailInteractors(get(), get(), get(), get()) }

    viewModelOf(::NewsHomeViewModel)
    // Swipe preview: the article it opens on, by id, key, link, publisher and source type.
    viewModel { params ->
        NewsDetailPreviewContainerViewModel(
            params.get<String?>(0), params.get<String?>(1), params.get<String?>(2),
            params.get<String?>(3), params.get<String?>(4), get(), get(), get(),
        )
    }
    // Reader pager: the preview session it reads and the page it opens on.
    viewModel { params ->
        NewsDetailContainerV2ViewModel(params.get<String>(0), params.get<Int>(1), get(), get(), get(), get())
    }
    viewModelOf(::NewsDetailV2ViewModel)
}
