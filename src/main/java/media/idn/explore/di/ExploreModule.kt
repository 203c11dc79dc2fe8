/*
 * Declares the Koin definitions of the explore feature: a router factory, a remote-config factory
 * and the view models of its screens. Each lambda resolves its dependencies with get() when Koin
 * builds the object. The destructured lambdas take parameters that the caller passes at injection.
 * A factory gives a new instance at each lookup, so no two lookups share router state.
 */
package media.idn.explore.di

import media.idn.domain.interactor.account.GetAccount
import media.idn.domain.interactor.explore.GetExplore
import media.idn.explore.framework.ExploreRemoteConfig
import media.idn.explore.navigation.ExploreRouter
import media.idn.explore.presentation.eventcommunitydetail.EventCommunityDetailViewModel
import media.idn.explore.presentation.eventdetail.EventDetailViewModel
import media.idn.explore.presentation.events.EventsViewModel
import media.idn.explore.presentation.explore.ExploreViewModel
import media.idn.explore.presentation.exploredetail.ExploreDetailScreen
import media.idn.explore.presentation.exploredetail.ExploreDetailViewModel
import media.idn.explore.presentation.publisher.PublisherViewModel
import media.idn.explore.presentation.search.SearchContainerViewModel
import media.idn.explore.presentation.search.member.SearchMemberViewModel
import media.idn.explore.presentation.search.news.SearchNewsViewModel
import media.idn.explore.presentation.search.quiz.SearchQuizViewModel
import media.idn.explore.presentation.topic.TopicsViewModel
import media.idn.navigation.IExploreRouter
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The explore feature: its router and the view models of its screens. The repositories come from
 * the data layer's explore and search modules; the member search also needs the streamer tiers
 * (IStreamerTierRepository) and the account repository.
 */
val exploreModule = module {
    // bind also registers this factory under IExploreRouter, so each get<IExploreRouter>() in the
    // deeplink routings yields a fresh ExploreRouter. The open call and navigate must therefore be
    // made on the same instance.
    factory { ExploreRouter() } bind IExploreRouter::class
    factory { ExploreRemoteConfig.TrueId(get()) }
    // GetExplore is built here around the resolved dependency, so it needs no Koin definition of
    // its own.
    viewModel { ExploreViewModel(GetExplore(get()), get()) }
    // Parameters are matched by position, so the caller must pass the screen first and then the
    // slug, with these types.
    viewModel { (screen: ExploreDetailScreen, slug: String) -> ExploreDetailViewModel(screen, slug, get()) }
    viewModel { PublisherViewModel(get()) }
    viewModel { TopicsViewModel(get(), get()) }
    viewModel { EventsViewModel(get()) }
    // The slug comes from the caller's injection parameters; the rest is resolved from Koin.
    viewModel { (slug: String) -> EventCommunityDetailViewModel(slug, get()) }
    viewModel { (slug: String) -> EventDetailViewModel(slug, get()) }
    viewModel { SearchContainerViewModel(get()) }
    viewModel { SearchNewsViewModel(get()) }
    viewModel { SearchQuizViewModel(get()) }
    // The first three arguments come from Koin. GetAccount is wrapped here around one more
    // resolved dependency.
    viewModel { SearchMemberViewModel(get(), get(), get(), GetAccount(get())) }
}
