package media.idn.explore

import android.app.Activity
import android.app.Application
import android.net.Uri
import com.alnonia.alnonia.start.AppDriver
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import media.idn.core.util.link.IDNSchemeDeeplink
import media.idn.core.util.link.IDNSchemeDeeplinkQualifier
import media.idn.data.di.dataModule
import media.idn.domain.interactor.account.GetAccount
import media.idn.domain.interactor.appConfig.EventTrackingLimitRemoteConfig
import media.idn.domain.model.Result
import media.idn.domain.model.appConfig.AppBuildConfig
import media.idn.domain.model.auth.Auth
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.appconfig.IAppConfigRepository
import media.idn.domain.repository.auth.IAuthRepository
import media.idn.explore.di.eventRouteSchemeDeeplinkModule
import media.idn.explore.di.exploreModule
import media.idn.explore.di.exploreRouteSchemeDeeplinkModule
import okhttp3.OkHttpClient
import org.junit.rules.ExternalResource
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import server.BackendServer

/**
 * Runs explore the way the app does: the backend stand-in, Koin with the data layer's and the
 * explore feature's modules, and links routed through IDNSchemeDeeplink; AppDriver plays the
 * system. The app's start (IDNApp with KoinInitializer) is not in the build yet, so the module
 * below holds what its modules would give: the deeplink map, the build config, the user's HTTP
 * client (data's TokenInterceptor: the session's bearer), the app config the analytics read and
 * the domain's GetAccount.
 */
class ExploreTestRule : ExternalResource() {

    lateinit var server: BackendServer

    val driver = AppDriver()

    val koin get() = GlobalContext.get()

    private val startModule = module {
        single<MutableMap<Any?, Any?>>(IDNSchemeDeeplinkQualifier) { mutableMapOf() }
        single { AppBuildConfig("com.alnonia.alnonia", "release", 2161, "6.59.3") }
        single(named("OKHTTP_CLIENT_USER")) {
            val auth = get<IAuthRepository>()
            OkHttpClient.Builder().addInterceptor { chain ->
                val token = (auth.getAuth() as? Result.Success)?.data?.token
                val request = chain.request().newBuilder()
                if (token != null) request.header("Authorization", "Bearer $token")
                chain.proceed(request.build())
            }.build()
        }
        // The app config (its remote values off, nothing stored) until the data layer's repository is in.
        single<IAppConfigRepository> {
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IAppConfigRepository::class.java)) { _, method, _ ->
                when (method.returnType) {
                    Boolean::class.javaPrimitiveType -> false
                    Int::class.javaPrimitiveType -> 0
                    Long::class.javaPrimitiveType -> 0L
                    Map::class.java -> emptyMap<Any, Any>()
                    else -> null
                }
            } as IAppConfigRepository
        }
        single { EventTrackingLimitRemoteConfig(get()) }
        factory { GetAccount(get()) }
    }

    override fun before() {
        server = BackendServer.fromDefaultSeed().start(0)
        startKoin {
            androidContext(RuntimeEnvironment.getApplication() as Application)
            properties(mapOf("BASE_URL" to server.url(), "IDN_BASE_URL" to server.url()))
            modules(dataModule, exploreModule, eventRouteSchemeDeeplinkModule, exploreRouteSchemeDeeplinkModule, startModule)
        }
    }

    override fun after() {
        stopKoin()
        server.stop()
    }

    /** Signs [uuid] in the way the login does: the account and its session kept on the device. */
    fun signIn(uuid: String, token: String) = runBlocking {
        val accounts = koin.get<IAccountRepository>()
        accounts.saveAccount((accounts.getProfile(uuid).first() as Result.Success).data)
        koin.get<IAuthRepository>().saveAuth(Auth(token, "access-$uuid"))
    }

    /** Opens [link] as a tap on it would, and gives the screen in front once it has settled. */
    fun open(link: String): Activity {
        IDNSchemeDeeplink.routeDeeplink(RuntimeEnvironment.getApplication(), Uri.parse(link))
        driver.settle()
        return driver.current!!
    }

    /** Lets the screen load from the stand-in: the looper runs while the requests are answered. */
    fun settle() = driver.settle()

    /** Runs the app until [done] holds (the stand-in's answers arrived and were shown), at most 10 s. */
    fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) driver.settle()
    }
}
