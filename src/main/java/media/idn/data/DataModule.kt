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
import media.idn.data.remote.source.appConfig.RemoteAppConfigDataSource
import media.idn.data.repository.appconfig.AppConfigRepository
import media.idn.domain.repository.appconfig.IAppConfigRepository
import media.idn.data.cache.source.auth.CacheAuthDataSource
import media.idn.data.remote.service.util.TokenAuthenticator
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
    // Remote config values (Firebase Remote Config and the app's build facts) behind the domain's
    // config readers.
    module.single { RemoteAppConfigDataSource(get(), get()) }
    module.single<IAppConfigRepository> { AppConfigRepository(get(), get(), get()) }
    module.single { RemoteAccountDataSource(ApiServiceFactory("BASE_RETROFIT_BUILDER")) }
    module.single<IAuthRepository> { AuthRepository(get()) }
    module.single<IAccountRepository> { AccountRepository(get(), get()) }
    module.single { TokenAuthenticator(get(), get()) }
}
