package media.idn.data

import android.app.Application
import okhttp3.OkHttpClient
import org.junit.rules.ExternalResource
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import server.BackendServer

/**
 * Runs the backend stand-in on a free port and starts Koin with the data layer's modules, the
 * base URLs pointed at the stand-in.
 */
class DataKoinRule(private vararg val modules: Module) : ExternalResource() {

    lateinit var server: BackendServer

    val koin get() = org.koin.core.context.GlobalContext.get()

    override fun before() {
        server = BackendServer.fromDefaultSeed().start(0)
        startKoin {
            androidContext(RuntimeEnvironment.getApplication() as Application)
            properties(mapOf("BASE_URL" to server.url(), "IDN_BASE_URL" to server.url()))
            // The user's client (data's TokenInterceptor/TokenAuthenticator) joins with media.idn.auth;
            // until then the services get a plain client.
            modules(media.idn.data.di.dataModule, module { single(named("OKHTTP_CLIENT_USER")) { OkHttpClient() } }, *modules)
        }
    }

    override fun after() {
        stopKoin()
        server.stop()
    }
}
