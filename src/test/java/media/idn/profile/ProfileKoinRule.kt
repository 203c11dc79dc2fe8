package media.idn.profile

import android.app.Application
import android.os.Looper
import media.idn.core.util.link.IDNSchemeDeeplinkQualifier
import media.idn.domain.domainModule
import media.idn.profile.di.profileModule
import media.idn.profile.di.profileSchemeDeeplinkModule
import okhttp3.OkHttpClient
import org.junit.rules.ExternalResource
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.BackendServer

/**
 * The profile feature as the app starts it (KoinInitializer's modules that are in the build: data,
 * domain, the shared link map, and profile's own), on the backend stand-in.
 */
class ProfileKoinRule : ExternalResource() {

    lateinit var server: BackendServer

    val koin get() = GlobalContext.get()

    override fun before() {
        server = BackendServer.fromDefaultSeed().start(0)
        startKoin {
            androidContext(RuntimeEnvironment.getApplication() as Application)
            properties(mapOf("BASE_URL" to server.url(), "IDN_BASE_URL" to server.url()))
            modules(
                media.idn.data.di.dataModule,
                domainModule,
                module {
                    single(named("OKHTTP_CLIENT_USER")) { OkHttpClient() }
                    single(IDNSchemeDeeplinkQualifier) { mutableMapOf<String, Any>() }
                },
                profileModule,
                profileSchemeDeeplinkModule,
            )
        }
    }

    override fun after() {
        stopKoin()
        server.stop()
    }

    /** Runs the main looper until [done] holds, giving background work short pauses to finish. */
    fun settleUntil(done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(200) {
            looper.idle()
            if (done()) return
            Thread.sleep(20)
        }
        looper.idle()
    }
}
