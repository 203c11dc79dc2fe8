/*
 * Builds one dependency object for Koin on each call, and the integer the instance was created
 * with fixes which kind of object that is. Because it is a Function2 of Scope and
 * ParametersHolder, an instance can stand where a Koin definition lambda is expected. invoke
 * matches the index, pulls each constructor argument from the given scope and returns the new
 * object typed as Any. The instance holds only the index, so every other piece of state lives in
 * the scope, including a deeplink map that one branch writes into. Indices 0 to 28 each pick their
 * own body, and every other value falls through to the last one.
 */
package app.koin.definitions

import androidx.room.Room
import media.idn.core.util.link.IDNSchemeDeeplink
import media.idn.core.util.link.IDNSchemeDeeplinkQualifier
import media.idn.database.IDNDatabase
import media.idn.database.di.databaseModule
import media.idn.domain.domainModule
import media.idn.domain.interactor.account.ClearHistory
import media.idn.domain.interactor.account.GetAccount
import media.idn.domain.interactor.account.GetMyProfile
import media.idn.domain.interactor.article.GetArticleNonCrawled
import media.idn.domain.interactor.article.IncrementView
import media.idn.domain.interactor.article.config.GetArticleAdultWarningConfig
import media.idn.domain.interactor.auth.RemoveAuth
import media.idn.domain.interactor.live.DeleteLiveStream
import media.idn.domain.interactor.live.RefreshStreamerEntity
import media.idn.domain.interactor.live.ShareLiveRoom
import media.idn.domain.interactor.live.config.GetLiveRoomChatConfig
import media.idn.domain.interactor.live.config.GetLiveRoomExploreConfig
import media.idn.domain.interactor.live.config.GetLiveRoomGiftingConfig
import media.idn.domain.interactor.live.config.GetLiveRoomLandscapeConfig
import media.idn.domain.interactor.live.config.GetLiveRoomSwipeClearConfig
import media.idn.domain.interactor.live.config.GetLiveRoomSwipeDownConfig
import media.idn.domain.interactor.live.config.GetLiveRoomTopGifterConfig
import media.idn.domain.interactor.live.config.GetLiveSuggestionConfig
import media.idn.domain.interactor.quest.ClaimMissionRewards
import media.idn.domain.interactor.quest.GetQuestDetail
import media.idn.domain.interactor.quiz.GetQuiz
import media.idn.domain.interactor.search.GetKeywords
import media.idn.domain.interactor.search.GetRecommendationArticle
import media.idn.domain.interactor.search.RemoveAllKeyword
import media.idn.domain.interactor.search.RemoveKeyword
import media.idn.domain.interactor.search.SaveKeyword
import media.idn.domain.model.appConfig.AppBuildConfig
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.appconfig.IAppConfigRepository
import media.idn.domain.repository.article.IArticleConfigRepository
import media.idn.domain.repository.article.IArticleRepository
import media.idn.domain.repository.auth.IAuthRepository
import media.idn.domain.repository.live.ILiveConfigRepository
import media.idn.domain.repository.live.ILiveEntityRepository
import media.idn.domain.repository.live.ILiveRepository
import media.idn.domain.repository.live.ILiveStreamingRepository
import media.idn.domain.repository.quest.IQuestRepository
import media.idn.domain.repository.quiz.IQuizRepository
import media.idn.domain.repository.search.ISearchRepository
import media.idn.norberia.di.norbeRiaModule
import media.idn.norberia.di.norbeRiaRouteSchemeDeeplinkModule
import media.idn.norberia.framework.interactor.NorbeRiaDetailInteractors
import media.idn.norberia.framework.repositories.NorbeRiaDetailRepositories
import media.idn.norberia.navigation.NorbeRiaSchemeDeeplinkRouting
import media.idn.norberia.presentation.detail.player.NorbeRiaPlayerViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.fragment.koin.b
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definition bodies, the one to run chosen by [index]. */
class KoinDefinitionSwitch(
    val index: Int,
) : Function2<Scope, ParametersHolder, Any> {
    /**
     * Runs whenever Koin asks this definition for a value. Whether that happens once or on every
     * request is set by how the definition was declared, not here. Callers receive Any, so the
     * concrete type is known only through the index chosen.
     */
    override fun invoke(
        scope: Scope,
        parameterHolder: ParametersHolder,
    ): Any {
        // The run wrapper just yields the value of the when. Despite its name, module holds the
        // built object, not a Koin module.
        val module =
            run {
                // Each branch calls scope.get with a null qualifier and null parameters, so it
                // looks up the unqualified definition of that type. Koin throws when none is
                // registered, and that failure comes out of this call. For example, index 14 needs
                // an unqualified IAccountRepository in the scope before GetAccount can be built.
                when (index) {
                    // Index 0 passes the scope and parameters unchanged to b and returns whatever
                    // b returns.
                    0 -> b(scope, parameterHolder)
                    // The module named before run is the receiver of the block, but the value kept
                    // is the block's last expression, here the view model.
                    1 ->
                        norbeRiaModule
                            .run {
                                // The first three arguments come from the call's parameters by
                                // position, each read as a String. Whoever requests this
                                // definition must therefore pass three String values in this
                                // order, or elementAt fails. The last two arguments are resolved
                                // from the scope.
                                NorbeRiaPlayerViewModel(
                                    parameterHolder.elementAt(0, String::class),
                                    parameterHolder.elementAt(1, String::class),
                                    parameterHolder.elementAt(2, String::class),
                                    scope.get<NorbeRiaDetailInteractors>(null, null),
                                    scope.get<NorbeRiaDetailRepositories>(null, null),
                                )
                            }
                    // Index 2 both creates a routing object and registers it, so the registration
                    // happens as a side effect of Koin building this definition.
                    2 ->
                        norbeRiaRouteSchemeDeeplinkModule
                            .run {
                                // also returns the routing object itself, so the definition's
                                // value is the route, while the block only adds that route to the
                                // map.
                                NorbeRiaSchemeDeeplinkRouting().also { route ->
                                    val host = IDNSchemeDeeplink.Host.SHORT_MOVIE.path
                                    // The map is fetched by its qualifier and must have been
                                    // defined as a MutableMap of String to Any?. Assigning under
                                    // the short movie host path replaces any earlier value for
                                    // that key, so building this definition again leaves the newer
                                    // route in the map.
                                    scope.get<MutableMap<String, Any?>>(
                                        qualifier = IDNSchemeDeeplinkQualifier.deeplinkMapQualifier,
                                        parameters = null,
                                    )[host] = route
                                }
                            }
                    // Index 3 opens the Room database, which needs the Android context that
                    // androidContext reads from the scope. If Koin was started without a context,
                    // that call fails before Room is touched.
                    3 ->
                        databaseModule
                            .run {
                                scope.androidContext().run {
                                    // Because the database file name is the fixed string given
                                    // here, every build opens the same file.
                                    // fallbackToDestructiveMigration lets Room recreate the
                                    // schema, losing stored data, when no migration exists from
                                    // the stored version to the current one; the false argument is
                                    // passed as written. Each run of this branch builds a new
                                    // database object, so whether one instance is shared depends
                                    // on how the definition is declared.
                                    Room
                                        .databaseBuilder(
                                            context = this,
                                            klass = IDNDatabase::class.java,
                                            name = "idn-times",
                                        ).fallbackToDestructiveMigration(false)
                                        .build()
                                }
                            }
                    // Indices 4 to 28 and the fallback build use-case objects. Their arguments are
                    // resolved only from the scope, and none of them reads the call parameters.
                    4 ->
                        domainModule
                            .run {
                                // Needs the live entity repository, which no other branch
                                // resolves.
                                RefreshStreamerEntity(scope.get<ILiveEntityRepository>(null, null))
                            }
                    5 ->
                        domainModule
                            .run {
                                // Indices 5, 7 and 8 take the same two repositories in the same
                                // order: the account repository first, then the app config
                                // repository.
                                GetLiveRoomChatConfig(
                                    scope.get<IAccountRepository>(null, null),
                                    scope.get<IAppConfigRepository>(null, null),
                                )
                            }
                    6 ->
                        domainModule
                            .run {
                                ClearHistory(scope.get<IAccountRepository>(null, null))
                            }
                    7 ->
                        domainModule
                            .run {
                                GetLiveRoomExploreConfig(
                                    scope.get<IAccountRepository>(null, null),
                                    scope.get<IAppConfigRepository>(null, null),
                                )
                            }
                    8 ->
                        domainModule
                            .run {
                                GetLiveRoomGiftingConfig(
                                    scope.get<IAccountRepository>(null, null),
                                    scope.get<IAppConfigRepository>(null, null),
                                )
                            }
                    9 ->
                        domainModule
                            .run {
                                GetLiveRoomLandscapeConfig(scope.get<IAppConfigRepository>(null, null))
                            }
                    10 ->
                        domainModule
                            .run {
                                // Index 10 pairs the app config repository with the live config
                                // repository, while index 11 below takes the live config
                                // repository alone.
                                GetLiveRoomSwipeClearConfig(
                                    scope.get<IAppConfigRepository>(null, null),
                                    scope.get<ILiveConfigRepository>(null, null),
                                )
                            }
                    11 ->
                        domainModule
                            .run {
                                GetLiveRoomSwipeDownConfig(
                                    scope.get<ILiveConfigRepository>(null, null),
                                )
                            }
                    12 ->
                        domainModule
                            .run {
                                // Besides the two repositories, this use case also takes
                                // AppBuildConfig. Among the domain branches, only this one and
                                // index 17 resolve that build config.
                                GetLiveRoomTopGifterConfig(
                                    scope.get<IAccountRepository>(null, null),
                                    scope.get<IAppConfigRepository>(null, null),
                                    scope.get<AppBuildConfig>(null, null),
                                )
                            }
                    13 ->
                        domainModule
                            .run {
                                GetLiveSuggestionConfig(scope.get<IAppConfigRepository>(null, null))
                            }
                    14 ->
                        domainModule
                            .run {
                                GetAccount(scope.get<IAccountRepository>(null, null))
                            }
                    15 ->
                        domainModule
                            .run {
                                ShareLiveRoom(
                                    scope.get<IAccountRepository>(null, null),
                                    scope.get<ILiveRepository>(null, null),
                                )
                            }
                    16 ->
                        domainModule
                            .run {
                                DeleteLiveStream(scope.get<ILiveStreamingRepository>(null, null))
                            }
                    17 ->
                        domainModule
                            .run {
                                // Makes four scope lookups, the most of any branch: account, app
                                // config, article config and build config, in that order.
                                GetArticleAdultWarningConfig(
                                    scope.get<IAccountRepository>(null, null),
                                    scope.get<IAppConfigRepository>(null, null),
                                    scope.get<IArticleConfigRepository>(null, null),
                                    scope.get<AppBuildConfig>(null, null),
                                )
                            }
                    18 ->
                        domainModule
                            .run {
                                GetMyProfile(scope.get<IAccountRepository>(null, null))
                            }
                    19 ->
                        domainModule
                            .run {
                                // Indices 19 and 20 both build on the article repository.
                                IncrementView(scope.get<IArticleRepository>(null, null))
                            }
                    20 ->
                        domainModule
                            .run {
                                GetArticleNonCrawled(scope.get<IArticleRepository>(null, null))
                            }
                    21 ->
                        domainModule
                            .run {
                                // Indices 21 and 22 share the quest repository.
                                ClaimMissionRewards(scope.get<IQuestRepository>(null, null))
                            }
                    22 ->
                        domainModule
                            .run {
                                GetQuestDetail(scope.get<IQuestRepository>(null, null))
                            }
                    23 ->
                        domainModule
                            .run {
                                GetQuiz(scope.get<IQuizRepository>(null, null))
                            }
                    24 ->
                        domainModule
                            .run {
                                // The keyword use cases at 24, 26, 27 and 28 and the fallback all
                                // resolve ISearchRepository. Index 25, placed between them, uses
                                // the auth repository instead.
                                SaveKeyword(scope.get<ISearchRepository>(null, null))
                            }
                    25 ->
                        domainModule
                            .run {
                                RemoveAuth(scope.get<IAuthRepository>(null, null))
                            }
                    26 ->
                        domainModule
                            .run {
                                RemoveKeyword(scope.get<ISearchRepository>(null, null))
                            }
                    27 ->
                        domainModule
                            .run {
                                RemoveAllKeyword(scope.get<ISearchRepository>(null, null))
                            }
                    28 ->
                        domainModule
                            .run {
                                GetKeywords(scope.get<ISearchRepository>(null, null))
                            }
                    else ->
                        domainModule
                            .run {
                                // The else branch catches every index outside 0 to 28, negatives
                                // included, so an index of 29 or -1 builds
                                // GetRecommendationArticle instead of failing. A new definition
                                // added without its own branch would also end up here.
                                GetRecommendationArticle(scope.get<ISearchRepository>(null, null))
                            }
                }
            }
        // Returns the built object as Any, and Koin hands it to whoever requested the definition.
        return module
    }
}
