/*
 * Each entry is a Koin definition lambda that builds one dependency when resolved: mappers, Moshi,
 * OkHttp clients, Retrofit instances or builders, a network state observer and a preference
 * helper. The entries are linked only through get() lookups. Retrofit entries pull Moshi and a
 * base URL string, and one also pulls a qualified OkHttpClient. The OkHttp entries pull the token
 * interceptor and authenticator. Every type and qualifier requested must be registered wherever
 * this array is bound, or get() throws when that definition is first resolved.
 */
package app.koin.definitions

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import com.moczul.ok2curl.CurlInterceptor
import com.moczul.ok2curl.logger.Logger
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.concurrent.TimeUnit
import media.idn.data.cache.PreferenceHelper
import media.idn.data.cache.mapper.account.AccountDomainToCacheMapper
import media.idn.data.remote.handler.BaseResponseConverterFactory
import media.idn.data.remote.handler.DataResultAdapterFactory
import media.idn.data.remote.mapper.article.ArticleMapperLegacy
import media.idn.data.remote.mapper.article.AuthorMapper
import media.idn.data.remote.mapper.article.CategoryMapper
import media.idn.data.remote.mapper.article.CoverMapper
import media.idn.data.remote.mapper.article.PublisherMapper
import media.idn.data.remote.mapper.article.TagMapper
import media.idn.data.remote.mapper.article.nonCrawled.ArticleNonCrawledMapper
import media.idn.data.remote.mapper.payment.PaymentTransactionMapper
import media.idn.data.remote.mapper.user.CreatorMenuContentMapper
import media.idn.data.remote.mapper.user.RankWriterMapper
import media.idn.data.remote.mapper.user.WriterGuidelineArticleMapper
import media.idn.data.remote.mapper.user.WriterGuidelinePodcastMapper
import media.idn.data.remote.service.util.TokenAuthenticator
import media.idn.data.remote.service.util.TokenInterceptor
import media.idn.data.remote.util.NetworkStateObserver
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

// Koin definition bodies used by the data module.
val DataModuleDefinitionArray = arrayOf<Definition<Any>>(
    { AccountDomainToCacheMapper() },
    { CoverMapper() },
    { PublisherMapper() },
    { CategoryMapper() },
    { AuthorMapper() },
    { TagMapper() },
    {
        // Receives the five article sub-mappers through qualified lookups. Each qualifier string
        // must match, exactly as written, the name its mapper is registered under.
        ArticleMapperLegacy(
            get(named("mapper_cover_response")),
            get(named("mapper_publisher_response")),
            get(named("mapper_caterogy_response")),
            get(named("mapper_author_response")),
            get(named("mapper_tag_response")),
        )
    },
    {
        // Unlike the later Retrofit entries, this one sets its own client and calls build(). It
        // yields a finished Retrofit bound to the OKHTTP_CLIENT_USER client and the IDN base URL.
        val moshi = get<Moshi>()
        val baseIdnUrl: String = get(named("IDN_BASE_URL"))
        val okhttpClientUser: OkHttpClient = get(named("OKHTTP_CLIENT_USER"))

        Retrofit.Builder().run {
            client(okhttpClientUser)
            // The factory's single argument is resolved by type alone, with no qualifier.
            addCallAdapterFactory(
                DataResultAdapterFactory(
                    get()
                )
            )
            // Retrofit tries converter factories in the order they were added.
            // BaseResponseConverterFactory therefore gets first chance at each body type, and
            // Moshi handles whatever it declines.
            addConverterFactory(BaseResponseConverterFactory(moshi))
            addConverterFactory(
                MoshiConverterFactory.create(moshi)
            )
            baseUrl(baseIdnUrl)
            build()
        }
    },
    { media.idn.data.remote.mapper.article.nonCrawled.CoverMapper() },
    { media.idn.data.remote.mapper.article.nonCrawled.PublisherMapper() },
    { NetworkStateObserver(androidContext()) },
    { media.idn.data.remote.mapper.article.nonCrawled.CategoryMapper() },
    { media.idn.data.remote.mapper.article.nonCrawled.AuthorMapper() },
    { media.idn.data.remote.mapper.article.nonCrawled.TagMapper() },
    {
        // Same shape as the legacy article mapper, but wired to the non-crawled sub-mappers. Those
        // share simple class names with the crawled ones, so fully qualified names tell them apart
        // in this array.
        ArticleNonCrawledMapper(
            get(named("mapper_cover_non_crawled_response")),
            get(named("mapper_publisher_non_crawled_response")),
            get(named("mapper_category_non_crawled_response")),
            get(named("mapper_author_non_crawled_response")),
            get(named("mapper_tag_non_crawled_response")),
        )
    },
    { WriterGuidelineArticleMapper() },
    { WriterGuidelinePodcastMapper() },
    { CreatorMenuContentMapper() },
    { PaymentTransactionMapper() },
    {
        // Returns an unbuilt Retrofit.Builder with no client set, so whoever resolves it must add
        // any client and call build(). Responses are wrapped by NetworkResponseAdapterFactory, not
        // DataResultAdapterFactory.
        val baseUrl: String = get(named("BASE_URL"))

        Retrofit
            .Builder()
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .addConverterFactory(MoshiConverterFactory.create(get()))
            .baseUrl(baseUrl)
    },
    { RankWriterMapper() },
    { PreferenceHelper(get()) },
    {
        // Identical to the BASE_URL builder above except for the base URL qualifier.
        val baseIdnUrl: String = get(named("IDN_BASE_URL"))

        Retrofit.Builder()
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .addConverterFactory(MoshiConverterFactory.create(get()))
            .baseUrl(baseIdnUrl)
    },
    {
        // Unbuilt builder with the DataResult adapter and the two-stage converter chain against
        // BASE_URL. The next entry repeats it for IDN_BASE_URL.
        val moshi = get<Moshi>()
        val baseUrl: String = get(named("BASE_URL"))

        Retrofit
            .Builder()
            .addCallAdapterFactory(
                DataResultAdapterFactory(
                    get()
                )
            )
            .addConverterFactory(BaseResponseConverterFactory(moshi))
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .baseUrl(baseUrl)

    },
    {
        val moshi = get<Moshi>()
        val baseUrl: String = get(named("IDN_BASE_URL"))
        Retrofit
            .Builder()
            .addCallAdapterFactory(
                DataResultAdapterFactory(
                    get()
                )
            )
            .addConverterFactory(BaseResponseConverterFactory(moshi))
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .baseUrl(baseUrl)
    },
    {
        // Only the scalars converter is installed. Services built from this builder can read
        // bodies as String or primitives, but not as JSON-mapped objects.
        val baseUrl: String = get(named("IDN_BASE_URL"))

        Retrofit
            .Builder()
            .addConverterFactory(ScalarsConverterFactory.create())
            .baseUrl(baseUrl)
    },
    {
        // Prints the curl form of each request passing through the interceptor to standard output,
        // prefixed with "message : ".
        CurlInterceptor(object : Logger {
            override fun log(message: String) {
                println("message : $message")
            }
        })
    },
    {
        // KotlinJsonAdapterFactory lets Moshi build adapters for Kotlin classes by reflection,
        // respecting nullability and constructor default values.
        Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
    },
    {
        // The token interceptor runs on each request. OkHttp calls the authenticator only when a
        // response carries an authentication challenge, such as a 401, so it can supply a retried
        // request. The logging interceptor is set to NONE and logs nothing. Connect, read and
        // write each allow 45 seconds.
        val tokenInterceptor = get<TokenInterceptor>()
        val tokenAuthenticator = get<TokenAuthenticator>()

        OkHttpClient.Builder()
            .addInterceptor(tokenInterceptor)
            .authenticator(tokenAuthenticator)
            .connectTimeout(45, TimeUnit.SECONDS)
            .readTimeout(45, TimeUnit.SECONDS)
            .writeTimeout(45, TimeUnit.SECONDS)
            .addInterceptor(
                HttpLoggingInterceptor()
                    .setLevel(HttpLoggingInterceptor.Level.NONE)
            )
            .build()
    },
    {
        // Same authentication and 45-second timeouts, plus body-level logging, Chucker capture and
        // curl output. Application interceptors run in the order added, so logging, Chucker and
        // curl all see the request after the token interceptor has processed it.
        val tokenInterceptor = get<TokenInterceptor>()
        val tokenAuthenticator = get<TokenAuthenticator>()
        val curlInterceptor = get<CurlInterceptor>()
        // ChuckerInterceptor needs a Context, which is resolved here from the container.
        val context = get<Context>()

        OkHttpClient.Builder()
            .addInterceptor(tokenInterceptor)
            .authenticator(tokenAuthenticator)
            .connectTimeout(45, TimeUnit.SECONDS)
            .readTimeout(45, TimeUnit.SECONDS)
            .writeTimeout(45, TimeUnit.SECONDS)
            .addInterceptor(
                HttpLoggingInterceptor()
                    .setLevel(HttpLoggingInterceptor.Level.BODY)
            )
            .addInterceptor(
                ChuckerInterceptor.Builder(context)
                    .build()
            )
            .addInterceptor(curlInterceptor)
            .build()
    },
)
