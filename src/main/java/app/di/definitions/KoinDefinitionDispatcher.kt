/*
 * Serves as one shared two-argument function object whose integer `kind`, fixed at construction,
 * picks which body runs on each call. Most kinds act as Koin definitions: the first argument is
 * cast to a Koin `Scope` to resolve dependencies with `get`, and the second to a
 * `ParametersHolder` whose values are read by index, so the caller must pass them in exactly the
 * order each branch reads them. Kinds 3 and 7 also write a routing into a deeplink map shared
 * under `IDNSchemeDeeplinkQualifier`, so that map must already be resolvable from the scope. Kinds
 * 8 to 17 cast both arguments and pass them on to library functions, returning whatever those
 * return.
 */
package app.di.definitions

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import io.ktor.client.plugins.HttpRequestRetryConfig
import io.ktor.client.plugins.HttpRetryModifyRequestContext
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.cio.ConnectionOptions
import io.ktor.http.cio.internals.AsciiCharTree
import media.idn.account.navigation.AccountRouter
import media.idn.account.navigation.AuthSchemeDeeplinkRouting
import media.idn.core.util.DeviceSecurityChecker
import media.idn.core.util.link.IDNSchemeDeeplink
import media.idn.core.util.link.IDNSchemeDeeplinkQualifier
import media.idn.domain.interactor.account.GetAccount
import media.idn.domain.interactor.appConfig.GetAppRemoteConfig
import media.idn.domain.interactor.live.GetSortedLiveRoomCards
import media.idn.domain.interactor.live.LiveChatSession
import media.idn.domain.interactor.live.SuggestionTopUp
import media.idn.domain.interactor.live.config.GetLiveRoomGiftingConfig
import media.idn.domain.interactor.live.config.GetLiveRoomSuggestionConfig
import media.idn.domain.interactor.live.config.GetLoveLetterConfig
import media.idn.domain.interactor.quest.GetQuestConfig
import media.idn.domain.model.live.LivePlusTransaction
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.auth.IAuthRepository
import media.idn.domain.repository.live.ILiveConfigRepository
import media.idn.domain.repository.live.ILivePlusRepository
import media.idn.domain.repository.live.ILiveRepository
import media.idn.domain.repository.live.ILiveRoomRepository
import media.idn.domain.repository.live.ILiveStreamingRepository
import media.idn.domain.repository.live.ILiveSuggestionRepository
import media.idn.domain.repository.quest.IQuestProgressRepository
import media.idn.domain.repository.quest.IQuestRepository
import media.idn.domain.repository.user.IStreamerTierRepository
import media.idn.domain.repository.user.IUserTierRepository
import media.idn.domain.repository.virtualGift.IVirtualGiftRepository
import media.idn.home.framework.HomeRemoteConfig
import media.idn.home.navigation.HomeRouter
import media.idn.home.navigation.HomeSchemeDeeplinkRouting
import media.idn.live.framework.interactor.LiveRoomAudienceInteractors
import media.idn.live.framework.repositories.LiveRoomAudienceRepositories
import media.idn.live.presentation.categories.LiveCategoriesViewModel
import media.idn.live.presentation.gift.GiftsViewModel
import media.idn.live.presentation.home.LiveHomeViewModel
import media.idn.live.presentation.loveLetter.LoveLetterFormViewModel
import media.idn.live.presentation.loveLetter.edit.LoveLetterEditViewModel
import media.idn.live.presentation.plus.audience.LivePlusRoomAudienceViewModel
import media.idn.live.presentation.plus.transaction.LivePlusTransactionViewModel
import media.idn.live.presentation.room.audience.LiveRoomAudienceViewModel
import media.idn.live.presentation.room.audience.container.LiveRoomAudienceContainerViewModel
import media.idn.live.presentation.room.audience.managers.LiveLoveLetterManager
import media.idn.live.presentation.room.audience.managers.giftSuggestion.LiveRoomGiftSuggestionManagerViewModel
import media.idn.live.presentation.room.streamer.IVSBroadcastManager
import media.idn.live.presentation.topGifter.TopGifterDataView
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Shared two-argument lambda: Koin definition bodies (scope, parameters) and a few library
// callbacks, chosen by `kind`.
class KoinDefinitionDispatcher(val kind: Int) : Function2<Any, Any, Any?> {
    /**
     * Every branch casts its arguments without checking, so a caller passing the wrong types for
     * its `kind` gets a ClassCastException. A kind outside 0 to 28 does not fail but falls through
     * to the `else` branch.
     */
    override fun invoke(p1: Any, p2: Any): Any? = when (kind) {
        // Kinds 0 and 1 ignore both arguments and always return true.
        0 -> true
        1 -> true
        // Kinds 2 and 6 build a fresh router on every call and read neither argument.
        2 -> AccountRouter()
        3 -> {
            val scope = p1 as Scope
            val path = IDNSchemeDeeplink.Host.LOGIN.path
            val path1 = IDNSchemeDeeplink.Host.REGISTER.path
            val path2 = IDNSchemeDeeplink.Host.SIGNUP.path
            // A single routing instance is stored under all three auth paths, so login, register
            // and signup resolve to the same object.
            val routing = AuthSchemeDeeplinkRouting()
            // Registers this routing for every auth host in the shared deeplink map
            val map = scope.get<MutableMap<String, Any>>(Map::class, IDNSchemeDeeplinkQualifier, null)
            // Assigning into the map replaces any entry already stored under the same path. If
            // this definition runs more than once, the newest routing wins for each host.
            map[path] = routing
            map[path1] = routing
            map[path2] = routing
            routing
        }
        // Kinds 4 and 5 wrap the same `GetAppRemoteConfig` dependency in two different
        // `HomeRemoteConfig` types and only use the scope argument.
        4 -> HomeRemoteConfig.TabMenu(
            (p1 as Scope).get<GetAppRemoteConfig>(GetAppRemoteConfig::class, null, null)
        )
        5 -> HomeRemoteConfig.LiveHomeExploration(
            (p1 as Scope).get<GetAppRemoteConfig>(GetAppRemoteConfig::class, null, null)
        )
        6 -> HomeRouter()
        7 -> {
            val scope = p1 as Scope
            val path = IDNSchemeDeeplink.Host.HOME.path
            val routing = HomeSchemeDeeplinkRouting()
            // Registers the home routing under the single HOME path in the same shared map as kind
            // 3 before returning it, so the map write happens whenever this definition is
            // resolved.
            scope.get<MutableMap<String, Any>>(Map::class, IDNSchemeDeeplinkQualifier, null)[path] = routing
            routing
        }
        8 -> {
            // Kinds 8 to 17 do no dependency lookup: they cast both arguments to the types each
            // target function takes and return its result unchanged.
            HttpRequestRetryConfig.g(
                p1 as HttpRetryModifyRequestContext,
                p2 as HttpRequestBuilder
            )
        }
        9 -> io.ktor.client.plugins.websocket.o(
            p1 as URLBuilder,
            p2 as URLBuilder
        )
        10 -> io.ktor.client.plugins.websocket.p(
            p1 as URLBuilder,
            p2 as URLBuilder
        )
        // Here the first argument must be a `Pair` and the second a boxed `Int`, unlike kinds 12
        // to 15, which take a `Char` first.
        11 -> ConnectionOptions.b(
            p1 as Pair<*, *>,
            p2 as Int
        )
        12 -> ConnectionOptions.Companion.b(
            p1 as Char,
            p2 as Int
        )
        13 -> ConnectionOptions.Companion.a(
            p1 as Char,
            p2 as Int
        )
        14 -> io.ktor.http.cio.a(
            p1 as Char,
            p2 as Int
        )
        15 -> io.ktor.http.cio.b(
            p1 as Char,
            p2 as Int
        )
        16 -> AsciiCharTree.Companion.b(
            p1 as CharSequence,
            p2 as Int
        )
        17 -> io.ktor.http.cio.internals.a(
            p1 as HttpMethod,
            p2 as Int
        )
        18 -> {
            val scope = p1 as Scope
            val holder = p2 as ParametersHolder
            // Position 0 of the parameters must hold a `String`, which becomes the view model's
            // first constructor argument.
            val slug = holder.elementAt<String>(0, String::class)
            LiveCategoriesViewModel(
                slug,
                scope.get<ILiveRepository>(ILiveRepository::class, null, null)
            )
        }
        19 -> {
            val scope = p1 as Scope
            val holder = p2 as ParametersHolder
            val slug = holder.elementAt<String>(0, String::class)
            LiveHomeViewModel(
                slug,
                scope.get<ILiveRepository>(ILiveRepository::class, null, null),
                scope.get<IStreamerTierRepository>(IStreamerTierRepository::class, null, null),
                scope.get<GetSortedLiveRoomCards>(GetSortedLiveRoomCards::class, null, null)
            )
        }
        20 -> {
            val scope = p1 as Scope
            val holder = p2 as ParametersHolder
            val slug = holder.elementAt<String>(0, String::class)
            // The value at index 1 is read as a `Number` and narrowed with `toInt()`, so the call
            // site must supply parameters as (String, Int, DeviceSecurityChecker) in that order.
            val intValue = holder.elementAt<Number>(1, Int::class).toInt()
            val checker = holder.elementAt<DeviceSecurityChecker>(2, DeviceSecurityChecker::class)
            LivePlusRoomAudienceViewModel(
                slug,
                intValue,
                checker,
                scope.get<LiveChatSession>(LiveChatSession::class, null, null),
                scope.get<LiveRoomAudienceRepositories>(LiveRoomAudienceRepositories::class, null, null),
                scope.get<LiveRoomAudienceInteractors>(LiveRoomAudienceInteractors::class, null, null)
            )
        }
        21 -> {
            val scope = p1 as Scope
            val holder = p2 as ParametersHolder
            val slug = holder.elementAt<String>(0, String::class)
            // The transaction status is read as nullable, so the caller may pass null at index 1.
            val status = holder.elementAt<LivePlusTransaction.Status?>(1, LivePlusTransaction.Status::class)
            LivePlusTransactionViewModel(
                slug,
                status,
                scope.get<ILivePlusRepository>(ILivePlusRepository::class, null, null)
            )
        }
        22 -> {
            val scope = p1 as Scope
            val holder = p2 as ParametersHolder
            val slug = holder.elementAt<String>(0, String::class)
            val slug1 = holder.elementAt<String>(1, String::class)
            val intValue = holder.elementAt<Number>(2, Int::class).toInt()
            // Index 3 is read as a nullable `Long`, so the caller may pass null here while indexes
            // 0 to 2 must be (String, String, Int).
            val l = holder.elementAt<Long?>(3, Long::class)
            // The three shared dependencies are resolved before the view model is built. In this
            // branch the chat session comes from the scope, not from the parameters.
            val repositories = scope.get<LiveRoomAudienceRepositories>(LiveRoomAudienceRepositories::class, null, null)
            val interactors = scope.get<LiveRoomAudienceInteractors>(LiveRoomAudienceInteractors::class, null, null)
            val session = scope.get<LiveChatSession>(LiveChatSession::class, null, null)
            LiveRoomAudienceViewModel(
                slug,
                slug1,
                intValue,
                l,
                session,
                repositories,
                interactors
            )
        }
        23 -> {
            val scope = p1 as Scope
            val holder = p2 as ParametersHolder
            val slug = holder.elementAt<String>(0, String::class)
            // Unlike kind 22, the `LiveChatSession` is taken from the caller's parameters at index
            // 1, so the gifts screen uses whichever session instance the caller hands over.
            val session = holder.elementAt<LiveChatSession>(1, LiveChatSession::class)
            val account = scope.get<GetAccount>(GetAccount::class, null, null)
            val accountRepository = scope.get<IAccountRepository>(IAccountRepository::class, null, null)
            val giftRepository = scope.get<IVirtualGiftRepository>(IVirtualGiftRepository::class, null, null)
            val tierRepository = scope.get<IUserTierRepository>(IUserTierRepository::class, null, null)
            val giftingConfig = scope.get<GetLiveRoomGiftingConfig>(GetLiveRoomGiftingConfig::class, null, null)
            // The constructor order differs from the resolution order above: the account
            // interactor and gifting config come before the three repositories.
            GiftsViewModel(
                slug,
                session,
                account,
                giftingConfig,
                accountRepository,
                giftRepository,
                tierRepository
            )
        }
        // Only the scope argument is used. The `Context` is resolved from it and any parameters
        // are ignored.
        24 -> IVSBroadcastManager(
            (p1 as Scope).get<Context>(Context::class, null, null)
        )
        25 -> {
            val scope = p1 as Scope
            val holder = p2 as ParametersHolder
            val slug = holder.elementAt<String>(0, String::class)
            val slug1 = holder.elementAt<String>(1, String::class)
            val configRepository = scope.get<ILiveConfigRepository>(ILiveConfigRepository::class, null, null)
            val roomRepository = scope.get<ILiveRoomRepository>(ILiveRoomRepository::class, null, null)
            val account = scope.get<GetAccount>(GetAccount::class, null, null)
            val suggestionRepository = scope.get<ILiveSuggestionRepository>(ILiveSuggestionRepository::class, null, null)
            val topUp = scope.get<SuggestionTopUp>(SuggestionTopUp::class, null, null)
            val questProgressRepository = scope.get<IQuestProgressRepository>(IQuestProgressRepository::class, null, null)
            val questRepository = scope.get<IQuestRepository>(IQuestRepository::class, null, null)
            val questConfig = scope.get<GetQuestConfig>(GetQuestConfig::class, null, null)
            val authRepository = scope.get<IAuthRepository>(IAuthRepository::class, null, null)
            // The parameter read at index 1 is passed first and the one at index 0 second. For
            // example, parameters ("a", "b") reach the constructor as ("b", "a").
            LiveRoomAudienceContainerViewModel(
                slug1,
                slug,
                configRepository,
                roomRepository,
                account,
                suggestionRepository,
                topUp,
                questProgressRepository,
                questRepository,
                questConfig,
                authRepository
            )
        }
        26 -> {
            val scope = p1 as Scope
            val holder = p2 as ParametersHolder
            val slug = holder.elementAt<String>(0, String::class)
            val slug1 = holder.elementAt<String>(1, String::class)
            val gifter = holder.elementAt<TopGifterDataView.Gifter?>(2, TopGifterDataView.Gifter::class)
            val session = holder.elementAt<LiveChatSession>(3, LiveChatSession::class)
            // Constructor arguments interleave values from the parameters and the scope: slug,
            // config, slug1, gifter, session, then two repositories. Parameters must arrive as
            // (String, String, nullable Gifter, LiveChatSession).
            LoveLetterFormViewModel(
                slug,
                scope.get<GetLoveLetterConfig>(GetLoveLetterConfig::class, null, null),
                slug1,
                gifter,
                session,
                scope.get<ILiveStreamingRepository>(ILiveStreamingRepository::class, null, null),
                scope.get<ILiveConfigRepository>(ILiveConfigRepository::class, null, null)
            )
        }
        27 -> {
            val scope = p1 as Scope
            val holder = p2 as ParametersHolder
            val slug = holder.elementAt<String>(0, String::class)
            // The love letter config comes first and the slug from index 0 second, the reverse of
            // kind 26's first two arguments.
            LoveLetterEditViewModel(
                scope.get<GetLoveLetterConfig>(GetLoveLetterConfig::class, null, null),
                slug
            )
        }
        28 -> {
            val scope = p1 as Scope
            val holder = p2 as ParametersHolder
            val session = holder.elementAt<LiveChatSession>(0, LiveChatSession::class)
            // The chat session comes from index 0 of the parameters, and the remaining three
            // dependencies are resolved from the scope.
            LiveRoomGiftSuggestionManagerViewModel(
                session,
                scope.get<IAccountRepository>(IAccountRepository::class, null, null),
                scope.get<IVirtualGiftRepository>(IVirtualGiftRepository::class, null, null),
                scope.get<GetLiveRoomSuggestionConfig>(GetLiveRoomSuggestionConfig::class, null, null)
            )
        }
        else -> {
            // Runs for kind 29 and for any other value not matched above, including negative ones.
            val scope = p1 as Scope
            val holder = p2 as ParametersHolder
            // The lifecycle and fragment manager are both read as nullable, while the listener at
            // index 2 must be present.
            val lifecycle = holder.elementAt<Lifecycle?>(0, Lifecycle::class)
            val manager = holder.elementAt<FragmentManager?>(1, FragmentManager::class)
            val listener = holder.elementAt<LiveLoveLetterManager.Listener>(2, LiveLoveLetterManager.Listener::class)
            LiveLoveLetterManager(
                lifecycle,
                manager,
                listener,
                scope.get<IUserTierRepository>(IUserTierRepository::class, null, null)
            )
        }
    }
}
