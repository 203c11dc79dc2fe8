package media.idn.data

import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import media.idn.data.base.INetworkStateObserver
import media.idn.data.cache.PreferenceHelper
import media.idn.data.cache.mapper.account.AccountCacheToDomainMapper
import media.idn.data.cache.mapper.account.AccountDomainToCacheMapper
import media.idn.data.cache.source.account.CacheAccountDataSource
import media.idn.data.cache.source.appConfig.CacheAppConfigDataSource
import media.idn.data.cache.source.auth.CacheAuthDataSource
import media.idn.data.remote.service.util.TokenAuthenticator
import media.idn.data.remote.service.util.TokenInterceptor
import media.idn.data.remote.source.appConfig.RemoteAppConfigDataSource
import media.idn.data.repository.appconfig.AppConfigRepository
import media.idn.domain.interactor.auth.config.GetAuthUserAttrConfig
import media.idn.domain.repository.appconfig.IAppConfigRepository
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import media.idn.data.remote.source.account.RemoteAccountDataSource
import media.idn.data.repository.account.AccountRepository
import media.idn.data.repository.auth.AuthRepository
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.auth.IAuthRepository
import media.idn.data.remote.handler.BaseResponseConverterFactory
import media.idn.data.remote.handler.DataResultAdapterFactory
import media.idn.data.remote.mapper.article.ArticleMapperLegacy
import media.idn.data.remote.mapper.article.AuthorMapper
import media.idn.data.remote.mapper.article.CategoryMapper
import media.idn.data.remote.mapper.article.CoverMapper
import media.idn.data.remote.mapper.article.PublisherMapper
import media.idn.data.remote.mapper.article.TagMapper
import media.idn.data.remote.service.factory.ApiServiceFactory
import media.idn.data.remote.source.gold.CacheGoldDataSource
import media.idn.data.remote.source.gold.RemoteGoldDataSource
import media.idn.data.remote.util.NetworkStateObserver
import media.idn.data.repository.gold.GoldRepository
import media.idn.data.remote.mapper.user.CreatorMenuContentMapper
import media.idn.data.remote.mapper.user.RankWriterMapper
import media.idn.data.remote.mapper.user.WriterGuidelineArticleMapper
import media.idn.data.remote.mapper.user.WriterGuidelinePodcastMapper
import media.idn.data.remote.source.user.RemoteUserDataSource
import media.idn.data.repository.user.UserRepository
import media.idn.domain.repository.user.IUserRepository
import media.idn.data.remote.source.heartbeat.RemoteHeartBeatDataSource
import media.idn.data.remote.source.overview.RemoteOverviewDataSource
import media.idn.data.repository.overview.OverviewRepository
import media.idn.domain.repository.overview.IOverviewRepository
import media.idn.data.remote.mapper.payment.PaymentTransactionMapper
import media.idn.data.remote.source.payment.RemotePaymentDataSource
import media.idn.data.repository.payment.PaymentRepository
import media.idn.domain.repository.payment.IPaymentRepository
import media.idn.data.cache.source.subscription.CacheSubscriptionDataSource
import media.idn.data.remote.source.subcription.RemoteSubscriptionDataSource
import media.idn.data.repository.subscription.SubscriptionRepository
import media.idn.domain.repository.subscription.ISubscriptionRepository
import media.idn.data.cache.source.user.CacheUserTierDataSource
import media.idn.data.remote.source.user.RemoteUserTierDataSource
import media.idn.data.repository.user.UserTierLevelChangeRepository
import media.idn.data.repository.user.UserTierRepository
import media.idn.domain.repository.user.IUserTierLevelChangeRepository
import media.idn.domain.repository.user.IUserTierRepository
import media.idn.data.cache.source.article.CacheArticleDataSource
import media.idn.data.remote.mapper.article.nonCrawled.ArticleNonCrawledMapper
import media.idn.data.remote.mapper.article.nonCrawled.AuthorMapper as NonCrawledAuthorMapper
import media.idn.data.remote.mapper.article.nonCrawled.CategoryMapper as NonCrawledCategoryMapper
import media.idn.data.remote.mapper.article.nonCrawled.CoverMapper as NonCrawledCoverMapper
import media.idn.data.remote.mapper.article.nonCrawled.PublisherMapper as NonCrawledPublisherMapper
import media.idn.data.remote.mapper.article.nonCrawled.TagMapper as NonCrawledTagMapper
import media.idn.data.remote.source.article.RemoteArticleDataSource
import media.idn.data.remote.source.article.RemoteArticleLegacyDataSource
import media.idn.data.repository.article.ArticleConfigRepository
import media.idn.data.repository.article.ArticleRepository
import media.idn.domain.repository.article.IArticleConfigRepository
import media.idn.domain.repository.article.IArticleRepository
import media.idn.data.remote.source.home.RemoteHomeDataSource
import media.idn.data.remote.source.home.RemoteHomeLegacyDataSource
import media.idn.data.repository.home.HomeRepository
import media.idn.domain.repository.home.IHomeRepository
import media.idn.data.remote.source.virtualGift.CacheVirtualGiftDataSource
import media.idn.data.remote.source.virtualGift.RemoteVirtualGiftDataSource
import media.idn.data.repository.virtualGift.VirtualGiftRepository
import media.idn.domain.repository.virtualGift.IVirtualGiftRepository
import media.idn.domain.repository.gold.IGoldRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * The data layer's shared definitions: the API base URLs, Moshi, the Retrofit builders that
 * [media.idn.data.remote.service.factory.ApiServiceFactory] builds services from, preferences and
 * the article mappers.
 *
 * The base URLs are settings: the Koin properties BASE_URL and IDN_BASE_URL replace the values
 * written here (the start and the tests point them at the backend stand-in).
 */
fun defineDataModule(module: Module) {
    // Retrofit rejects a base URL whose path does not end in "/".
    module.single(named("BASE_URL")) { getKoin().getProperty("BASE_URL", "https://mobile-api.example/") }
    module.single(named("IDN_BASE_URL")) { getKoin().getProperty("IDN_BASE_URL", "https://api.example/") }

    // KotlinJsonAdapterFactory builds adapters through Kotlin reflection for classes that have no
    // generated adapter.
    module.single { Moshi.Builder().add(KotlinJsonAdapterFactory()).build() }
    module.single { NetworkStateObserver(androidContext()) } bind INetworkStateObserver::class
    module.single { PreferenceHelper(get()) }

    // Unbuilt builders without a client: ApiServiceFactory adds the user's client and builds.
    // Retrofit asks converter factories in the order they were added, so BaseResponseConverterFactory
    // gets the first chance at each type; MoshiConverterFactory accepts any type and comes last.
    module.factory(named("BASE_RETROFIT_BUILDER")) {
        Retrofit.Builder()
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .addConverterFactory(MoshiConverterFactory.create(get()))
            .baseUrl(get<String>(named("BASE_URL")))
    }
    module.factory(named("IDN_RETROFIT_BUILDER")) {
        Retrofit.Builder()
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .addConverterFactory(MoshiConverterFactory.create(get()))
            .baseUrl(get<String>(named("IDN_BASE_URL")))
    }
    module.factory(named("NEW_BASE_RETROFIT_BUILDER")) {
        val moshi = get<Moshi>()
        Retrofit.Builder()
            .addCallAdapterFactory(DataResultAdapterFactory(get()))
            .addConverterFactory(BaseResponseConverterFactory(moshi))
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .baseUrl(get<String>(named("BASE_URL")))
    }
    module.factory(named("NEW_IDN_RETROFIT_BUILDER")) {
        val moshi = get<Moshi>()
        Retrofit.Builder()
            .addCallAdapterFactory(DataResultAdapterFactory(get()))
            .addConverterFactory(BaseResponseConverterFactory(moshi))
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .baseUrl(get<String>(named("IDN_BASE_URL")))
    }
    // Only the scalars converter: services built from this declare String or primitive bodies.
    module.factory(named("IDN_RAW_RETROFIT_BUILDER")) {
        Retrofit.Builder()
            .addConverterFactory(ScalarsConverterFactory.create())
            .baseUrl(get<String>(named("IDN_BASE_URL")))
    }

    // Mappers share the erased type Function1, so only the qualifier picks each one.
    module.factory<Function1<*, *>>(named("mapper_cover_response")) { CoverMapper() }
    module.factory<Function1<*, *>>(named("mapper_publisher_response")) { PublisherMapper() }
    module.factory<Function1<*, *>>(named("mapper_caterogy_response")) { CategoryMapper() }
    module.factory<Function1<*, *>>(named("mapper_author_response")) { AuthorMapper() }
    module.factory<Function1<*, *>>(named("mapper_tag_response")) { TagMapper() }
    module.factory<Function1<*, *>>(named("mapper_article_response")) {
        ArticleMapperLegacy(
            get(named("mapper_cover_response")),
            get(named("mapper_publisher_response")),
            get(named("mapper_caterogy_response")),
            get(named("mapper_author_response")),
            get(named("mapper_tag_response")),
        )
    }

    // Gold: histories, packages and the points exchange rate (kept in the cache source).
    module.single { CacheGoldDataSource() }
    module.single { RemoteGoldDataSource(ApiServiceFactory("NEW_BASE_RETROFIT_BUILDER")) }
    module.single<IGoldRepository> { GoldRepository(get(), get()) }

    // Virtual gifts (kept in memory per category) and gifter rankings.
    module.single { CacheVirtualGiftDataSource() }
    module.single { RemoteVirtualGiftDataSource(ApiServiceFactory("NEW_BASE_RETROFIT_BUILDER")) }
    module.single<IVirtualGiftRepository> { VirtualGiftRepository(get(), get(), get()) }

    // The news home: headlines, highlights and section articles, current and legacy.
    module.single { RemoteHomeDataSource(ApiServiceFactory("IDN_RETROFIT_BUILDER")) }
    module.single { RemoteHomeLegacyDataSource(ApiServiceFactory("BASE_RETROFIT_BUILDER")) }
    module.single<IHomeRepository> { HomeRepository(get(), get()) }

    // Articles: crawled ones from the API, others as their publisher's site has them, and what a
    // reading session keeps.
    module.factory<Function1<*, *>>(named("mapper_cover_non_crawled_response")) { NonCrawledCoverMapper() }
    module.factory<Function1<*, *>>(named("mapper_publisher_non_crawled_response")) { NonCrawledPublisherMapper() }
    module.factory<Function1<*, *>>(named("mapper_category_non_crawled_response")) { NonCrawledCategoryMapper() }
    module.factory<Function1<*, *>>(named("mapper_author_non_crawled_response")) { NonCrawledAuthorMapper() }
    module.factory<Function1<*, *>>(named("mapper_tag_non_crawled_response")) { NonCrawledTagMapper() }
    module.factory<Function1<*, *>>(named("mapper_article_non_crawled_response")) {
        ArticleNonCrawledMapper(
            get(named("mapper_cover_non_crawled_response")),
            get(named("mapper_publisher_non_crawled_response")),
            get(named("mapper_category_non_crawled_response")),
            get(named("mapper_author_non_crawled_response")),
            get(named("mapper_tag_non_crawled_response")),
        )
    }
    module.single { CacheArticleDataSource(get()) }
    module.single { RemoteArticleDataSource(ApiServiceFactory("IDN_RETROFIT_BUILDER")) }
    module.single { RemoteArticleLegacyDataSource(ApiServiceFactory("BASE_RETROFIT_BUILDER"), get(named("mapper_article_non_crawled_response"))) }
    module.single<IArticleRepository> { ArticleRepository(get(), get(), get()) }
    module.single<IArticleConfigRepository> { ArticleConfigRepository(get()) }

    // The user tier: levels, progress, benefits and level changes pushed over a realtime
    // subscription (IDNPubSub comes from core's module). The streamer tier is in the live module.
    module.single { CacheUserTierDataSource() }
    module.single { RemoteUserTierDataSource(ApiServiceFactory("NEW_IDN_RETROFIT_BUILDER")) }
    module.single<IUserTierRepository> { UserTierRepository(get(), get()) }
    module.factory<IUserTierLevelChangeRepository> { UserTierLevelChangeRepository(get()) }

    // Subscriptions, and their offer countdowns kept on the device.
    module.single { CacheSubscriptionDataSource(get()) }
    module.single { RemoteSubscriptionDataSource(ApiServiceFactory("NEW_IDN_RETROFIT_BUILDER")) }
    module.single<ISubscriptionRepository> { SubscriptionRepository(get(), get()) }

    // Gold top-ups: transactions and the store's purchase, verified results pushed over a
    // realtime subscription (IDNPubSub comes from core's module).
    module.factory<Function1<*, *>>(named("mapper_payment_transaction")) { PaymentTransactionMapper() }
    module.single { RemotePaymentDataSource(ApiServiceFactory("BASE_RETROFIT_BUILDER"), get(named("mapper_payment_transaction"))) }
    module.single<IPaymentRepository> { PaymentRepository(get(), get()) }

    // The animations of the overview pages, read as text.
    module.single { RemoteOverviewDataSource(ApiServiceFactory("IDN_RAW_RETROFIT_BUILDER")) }
    module.single<IOverviewRepository> { OverviewRepository(get()) }

    module.single { RemoteHeartBeatDataSource(ApiServiceFactory("NEW_IDN_RETROFIT_BUILDER")) }

    // Users' public pages, the creator's own data and the writer pages.
    module.factory<Function1<*, *>>(named("mapper_rank_writer_response")) { RankWriterMapper() }
    module.factory<Function1<*, *>>(named("mapper_creator_menu_content_response")) { CreatorMenuContentMapper() }
    module.factory<Function1<*, *>>(named("mapper_guideline_article_response")) { WriterGuidelineArticleMapper() }
    module.factory<Function1<*, *>>(named("mapper_guideline_podcast_response")) { WriterGuidelinePodcastMapper() }
    module.single {
        RemoteUserDataSource(
            ApiServiceFactory("BASE_RETROFIT_BUILDER"),
            get(named("mapper_rank_writer_response")),
            get(named("mapper_creator_menu_content_response")),
            get(named("mapper_guideline_article_response")),
            get(named("mapper_guideline_podcast_response")),
        )
    }
    module.single<IUserRepository> { UserRepository(get()) }

    // The signed-in account and session, kept on the device.
    module.factory<Function1<*, *>>(named("mapper_account_cache_to_domain")) { AccountCacheToDomainMapper() }
    module.factory<Function1<*, *>>(named("mapper_account_domain_to_cache")) { AccountDomainToCacheMapper() }
    module.single {
        CacheAccountDataSource(
            get(),
            get(named("mapper_account_cache_to_domain")),
            get(named("mapper_account_domain_to_cache")),
        )
    }
    module.single { CacheAuthDataSource(get()) }
    module.single { CacheAppConfigDataSource(androidContext(), get(), get()) }
    module.single { RemoteAccountDataSource(ApiServiceFactory("BASE_RETROFIT_BUILDER")) }
    module.single<IAuthRepository> { AuthRepository(get()) }
    module.single<IAccountRepository> { AccountRepository(get(), get()) }
    module.single { TokenAuthenticator(get(), get()) }

    // App settings: remote config (FirebaseRemoteConfig comes from core's DataModule) and the
    // values kept on the device.
    module.single { RemoteAppConfigDataSource(get(), get()) }
    module.single<IAppConfigRepository> { AppConfigRepository(get(), get(), get()) }
    module.factory { GetAuthUserAttrConfig(get(), get()) }

    // The user's HTTP client, which every service is built with: the token interceptor adds the
    // API key, ids and the session's tokens; the authenticator refreshes the session on a 401.
    module.single { TokenInterceptor(androidContext(), get(), get(), get(), get(), get(), get()) }
    module.single(named("OKHTTP_CLIENT_USER")) {
        OkHttpClient.Builder()
            .addInterceptor(get<TokenInterceptor>())
            .authenticator(get<TokenAuthenticator>())
            .connectTimeout(45, TimeUnit.SECONDS)
            .readTimeout(45, TimeUnit.SECONDS)
            .writeTimeout(45, TimeUnit.SECONDS)
            .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
            .build()
    }
}
