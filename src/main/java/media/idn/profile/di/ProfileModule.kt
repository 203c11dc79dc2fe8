/*
 * Koin definitions for the profile feature. profileModule supplies the router and interactors as
 * factories, so every lookup builds a new object, and it supplies the view models. Some view
 * models take caller parameters; the rest are filled entirely from the container.
 * profileSchemeDeeplinkModule creates three link routings as eager singletons. Each one puts
 * itself into a MutableMap<String, Any> bound under IDNSchemeDeeplinkQualifier, so that map must
 * be resolvable when the module starts.
 */
package media.idn.profile.di

import media.idn.core.util.link.IDNSchemeDeeplink
import media.idn.core.util.link.IDNSchemeDeeplinkQualifier
import media.idn.domain.interactor.quest.GetQuestConfig
import media.idn.navigation.IProfileRouter
import media.idn.profile.framework.interactor.TopUpGoldInteractors
import media.idn.profile.navigation.GoldSchemeDeeplinkRouting
import media.idn.profile.navigation.ProfileRouter
import media.idn.profile.navigation.ProfileSchemeDeeplinkRouting
import media.idn.profile.navigation.SettingSchemeDeeplinkRouting
import media.idn.profile.presentation.gold.history.GoldHistoryViewModel
import media.idn.profile.presentation.gold.topup.TopUpGoldViewModel
import media.idn.profile.presentation.subscription.SubscriptionDetailViewModel
import media.idn.profile.presentation.guideline.view.WriterGuidelineViewModel
import media.idn.profile.presentation.profile.follow.FollowListViewModel
import media.idn.profile.presentation.profile.mypage.MyProfileViewModel
import media.idn.profile.presentation.profile.publicpage.PublicProfileViewModel
import media.idn.profile.presentation.rankwriter.view.RankWriterViewModel
import media.idn.profile.presentation.setting.SettingsViewModel
import media.idn.profile.presentation.usertier.UserTierDetailBenefitViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

/**
 * The profile feature: its router and the view models of its screens. Screens hand their
 * arguments (uuid, username, tab, level, period, guideline tab) as parameters, in order.
 */
val profileModule = module {
    // A factory gives each injection a fresh ProfileRouter, so the destination one caller prepares
    // is never seen by another.
    factory<IProfileRouter> { ProfileRouter() }
    factory { TopUpGoldInteractors(get(), get(), get()) }
    factory { GetQuestConfig(get(), get()) }

    // Every constructor parameter is resolved from the container with no caller parameters.
    viewModelOf(::MyProfileViewModel)
    // Parameters are taken by index, so fewer than two passed values fail at creation.
    viewModel { params -> PublicProfileViewModel(params[0], params[1], get(), get(), get(), get()) }
    viewModel { params -> FollowListViewModel(params.get(), params.get(), get()) }
    viewModel { SettingsViewModel(get(), get(), get(), get(), get(), get()) }
    viewModelOf(::TopUpGoldViewModel)
    viewModelOf(::SubscriptionDetailViewModel)
    viewModelOf(::GoldHistoryViewModel)
    viewModel { params -> RankWriterViewModel(params.get(), get()) }
    // getOrNull lets the caller pass no level, in which case the view model receives null.
    viewModel { params -> UserTierDetailBenefitViewModel(params.getOrNull(), get()) }
    viewModel { params -> WriterGuidelineViewModel(params.get(), get(), get()) }
}

/**
 * The profile, setting and gold links: each routing is made at start and put in the shared
 * routing map under its host.
 */
val profileSchemeDeeplinkModule = module {
    // createdAtStart builds the routing when Koin starts, so it is in the map before any link is
    // routed. It is not registered on first injection.
    single(createdAtStart = true) {
        ProfileSchemeDeeplinkRouting().also {
            // also returns the routing itself as the singleton after storing it under the host's
            // path. A later put under the same path would replace it.
            get<MutableMap<String, Any>>(IDNSchemeDeeplinkQualifier)[IDNSchemeDeeplink.Host.PROFILE.path] = it
        }
    }
    single(createdAtStart = true) {
        SettingSchemeDeeplinkRouting().also {
            get<MutableMap<String, Any>>(IDNSchemeDeeplinkQualifier)[IDNSchemeDeeplink.Host.SETTING.path] = it
        }
    }
    single(createdAtStart = true) {
        GoldSchemeDeeplinkRouting().also {
            get<MutableMap<String, Any>>(IDNSchemeDeeplinkQualifier)[IDNSchemeDeeplink.Host.GOLD.path] = it
        }
    }
}
