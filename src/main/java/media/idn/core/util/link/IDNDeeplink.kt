/*
 * Routes a deep link by the value of its "type" query parameter to one of a fixed set of routing
 * strategies. The routers are resolved from Koin when the object is first used, since building the
 * strategy map reads them, so Koin must be started before any call to route. Each strategy
 * instance is created once and reused for every link of its type.
 */
package media.idn.core.util.link

import android.content.Context
import android.net.Uri
import media.idn.core.util.link.routing.ArticleRoutingStrategy
import media.idn.core.util.link.routing.CategoryRoutingStrategy
import media.idn.core.util.link.routing.EventGeneralRoutingStrategy
import media.idn.core.util.link.routing.EventRoutingStrategy
import media.idn.core.util.link.routing.InAppBrowserRoutingStrategy
import media.idn.core.util.link.routing.LiveRoomRoutingStrategy
import media.idn.core.util.link.routing.ProfileRoutingStrategy
import media.idn.core.util.link.routing.PublisherRoutingStrategy
import media.idn.core.util.link.routing.QuizSchemeDeeplinkRouting
import media.idn.core.util.link.routing.RoutingStrategy
import media.idn.core.util.link.routing.ShortMovieRoutingStrategy
import media.idn.core.util.link.routing.TagRoutingStrategy
import media.idn.navigation.IAccountRouter
import media.idn.navigation.IExploreRouter
import media.idn.navigation.IInAppBrowserRouter
import media.idn.navigation.IMainRouter
import media.idn.navigation.INewsRouter
import media.idn.navigation.IProfileRouter
import media.idn.navigation.IShortMovieRouter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object IDNDeeplink : KoinComponent {

    private val newsRouter: INewsRouter by inject()
    private val profileRouter: IProfileRouter by inject()
    private val mainRouter: IMainRouter by inject()
    private val inAppBrowserRouter: IInAppBrowserRouter by inject()
    private val exploreRouter: IExploreRouter by inject()
    private val accountRouter: IAccountRouter by inject()
    private val norbeRiaRouter: IShortMovieRouter by inject()

    /**
     * Each value is the exact, case-sensitive text expected in the type query parameter; NONE and
     * REFERRAL have no strategy, so such links are ignored.
     */
    enum class Type(val value: String) {
        ARTICLE("article"), INAPP("inapp"), LIVE("live"), PROFILE("profile"), QUIZ("quiz"), TAG("tag"), TOPIC("topic"), PUBLISHER("publisher"), NONE("none"), EVENT("event"), EVENT_GENERAL("event-general"), SERIES("series"), REFERRAL("referral")
    }

    /**
     * Example: a link with type=event-general is handed to EventGeneralRoutingStrategy, while
     * type=series goes to ShortMovieRoutingStrategy.
     */
    private val routingStrategies: Map<String, RoutingStrategy> = mapOf(
        Pair(Type.ARTICLE.value, ArticleRoutingStrategy(newsRouter)),
        Pair(Type.LIVE.value, LiveRoomRoutingStrategy()),
        Pair(Type.QUIZ.value, QuizSchemeDeeplinkRouting()),
        Pair(Type.PROFILE.value, ProfileRoutingStrategy(profileRouter,mainRouter)),
        Pair(Type.INAPP.value, InAppBrowserRoutingStrategy(inAppBrowserRouter)),
        Pair(Type.TAG.value, TagRoutingStrategy(exploreRouter)),
        Pair(Type.TOPIC.value, CategoryRoutingStrategy(exploreRouter)),
        Pair(Type.PUBLISHER.value, PublisherRoutingStrategy(exploreRouter)),
        Pair(Type.EVENT.value, EventRoutingStrategy(exploreRouter)),
        Pair(Type.EVENT_GENERAL.value, EventGeneralRoutingStrategy(exploreRouter)),
        Pair(Type.SERIES.value, ShortMovieRoutingStrategy(norbeRiaRouter))
    )

    /**
     * The scheme and onNoStrategyFound are passed on unchanged to the chosen strategy.
     */
    fun route(
        context: Context,
        uri: Uri,
        scheme: String?,
        onNoStrategyFound: ((uri: Uri) -> Unit)?
    ) {
        // A link without a type parameter returns here without routing or calling
        // onNoStrategyFound.
        val type = uri.getQueryParameter("type") ?: return
        when (val strategy = routingStrategies[type]) {
            // An unmapped type likewise ends silently, without calling onNoStrategyFound.
            null -> {
            }
            else -> {
                strategy.route(context, uri, scheme, onNoStrategyFound)
            }
        }
    }

}
