package com.alnonia.alnonia.start

import android.app.Activity
import org.junit.rules.ExternalResource
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import server.BackendServer

/**
 * The backend stand-in for a test class, started before the app is (the app reads its settings as
 * it starts): `@get:ClassRule @JvmStatic val backend = BackendRule()` in the companion.
 */
class BackendRule : ExternalResource() {

    lateinit var server: BackendServer

    override fun before() {
        server = pointAppAtBackend()
    }

    override fun after() {
        server.stop()
    }
}

/**
 * One run of the app for a test, on [backend]: the manifest's Application started by Robolectric,
 * and [driver] to launch the launcher (with a link) and read the screen. The run ends with Koin
 * stopped.
 */
class AppRunRule(private val backend: BackendRule) : ExternalResource() {

    val server: BackendServer get() = backend.server

    val driver = AppDriver()

    val koin get() = GlobalContext.get()

    override fun after() {
        stopKoin()
    }

    /** Signs [uuid] of the seed in through the app's login link. */
    fun signIn(uuid: String) {
        driver.launch("idnapp://login?token=token-$uuid&access_token=access-$uuid")
    }

    /** Launches the app with [link] (the main screen when null) and gives the screen in front. */
    fun open(link: String? = null): Activity = driver.launch(link)!!

    fun settle() = driver.settle()

    /** Runs the app until [done] holds (the stand-in's answers arrived and were shown), at most 30 s. */
    fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) driver.settle()
    }

    fun texts(activity: Activity = driver.current!!) = driver.visibleTexts(activity)
}
