/*
 * Registers the referral feature's objects with Koin: remote-config wrappers, dispatchers,
 * interactors, a router, view models and mapper functions. Dispatchers get their mappers by
 * qualifier name, while interactors and most other arguments are resolved by type. Every plain
 * definition is a factory, so each injection builds a new instance. View models that need runtime
 * values read them from parameters the caller passes at creation.
 */
package media.idn.referral.di

import media.idn.navigation.IReferralRouter
import media.idn.referral.framework.ReferralRemoteConfig
import media.idn.referral.framework.dispatcher.ReferralDetailDispatcher
import media.idn.referral.framework.dispatcher.ReferralFriendsProgressDispatcher
import media.idn.referral.framework.dispatcher.ReferralInputCodeDispatcher
import media.idn.referral.framework.dispatcher.ReferralProgressDispatcher
import media.idn.referral.framework.dispatcher.ReferralQuestDispatcher
import media.idn.referral.framework.interactor.ReferralDetailInteractors
import media.idn.referral.framework.interactor.ReferralFriendsProgressInteractors
import media.idn.referral.framework.interactor.ReferralProgramInteractors
import media.idn.referral.framework.interactor.ReferralProgressInteractors
import media.idn.referral.framework.interactor.ReferralQuestInteractors
import media.idn.referral.framework.mapper.detail.ReferralBannerMapper
import media.idn.referral.framework.mapper.detail.ReferralFriendProgressBigMapper
import media.idn.referral.framework.mapper.detail.ReferralFriendProgressSmallMapper
import media.idn.referral.framework.mapper.detail.ReferralFriendsProgressBigMapper
import media.idn.referral.framework.mapper.detail.ReferralFriendsProgressSmallMapper
import media.idn.referral.framework.mapper.detail.ReferralSocialShareMapper
import media.idn.referral.framework.mapper.input.ClaimedRewardMapper
import media.idn.referral.framework.mapper.quest.ReferralMissionMapper
import media.idn.referral.framework.mapper.quest.ReferralQuestMapper
import media.idn.referral.navigation.ReferralRouter
import media.idn.referral.presentation.detail.ReferralDetailViewModel
import media.idn.referral.presentation.friendsprogress.ReferralFriendsProgressViewModel
import media.idn.referral.presentation.inputcode.ReferralInputCodeViewModel
import media.idn.referral.presentation.progress.ReferralProgressViewModel
import media.idn.referral.presentation.quest.ReferralQuestViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Koin resolves definitions only when they are requested, so a definition may depend on one
 * declared further down, as the dispatchers here depend on the mappers at the bottom.
 */
val referralModule = module {

    // Each config wrapper takes a single dependency resolved by type.
    factory { ReferralRemoteConfig.ClaimRewards(get()) }

    factory { ReferralRemoteConfig.SectionContact(get()) }

    factory {
        // Arguments are positional. The first is resolved by type and the next two by qualifier.
        // Because every mapper is registered under the same erased type, swapping these two names
        // would still compile and would hand each constructor slot the wrong mapper.
        ReferralQuestDispatcher(
            get(),
            get(qualifier = named("mapper_referral_quest_data_view")),
            get(qualifier = named("mapper_referral_mission_data_view"))
        )
    }

    factory {
        ReferralDetailDispatcher(
            get(),
            get(qualifier = named("mapper_referral_banner_data_view")),
            get(qualifier = named("mapper_referral_social_share_data_view"))
        )
    }

    factory {
        ReferralInputCodeDispatcher(
            get(),
            get(),
            get(qualifier = named("mapper_referral_input_claimed_rewards"))
        )
    }

    // The social-share mapper name is the same one the detail dispatcher uses, but as a factory
    // each dispatcher receives its own instance.
    factory {
        ReferralProgressDispatcher(
            get(),
            get(),
            get(qualifier = named("mapper_referral_social_share_data_view")),
            get(qualifier = named("mapper_referral_friends_progress_big_data_view"))
        )
    }

    factory {
        ReferralFriendsProgressDispatcher(
            get(),
            get(qualifier = named("mapper_referral_friends_progress_small_data_view"))
        )
    }

    factory {
        ReferralProgramInteractors(
            get(),
            get(),
            get()
        )
    }

    factory {
        ReferralQuestInteractors(
            get(),
            get(),
            get()
        )
    }

    factory {
        ReferralDetailInteractors(
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    // factoryOf resolves every constructor parameter by type, the same as writing a get() for each
    // one.
    factoryOf(::ReferralProgressInteractors)

    factory {
        ReferralFriendsProgressInteractors(
            get(),
            get(),
            get()
        )
    }

    // Bound under the interface type, so a request for IReferralRouter returns a ReferralRouter. A
    // request for ReferralRouter itself does not match this definition.
    factory<IReferralRouter> {
        ReferralRouter()
    }

    // Presentation
    viewModel {
        ReferralInputCodeViewModel(
            get()
        )
    }
    // The destructured values come from parametersOf at the call site and are matched by position.
    // For example, parametersOf(intent, subtitle, label, true) fills referralIntent, fullSubTitle,
    // fullLabelCta and fullSecondaryCta in that order. A missing or wrongly typed value fails when
    // the view model is created.
    viewModel { (
        referralIntent: String,
        fullSubTitle: String,
        fullLabelCta: String,
        fullSecondaryCta: Boolean
    ) ->
        ReferralQuestViewModel(
            get(),
            referralIntent,
            fullSubTitle,
            fullLabelCta,
            fullSecondaryCta
        )
    }

    viewModel {
        ReferralDetailViewModel(
            get()
        )
    }

    // Callers must pass exactly two parameters, a String then a Boolean, in that order.
    viewModel { (
        referralIntent: String,
        withFullProgress: Boolean
    ) ->
        ReferralProgressViewModel(
            get(),
            referralIntent,
            withFullProgress
        )
    }

    // The single runtime parameter is the referral intent string; the other argument is resolved
    // by type.
    viewModel { (referralIntent: String) ->
        ReferralFriendsProgressViewModel(
            get(),
            referralIntent
        )
    }

    // mapper
    factory<Function1<*, *>>(qualifier = named("mapper_referral_mission_data_view")) { ReferralMissionMapper() }

    // Each mapper is registered as Function1<*, *>, so the qualifier string is the only thing that
    // tells one mapper from another. The string must match the name used at the injection point
    // character for character.
    factory<Function1<*, *>>(qualifier = named("mapper_referral_quest_data_view")) { ReferralQuestMapper() }

    factory<Function1<*, *>>(qualifier = named("mapper_referral_banner_data_view")) { ReferralBannerMapper() }

    factory<Function1<*, *>>(qualifier = named("mapper_referral_social_share_data_view")) { ReferralSocialShareMapper() }

    // This name says "friend" where the next one says "friends". The singular name holds the
    // per-item mapper that the plural list mapper below is built from.
    factory<Function1<*, *>>(qualifier = named("mapper_referral_friend_progress_big_data_view")) { ReferralFriendProgressBigMapper() }

    // Builds the list mapper around a fresh per-item mapper resolved by the singular qualifier.
    factory<Function1<*, *>>(qualifier = named("mapper_referral_friends_progress_big_data_view")) {
        ReferralFriendsProgressBigMapper(
            get(
                qualifier = named(
                    "mapper_referral_friend_progress_big_data_view",
                )
            )
        )
    }

    factory<Function1<*, *>>(qualifier = named("mapper_referral_friend_progress_small_data_view")) { ReferralFriendProgressSmallMapper() }

    // Same per-item and list pairing as the big variant, using the small-mapper names.
    factory<Function1<*, *>>(qualifier = named("mapper_referral_friends_progress_small_data_view")) {
        ReferralFriendsProgressSmallMapper(
            get(
                qualifier = named(
                    "mapper_referral_friend_progress_small_data_view",
                )
            )
        )
    }

    // Resolved by the input-code dispatcher through this exact qualifier.
    factory<Function1<*, *>>(qualifier = named("mapper_referral_input_claimed_rewards")) { ClaimedRewardMapper() }
}
