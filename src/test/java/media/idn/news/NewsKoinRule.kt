package media.idn.news

import android.app.Application
import android.os.Looper
import com.google.firebase.analytics.FirebaseAnalytics
import java.lang.reflect.Proxy
import java.time.Duration
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.util.clevertap.IDNCleverTap
import media.idn.core.util.link.IDNSchemeDeeplinkQualifier
import media.idn.domain.model.Result
import media.idn.domain.model.appConfig.AppBuildConfig
import media.idn.domain.model.appConfig.AppRemoteConfig
import media.idn.domain.repository.appconfig.IAppConfigRepository
import media.idn.domain.repository.common.ICommonRepository
import media.idn.navigation.IMainRouter
import media.idn.news.di.newsModule
import media.idn.news.di.newsRouteSchemeDeeplinkModule
import okhttp3.OkHttpClient
import org.junit.rules.ExternalResource
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.BackendServer

/**
 * The backend stand-in on a free port and Koin with the modules the app's KoinInitializer loads
 * for news: data (base URLs at the stand-in), the news data, the domain, the news module, the
 * news link routing and the home module whose pager holds the News tab. The start's own modules are not in the build yet, so the few app pieces news
 * reaches (remote config, build config, the routing map, the main router) are given here:
 * remote config answers from [remoteConfig], and the main router records its calls in [mainCalls].
 */
class NewsKoinRule : ExternalResource() {

    lateinit var server: BackendServer

    val koin get() = org.koin.core.context.GlobalContext.get()

    /** Remote config values by key; a key not here reads as unset. */
    val remoteConfig = mutableMapOf<String, String>()

    val mainCalls = mutableListOf<String>()

    private val buildConfig = AppBuildConfig("com.alnonia.alnonia", "release", 2161, "6.59.3")

    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray()) ?: when (method.returnType) {
                Boolean::class.javaPrimitiveType -> false
                Int::class.javaPrimitiveType -> 0
                Long::class.javaPrimitiveType -> 0L
                else -> null
            }
        } as T

    private val appModule = module {
        single { buildConfig }
        single<IAppConfigRepository> {
            fake { name, args ->
                when (name) {
                    "getRemoteAppConfig", "getRemoteConfig", "getAppRemoteConfig" ->
                        Result.Success(AppRemoteConfig(remoteConfig[args[0]].orEmpty(), buildConfig))
                    "isRemoteConfigEnabled" -> args[1]
                    "getEventTracker" -> emptyMap<String, String>()
                    else -> null
                }
            }
        }
        single<ICommonRepository> { fake { _, _ -> null } }
        single<IMainRouter> { fake { name, args -> mainCalls += "$name ${args.firstOrNull()}"; Unit } }
        single<MutableMap<Any?, Any?>>(IDNSchemeDeeplinkQualifier) { mutableMapOf() }
        single { IDNCleverTap(get()) }
    }

    override fun before() {
        server = BackendServer.fromDefaultSeed().start(0)
        val app = RuntimeEnvironment.getApplication() as Application
        startKoin {
            androidContext(app)
            properties(mapOf("BASE_URL" to server.url(), "IDN_BASE_URL" to server.url()))
            modules(
                media.idn.data.di.dataModule,
                module { single(named("OKHTTP_CLIENT_USER")) { OkHttpClient() } },
                appModule,
                media.idn.domain.domainModule,
                media.idn.data.di.exploreDataModule,
                newsModule,
                newsRouteSchemeDeeplinkModule,
                media.idn.home.di.homeModule,
            )
        }
        IDNFirebaseAnalytics.firebaseAnalytics = FirebaseAnalytics.getInstance(app)
    }

    override fun after() {
        stopKoin()
        server.stop()
    }

    /**
     * Runs the main looper, moving the clock on, until the app's requests to the stand-in have
     * come back and [until] holds.
     */
    fun settle(until: () -> Boolean = { false }) {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(200) {
            looper.idleFor(Duration.ofMillis(50))
            if (until()) return
            Thread.sleep(20)
        }
        looper.idle()
    }
}
