/*
 * Registers the live feature's objects with Koin so screens and view models can be resolved by
 * type or by name. Routing is wired first: a fresh LiveRouter per request and one
 * LiveSchemeDeeplinkRouting that puts itself into the shared scheme-deeplink map as soon as Koin
 * starts. Each screen is a Fragment factory under the name of its LiveScreen entry, and its view
 * model is declared next to it. View models that need runtime values take them as Koin parameters,
 * which must be passed in the declared order and types. Helpers such as repositories, interactors,
 * player and broadcast managers are factories, so every lookup builds a new one.
 */
package media.idn.live.di

import androidx.fragment.app.Fragment
import media.idn.core.util.link.IDNSchemeDeeplink
import media.idn.core.util.link.IDNSchemeDeeplinkQualifier
import media.idn.live.framework.LiveRemoteConfig
import media.idn.live.navigation.LiveRouter
import media.idn.live.navigation.LiveSchemeDeeplinkRouting
import media.idn.live.navigation.LiveScreen
import media.idn.live.presentation.categories.LiveCategoriesViewModel
import media.idn.live.presentation.create.LiveCreateViewModel
import media.idn.live.presentation.create.liveTypeBottomsheet.LiveTypeViewModel
import media.idn.live.presentation.create.permission.LiveCreatePermissionFragment
import media.idn.live.presentation.create.permission.LiveCreatePermissionViewModel
import media.idn.live.presentation.home.LiveHomeViewModel
import media.idn.live.presentation.loveLetter.LoveLetterDataView
import media.idn.live.presentation.loveLetter.LoveLetterViewModel
import media.idn.live.presentation.loveLetter.LoveLetterFormViewModel
import media.idn.live.presentation.loveLetter.edit.LoveLetterEditViewModel
import media.idn.live.presentation.topGifter.TopGifterDataView
import media.idn.live.presentation.profile.LiveProfileViewModel
import androidx.lifecycle.LifecycleOwner
import media.idn.live.presentation.room.streamer.ILiveBroadcastManager
import media.idn.live.presentation.room.streamer.IVSPlusBroadcastManager
import media.idn.live.presentation.room.streamer.LiveRoomStreamerFragment
import media.idn.live.presentation.room.streamer.LiveRoomStreamerViewModel
import media.idn.live.presentation.topGifter.streamer.StreamerTopGifterViewModel
import media.idn.live.presentation.widget.mute.LiveMuteUserDataView
import media.idn.live.presentation.widget.mute.MuteUserViewModel
import media.idn.live.util.camera.LiveCameraProvider
import media.idn.live.util.deepar.DeepARWrapper
import org.koin.android.ext.koin.androidContext
import media.idn.live.presentation.cameraEffects.CameraEffectViewModel
import media.idn.live.presentation.room.streamer.waiting.LiveStreamerWaitingRoomFragment
import media.idn.live.presentation.room.streamer.waiting.LiveStreamerWaitingRoomViewModel
import media.idn.live.presentation.scheduledOption.delete.LiveDeleteScheduleBottomSheetViewModel
import media.idn.live.presentation.summary.LiveSummaryFragment
import media.idn.live.presentation.summary.LiveSummaryViewModel
import media.idn.live.presentation.topGifter.allTime.AllTimeTopGifterViewModel
import media.idn.live.presentation.topGifter.AudienceTopGifterViewModel
import media.idn.live.presentation.creatorMenu.LiveCreatorFragment
import media.idn.live.presentation.creatorMenu.history.LiveCreatorHistoryViewModel
import media.idn.live.presentation.creatorMenu.insight.LiveCreatorInsightViewModel
import media.idn.live.presentation.widget.entity.LiveEntityViewModel
import media.idn.navigation.ILiveRouter
import org.koin.core.module.Module
import media.idn.domain.interactor.account.GetAccount
import media.idn.domain.interactor.live.config.GetLiveRoomSettingsConfig
import media.idn.domain.interactor.live.config.GetLiveRoomSwipeClearConfig
import media.idn.domain.interactor.payment.CheckoutPayment
import media.idn.live.presentation.room.audience.waiting.LiveAudienceWaitingRoomFragment
import media.idn.live.presentation.room.audience.waiting.LiveAudienceWaitingRoomViewModel
import org.koin.core.module.dsl.viewModel
import media.idn.live.presentation.plus.LivePlusPreviewFragment
import media.idn.live.presentation.plus.LivePlusPreviewViewModel
import media.idn.live.presentation.plus.audience.LivePlusRoomAudienceFragment
import media.idn.live.presentation.plus.audience.LivePlusRoomAudienceViewModel
import media.idn.core.util.DeviceSecurityChecker
import media.idn.live.presentation.plus.transaction.LivePlusTransactionFragment
import media.idn.live.presentation.plus.transaction.LivePlusTransactionViewModel
import media.idn.domain.interactor.live.LiveChatSession
import media.idn.live.framework.interactor.LiveRoomAudienceInteractors
import media.idn.live.presentation.gift.GiftsViewModel
import media.idn.live.framework.repositories.LiveRoomAudienceRepositories
import media.idn.live.presentation.room.audience.ILivePlayerManager
import media.idn.live.presentation.room.audience.IVSPlayerManager
import media.idn.live.presentation.room.audience.LiveRoomAudienceFragment
import media.idn.live.presentation.room.audience.LiveRoomAudienceViewModel
import media.idn.live.presentation.room.audience.managers.LiveLoveLetterManager
import media.idn.live.presentation.room.audience.managers.giftSuggestion.LiveRoomGiftSuggestionManagerViewModel
import media.idn.domain.interactor.live.config.GetLiveRoomSuggestionConfig
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import media.idn.live.presentation.room.audience.container.LiveRoomAudienceContainerFragment
import media.idn.live.presentation.room.audience.container.LiveRoomAudienceContainerViewModel
import media.idn.domain.interactor.live.SuggestionTopUp
import media.idn.domain.interactor.quest.GetQuestConfig
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The live feature: its router and deeplink routing, its screens (each registered under its
 * LiveScreen name, which LiveActivity and the room activities look up) and their view models.
 */
val module: Module = module {
    // The router keeps the screen it was asked for, so every user gets its own.
    factory<ILiveRouter> { LiveRouter() }
    // Made at start so the live host is in the routing map before any link is handled.
    single(createdAtStart = true) {
        LiveSchemeDeeplinkRouting().also {
            // The map is fetched from Koin under IDNSchemeDeeplinkQualifier, so that definition
            // must resolve when this single is built at start. Assigning under the LIVE host's
            // path replaces any entry already stored for that key.
            get<MutableMap<Any?, Any?>>(IDNSchemeDeeplinkQualifier)[IDNSchemeDeeplink.Host.LIVE.path] = it
        }
    }
    // A single, so every consumer that asks for LiveRemoteConfig.StreamingSettings gets the same
    // instance, built once from the dependency that get() resolves.
    single { LiveRemoteConfig.StreamingSettings(get()) }

    // Fragments are factories, so each lookup returns a new fragment. The qualifier is the enum
    // entry's name, e.g. LiveScreen.CREATE gives "CREATE". That name opens the permission fragment
    // rather than the form itself.
    factory<Fragment>(named(LiveScreen.CREATE.name)) { LiveCreatePermissionFragment() }
    factory<Fragment>(named(LiveScreen.SUMMARY.name)) { LiveSummaryFragment() }
    factory<Fragment>(named(LiveScreen.STREAMER_WAITING_ROOM.name)) { LiveStreamerWaitingRoomFragment() }

    // The slug comes from the caller's parameters and may be null. The other three dependencies
    // are resolved by type from the graph.
    viewModel { (slug: String?) -> LiveHomeViewModel(slug, get(), get(), get()) }
    viewModel { LiveCreatePermissionViewModel(get()) }
    // androidContext() is the Android context handed to Koin at start. Resolving this throws if
    // none was given.
    viewModel { LiveCreateViewModel(get(), get(), get(), get(), get(), get(), androidContext()) }
    viewModel { (slug: String?) -> LiveCategoriesViewModel(slug, get()) }
    viewModel { LiveTypeViewModel(get()) }
    viewModel { LiveEntityViewModel(get()) }
    // Parameters are read by position, so callers pass isAfterEnd first and slug second.
    viewModel { (isAfterEnd: Boolean, slug: String) ->
        LiveSummaryViewModel(isAfterEnd, slug, get(), get(), get(), get(), get(), get())
    }
    viewModel { LiveProfileViewModel(get(), get(), get()) }
    viewModel { LiveDeleteScheduleBottomSheetViewModel(get()) }
    // Needs a non-null slug from the caller; the other four dependencies come from the graph.
    viewModel { (slug: String) -> LiveStreamerWaitingRoomViewModel(slug, get(), get(), get(), get()) }
    // The caller supplies the love letter to show; only one dependency is resolved from the graph.
    viewModel { (loveLetter: LoveLetterDataView.LoveLetter) -> LoveLetterViewModel(loveLetter, get()) }

    // The Plus ticket and order pages.
    factory<Fragment>(named(LiveScreen.PLUS_PREVIEW.name)) { LivePlusPreviewFragment() }
    // Like the other screen fragments, it is looked up by its LiveScreen name and created new each
    // time.
    factory<Fragment>(named(LiveScreen.PLUS_TRANSACTION.name)) { LivePlusTransactionFragment() }
    // Only the slug is passed in; seven dependencies are resolved by type.
    viewModel { (slug: String) -> LivePlusPreviewViewModel(slug, get(), get(), get(), get(), get(), get(), get()) }
    // The transaction page's view model also takes just the slug from the caller.
    viewModel { (slug: String) -> LivePlusTransactionViewModel(slug, get(), get(), get()) }
    // The audience's waiting room.
    factory<Fragment>(named(LiveScreen.AUDIENCE_WAITING_ROOM.name)) { LiveAudienceWaitingRoomFragment() }
    // Takes slug then a nullable source. The source is placed last in the constructor call, after
    // a GetAccount built here and six graph dependencies.
    viewModel { (slug: String, source: String?) ->
        LiveAudienceWaitingRoomViewModel(slug, GetAccount(get()), get(), get(), get(), get(), get(), get(), source)
    }
    // The audience room.
    // A free room opens in the swipeable room container, which shows LiveRoomAudienceFragment pages.
    factory<Fragment>(named(LiveScreen.ROOM_AUDIENCE.name)) { LiveRoomAudienceContainerFragment() }
    // A factory, so each audience view model that needs these repositories receives its own set.
    factory { LiveRoomAudienceRepositories(get(), get(), get(), get(), get(), get(), get(), get()) }
    factory {
        // The interactor bundle builds GetAccount, the two config readers and CheckoutPayment here
        // on every resolution. The two bare get() calls come from the graph.
        LiveRoomAudienceInteractors(
            GetAccount(get()), GetLiveRoomSettingsConfig(get()), CheckoutPayment(get()), get(), get(),
            GetLiveRoomSwipeClearConfig(get(), get()),
        )
    }
    // Each resolution builds a new IVSPlayerManager, so two room pages never share one player
    // manager.
    factory<ILivePlayerManager> { IVSPlayerManager() }
    // Four positional parameters: slug, nullable playbackUrl, the page position and a nullable
    // timestamp, in that order.
    viewModel { (slug: String, playbackUrl: String?, position: Int, timestamp: Long?) ->
        LiveRoomAudienceViewModel(slug, playbackUrl, position, timestamp, get(), get(), get())
    }
    // The gift sheet shares its room's chat session.
    viewModel { (slug: String, session: LiveChatSession) ->
        GiftsViewModel(slug, session, GetAccount(get()), get(), get(), get(), get())
    }
    // The room's managers: gift suggestions (sent in the room's chat session) and love letters.
    factory { (_: String, session: LiveChatSession) ->
        LiveRoomGiftSuggestionManagerViewModel(session, get(), get(), GetLiveRoomSuggestionConfig(get()))
    }
    // A plain factory, not a view model. It is tied to the lifecycle, fragment manager and
    // listener the caller passes, in that order.
    factory { (lifecycle: Lifecycle, fragmentManager: FragmentManager, listener: LiveLoveLetterManager.Listener) ->
        LiveLoveLetterManager(lifecycle, fragmentManager, listener, get())
    }
    // All-time top gifters, the creator menu and the room's top gifters.
    viewModel { (uuid: String) -> AllTimeTopGifterViewModel(uuid, get(), get(), get()) }
    // The creator menu screen is registered under LiveScreen.LIVE_CREATOR.
    factory<Fragment>(named(LiveScreen.LIVE_CREATOR.name)) { LiveCreatorFragment() }
    // Takes no caller parameters; all three dependencies come from the graph.
    viewModel { LiveCreatorInsightViewModel(get(), get(), get()) }
    // The history view model needs only one graph dependency.
    viewModel { LiveCreatorHistoryViewModel(get()) }
    // Room top gifters for the audience, keyed by the slug the caller passes.
    viewModel { (slug: String) -> AudienceTopGifterViewModel(slug, get(), get(), get(), get()) }
    // The room container.
    viewModel { (slug: String?, playbackUrl: String?) ->
        LiveRoomAudienceContainerViewModel(
            playbackUrl, slug, get(), get(), GetAccount(get()), get(), SuggestionTopUp(get()), get(), get(),
            GetQuestConfig(get(), get()), get(),
        )
    }
    // The Plus room.
    factory<Fragment>(named(LiveScreen.PLUS_ROOM_AUDIENCE.name)) { LivePlusRoomAudienceFragment() }
    // The device security checker is a nullable parameter, so the caller may pass null for it.
    // Slug and position come before it.
    viewModel { (slug: String, position: Int, checker: DeviceSecurityChecker?) ->
        LivePlusRoomAudienceViewModel(slug, position, checker, get(), get(), get())
    }
    // The broadcast room.
    factory<Fragment>(named(LiveScreen.ROOM_STREAMER.name)) { LiveRoomStreamerFragment() }
    // Resolved under the fragment's BROADCAST_MANAGER name with a LifecycleOwner parameter. Every
    // call builds a new manager, together with its own DeepARWrapper and LiveCameraProvider, each
    // made with the application context.
    factory<ILiveBroadcastManager>(named(LiveRoomStreamerFragment.BROADCAST_MANAGER)) { (owner: LifecycleOwner) ->
        IVSPlusBroadcastManager(androidContext(), owner, DeepARWrapper(androidContext()), LiveCameraProvider(androidContext()))
    }
    // The streamer room's view model takes the slug and seven graph dependencies.
    viewModel { (slug: String) -> LiveRoomStreamerViewModel(slug, get(), get(), get(), get(), get(), get(), get()) }
    // GetAccount is built fresh for each streamer top-gifter view model.
    viewModel { (slug: String) -> StreamerTopGifterViewModel(slug, GetAccount(get()), get(), get(), get()) }
    // Parameter order is the mute data view first, then the room id.
    viewModel { (dataView: LiveMuteUserDataView, roomId: String) -> MuteUserViewModel(dataView, roomId, get()) }
    // Has no dependencies, so it needs neither parameters nor get().
    viewModel { CameraEffectViewModel() }
    // Love letters.
    viewModel { (streamerName: String, slug: String, gifter: TopGifterDataView.Gifter, session: LiveChatSession) ->
        LoveLetterFormViewModel(streamerName, get(), slug, gifter, session, get(), get())
    }
    // Takes the message to edit as its only parameter; in the constructor it is placed after the
    // graph dependency.
    viewModel { (message: String) -> LoveLetterEditViewModel(get(), message) }
}
