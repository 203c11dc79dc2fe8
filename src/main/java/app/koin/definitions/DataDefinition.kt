/*
 * Builds one data-layer dependency per call, choosing it by the integer fixed at construction, so
 * one class can serve as the body of many Koin definitions. Each call resolves collaborators from
 * the given Koin scope, by type or by named qualifier, then constructs a new object and returns it
 * typed only as Any, leaving the caller to cast it. Three branches assemble Retrofit instances
 * from a named base URL, the shared Moshi instance and a named OkHttp client. The others create
 * cache and remote data sources, repositories and a mapper. If the scope cannot resolve a type or
 * qualifier that a branch asks for, Koin throws from that branch.
 */
package app.koin.definitions

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import com.squareup.moshi.Moshi
import java.util.concurrent.ConcurrentHashMap
import media.idn.data.base.INetworkStateObserver
import media.idn.data.cache.PreferenceHelper
import media.idn.data.cache.mapper.account.AccountCacheToDomainMapper
import media.idn.data.cache.source.account.CacheAccountDataSource
import media.idn.data.cache.source.appConfig.CacheAppConfigDataSource
import media.idn.data.cache.source.article.CacheArticleDataSource
import media.idn.data.cache.source.auth.CacheAuthDataSource
import media.idn.data.remote.handler.BaseResponseConverterFactory
import media.idn.data.remote.handler.DataResultAdapterFactory
import media.idn.data.remote.service.factory.ApiServiceFactory
import media.idn.data.remote.source.account.RemoteAccountDataSource
import media.idn.data.remote.source.appConfig.RemoteAppConfigDataSource
import media.idn.data.remote.source.article.RemoteArticleDataSource
import media.idn.data.remote.source.article.RemoteArticleLegacyDataSource
import media.idn.data.remote.source.gold.CacheGoldDataSource
import media.idn.data.remote.source.gold.RemoteGoldDataSource
import media.idn.data.remote.source.heartbeat.RemoteHeartBeatDataSource
import media.idn.data.remote.source.home.RemoteHomeDataSource
import media.idn.data.remote.source.home.RemoteHomeLegacyDataSource
import media.idn.data.remote.source.overview.RemoteOverviewDataSource
import media.idn.data.remote.source.payment.RemotePaymentDataSource
import media.idn.data.remote.source.subcription.RemoteSubscriptionDataSource
import media.idn.data.remote.source.user.RemoteStreamerTierDataSource
import media.idn.data.remote.source.user.RemoteUserDataSource
import media.idn.data.remote.source.user.RemoteUserTierDataSource
import media.idn.data.remote.source.virtualGift.CacheVirtualGiftDataSource
import media.idn.data.remote.source.virtualGift.RemoteVirtualGiftDataSource
import media.idn.data.repository.article.ArticleConfigRepository
import media.idn.data.repository.auth.AuthRepository
import media.idn.data.repository.gold.GoldRepository
import media.idn.data.repository.user.UserRepository
import media.idn.domain.model.appConfig.AppBuildConfig
import media.idn.fingerprinting.engines.IDNFingerprintEngine
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Koin definition body of the data module; [definitionIndex] selects which dependency is built.
 */
class DataDefinition(
    @JvmField val definitionIndex: Int
) : Function2<Scope, ParametersHolder, Any> {

    /**
     * Returns Any so that the differing result types of the branches fit one Function2 signature;
     * for example, an instance created with definitionIndex 5 yields a CacheArticleDataSource
     * built from the scope's PreferenceHelper.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
            // Any index outside 0 to 28 falls to the else branch, which returns a new empty
            // ConcurrentHashMap rather than throwing.
            return when (definitionIndex) {


                // Indices 0 and 1 return constant base URL strings and resolve nothing from the
                // scope.
                0 -> { "https://mobile-api.example/" }
                1 -> { "https://api.example/" }
                // Both account mappers are resolved by qualifier name alone, so their types are
                // inferred from the CacheAccountDataSource constructor parameters.
                2 -> { CacheAccountDataSource(
                       scope.get<PreferenceHelper>(), 
                       scope.get(named("mapper_account_cache_to_domain")),
                       scope.get(named("mapper_account_domain_to_cache")),
                ) }
                3 -> {
            // Indices 3 and 14 share the user OkHttp client and the Moshi converter and differ
            // only in the base URL qualifier.
            val baseUrl = scope.get<String>(named("BASE_URL"))
            val moshi = scope.get<Moshi>()
            val client = scope.get<OkHttpClient>(named("OKHTTP_CLIENT_USER"))
            Retrofit.Builder().apply {
               client(client)
            // NetworkResponseAdapterFactory lets service methods declared on this Retrofit return
            // NetworkResponse results instead of throwing on HTTP or network errors.
            addCallAdapterFactory(NetworkResponseAdapterFactory())
            addConverterFactory(MoshiConverterFactory.create(moshi))
           // baseUrl(String) throws on a string that is not a valid HTTP URL, and build() throws
           // IllegalStateException if no base URL was set.
           baseUrl(baseUrl)
        }.build() }
                // androidContext() works only if Koin was started with an Android context;
                // otherwise it throws.
                4 -> { CacheAppConfigDataSource(
                       scope.androidContext(), 
                       scope.get<PreferenceHelper>(), 
                       scope.get<IDNFingerprintEngine>(),
                ) }
                5 -> { CacheArticleDataSource(scope.get<PreferenceHelper>()) }
                6 -> { CacheVirtualGiftDataSource() }
                // Remote sources receive a builder name as a string rather than a resolved
                // Retrofit instance, and several branches pass the same name.
                7 -> { RemoteAccountDataSource(ApiServiceFactory("BASE_RETROFIT_BUILDER")) }
                // This remote source reads Firebase Remote Config and the app build config and
                // takes no HTTP client.
                8 -> { RemoteAppConfigDataSource(
                       scope.get<FirebaseRemoteConfig>(), 
                       scope.get<AppBuildConfig>(),
                ) }
                9 -> { RemoteArticleLegacyDataSource(
                       ApiServiceFactory("BASE_RETROFIT_BUILDER"), 
                       scope.get(named("mapper_article_non_crawled_response")),
                ) }
                10 -> { RemoteArticleDataSource(ApiServiceFactory("IDN_RETROFIT_BUILDER")) }
                11 -> { RemoteHomeLegacyDataSource(ApiServiceFactory("BASE_RETROFIT_BUILDER")) }
                12 -> { RemoteHomeDataSource(ApiServiceFactory("IDN_RETROFIT_BUILDER")) }
                // All four response mappers are resolved by qualifier, and the constructor
                // parameters fix their types.
                13 -> { RemoteUserDataSource(
                       ApiServiceFactory("BASE_RETROFIT_BUILDER"), 
                       scope.get(named("mapper_rank_writer_response")),
                       scope.get(named("mapper_creator_menu_content_response")),
                       scope.get(named("mapper_guideline_article_response")),
                       scope.get(named("mapper_guideline_podcast_response")),
                ) }
                14 -> {
            // Same assembly as index 3, but it points at the IDN_BASE_URL qualifier.
            val baseUrl = scope.get<String>(named("IDN_BASE_URL"))
            val moshi = scope.get<Moshi>()
            val client = scope.get<OkHttpClient>(named("OKHTTP_CLIENT_USER"))
            Retrofit.Builder().apply {
               client(client)
            addCallAdapterFactory(NetworkResponseAdapterFactory())
            addConverterFactory(MoshiConverterFactory.create(moshi))
           baseUrl(baseUrl)
        }.build() }
                // Indices 15, 19, 21 and 22 all pass NEW_IDN_RETROFIT_BUILDER.
                15 -> { RemoteUserTierDataSource(ApiServiceFactory("NEW_IDN_RETROFIT_BUILDER")) }
                16 -> { RemoteGoldDataSource(ApiServiceFactory("NEW_BASE_RETROFIT_BUILDER")) }
                17 -> { RemoteVirtualGiftDataSource(ApiServiceFactory("NEW_BASE_RETROFIT_BUILDER")) }
                18 -> { RemotePaymentDataSource(
                       ApiServiceFactory("BASE_RETROFIT_BUILDER"), 
                       scope.get(named("mapper_payment_transaction")),
                ) }
                19 -> { RemoteHeartBeatDataSource(ApiServiceFactory("NEW_IDN_RETROFIT_BUILDER")) }
                20 -> { RemoteOverviewDataSource(ApiServiceFactory("IDN_RAW_RETROFIT_BUILDER")) }
                21 -> { RemoteSubscriptionDataSource(ApiServiceFactory("NEW_IDN_RETROFIT_BUILDER")) }
                22 -> { RemoteStreamerTierDataSource(ApiServiceFactory("NEW_IDN_RETROFIT_BUILDER")) }
                // Repositories 23, 24, 26 and 27 resolve their data sources by type rather than by
                // qualifier.
                23 -> { AuthRepository(scope.get<CacheAuthDataSource>()) }
                24 -> { ArticleConfigRepository(scope.get<CacheArticleDataSource>()) }
                25 -> {
            val moshi = scope.get<Moshi>()
            val baseUrl = scope.get<String>(named("BASE_URL"))
            val client = scope.get<OkHttpClient>(named("OKHTTP_CLIENT_USER"))
            Retrofit.Builder().apply {
               client(client)
            // Unlike indices 3 and 14, this Retrofit adapts calls through
            // DataResultAdapterFactory, which also receives the network state observer from the
            // scope.
            addCallAdapterFactory(DataResultAdapterFactory(scope.get<INetworkStateObserver>()))
            // Retrofit consults converter factories in the order they were added, so
            // BaseResponseConverterFactory gets the first chance at each type and Moshi handles
            // only the types it declines.
            addConverterFactory(BaseResponseConverterFactory(moshi))
            addConverterFactory(MoshiConverterFactory.create(moshi))
           baseUrl(baseUrl)
        }.build() }
                26 -> { UserRepository(scope.get<RemoteUserDataSource>()) }
                27 -> { GoldRepository(scope.get<CacheGoldDataSource>(), scope.get<RemoteGoldDataSource>()) }
                // Like index 6, this branch constructs its object without resolving anything from
                // the scope.
                28 -> { AccountCacheToDomainMapper() }
                else -> ConcurrentHashMap<Any, Any>()
            }
    }
}
