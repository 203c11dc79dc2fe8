package media.idn.data

import android.app.Application
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.alnonia.alnonia.di.appModule
import media.idn.core.framework.CoreModule
import media.idn.core.framework.DataModule
import media.idn.core.framework.PubSubModule
import org.junit.rules.ExternalResource
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.robolectric.RuntimeEnvironment
import server.BackendServer

/**
 * Runs the backend stand-in on a free port and starts Koin with the data layer's modules, the
 * base URLs and the remote config endpoint pointed at the stand-in.
 */
class DataKoinRule(private vararg val modules: Module) : ExternalResource() {

    lateinit var server: BackendServer

    val koin get() = org.koin.core.context.GlobalContext.get()

    override fun before() {
        server = BackendServer.fromDefaultSeed().start(0)
        System.setProperty(FirebaseRemoteConfig.URL_PROPERTY, server.url() + "remote-config")
        // Each test fetches anew.
        FirebaseRemoteConfig.getInstance().setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder().apply { minimumFetchIntervalInSeconds = 0 }.build()
        )
        startKoin {
            androidContext(RuntimeEnvironment.getApplication() as Application)
            properties(mapOf("BASE_URL" to server.url(), "IDN_BASE_URL" to server.url()))
            modules(listOf(media.idn.data.di.dataModule) + host + modules)
        }
    }

    /** Sends [body] to the stand-in with [method] at [path]; the answer's status. */
    fun send(method: String, path: String, body: String, token: String? = null): Int {
        val connection = java.net.URL(server.url() + path).openConnection() as java.net.HttpURLConnection
        connection.requestMethod = method
        if (token != null) connection.setRequestProperty("Authorization", "Bearer $token")
        connection.doOutput = true
        connection.outputStream.use { it.write(body.toByteArray()) }
        return connection.responseCode.also { connection.disconnect() }
    }

    override fun after() {
        stopKoin()
        server.stop()
        System.clearProperty(FirebaseRemoteConfig.URL_PROPERTY)
    }

    private companion object {
        /**
         * What the app's and core's modules give the data layer: build facts and the uuid maker
         * (the app), the fingerprint engine and session manager (core), remote config and realtime
         * subscriptions.
         */
        val host = listOf(appModule, CoreModule, DataModule, PubSubModule)
    }
}
