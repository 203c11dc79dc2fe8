/*
 * Registers the short-movie feature's Koin bindings so its screens can be built from the
 * dependency graph. A deeplink routing object is created eagerly and put into a shared map that is
 * looked up by qualifier. The home, banner and synopsis view models take all of their constructor
 * arguments from the graph. The player, container and detail view models take caller-supplied
 * parameters first, and the graph fills the rest. Interactors and repositories are assembled per
 * injection from factory bindings.
 */
package media.idn.shortmovie.di

import media.idn.core.util.link.IDNSchemeDeeplink
import media.idn.core.util.link.IDNSchemeDeeplinkQualifier
import media.idn.navigation.IShortMovieRouter
import media.idn.norberia.navigation.NorbeRiaSchemeDeeplinkRouting
import media.idn.norberia.navigation.NorbeRiaRouter
import media.idn.norberia.presentation.detail.info.synopsis.NorbeRiaSynopsisViewModel
import media.idn.shortmovie.presentation.home.NorbeRiaHomeViewModel
import media.idn.shortmovie.presentation.widget.banner.ShortMovieBannerViewModel
import media.idn.domain.interactor.account.GetAccount
import media.idn.domain.interactor.appConfig.GetLoggerWhitelist
import media.idn.domain.interactor.norbeRia.GetMovieOrderConfig
import media.idn.domain.interactor.quest.GetQuestConfig
import media.idn.norberia.framework.repositories.NorbeRiaDetailRepositories
import media.idn.norberia.presentation.detail.player.NorbeRiaPlayerViewModel
import media.idn.norberia.presentation.detail.NorbeRiaDetailViewModel
import media.idn.norberia.presentation.detail.container.NorbeRiaContainerDetailViewModel
import media.idn.shortmovie.framework.interactor.NorbeRiaDetailInteractors
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.viewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.bind
import org.koin.dsl.module

val norbeRiaModule = module {
    // factoryOf builds a new NorbeRiaRouter on each injection, and bind makes it resolvable as
    // IShortMovieRouter.
    factoryOf(::NorbeRiaRouter) bind IShortMovieRouter::class
    // Made at start so the series host is in the routing map before any link is handled.
    single(createdAtStart = true) {
        NorbeRiaSchemeDeeplinkRouting().also {
            // The map is resolved by qualifier and changed in place, so the module that provides
            // it must be loaded before startup, because createdAtStart resolves this binding
            // eagerly.
            get<MutableMap<Any?, Any?>>(IDNSchemeDeeplinkQualifier)[IDNSchemeDeeplink.Host.SHORT_MOVIE.path] = it
        }
    }
    viewModelOf(::NorbeRiaHomeViewModel)
    viewModelOf(::ShortMovieBannerViewModel)
    viewModelOf(::NorbeRiaSynopsisViewModel)
    // Each get() is resolved by the matching constructor parameter type, and the whole interactor
    // bundle is rebuilt on every injection.
    factory { NorbeRiaDetailInteractors(GetLoggerWhitelist(get(), get()), GetAccount(get()), GetMovieOrderConfig(get()), GetQuestConfig(get(), get())) }
    factory { NorbeRiaDetailRepositories(get(), get(), get(), get()) }
    // Parameters are positional, so callers must pass slug, seriesId and episode in this order
    // through parametersOf; seriesId and episode may be null.
    viewModel { (slug: String, seriesId: String?, episode: String?) ->
        NorbeRiaPlayerViewModel(slug, seriesId, episode, get(), get())
    }
    // The older per-episode pager (nothing opens it): its container and one page per episode.
    viewModel { (slug: String, seriesId: String?, episode: String?) ->
        NorbeRiaContainerDetailViewModel(slug, seriesId, episode, get())
    }
    // The caller supplies position for each page, so every page gets its own instance keyed by
    // that index.
    viewModel { (position: Int) -> NorbeRiaDetailViewModel(position, get(), get(), get()) }
}
