package media.idn.explore.di

import media.idn.explore.presentation.eventcommunitydetail.EventCommunityDetailViewModel
import media.idn.explore.presentation.eventdetail.EventDetailViewModel
import media.idn.explore.presentation.events.EventsViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/**
 * The explore feature: its router and the view models of its screens. The repositories come from
 * the data layer's explore module.
 */
val exploreModule = module {
    viewModel { EventsViewModel(get()) }
    viewModel { (slug: String) -> EventCommunityDetailViewModel(slug, get()) }
    viewModel { (slug: String) -> EventDetailViewModel(slug, get()) }
}
