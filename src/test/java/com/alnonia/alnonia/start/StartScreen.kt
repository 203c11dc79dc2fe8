package com.alnonia.alnonia.start

import java.io.File
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.BackendServer

/**
 * The start command (README): runs the app from its launcher, with the link in the system
 * property start.uri when given, prints the texts of the screen in front and writes it to the
 * PNG named by start.png (target/start.png). The backend stand-in runs on 127.0.0.1 and the
 * app's base URLs point at it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
class StartScreen {

    @Test
    fun start() {
        val driver = AppDriver()
        val activity = driver.launch(System.getProperty("start.uri")?.takeIf { it.isNotBlank() })
            ?: error("No screen is showing")
        println("Screen: ${activity.javaClass.name}")
        driver.visibleTexts(activity).forEach { println("  $it") }
        val png = File(System.getProperty("start.png", "target/start.png"))
        driver.snapshot(activity, png)
        println("PNG: ${png.absolutePath}")
    }

    companion object {
        private var server: BackendServer? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            server = pointAppAtBackend()
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            server?.stop()
        }
    }
}

/**
 * Starts the backend stand-in on a free port and sets the app's settings to it: the base URLs
 * (Koin properties read from the environment) and the remote config endpoint.
 */
fun pointAppAtBackend(): BackendServer {
    val server = BackendServer.fromDefaultSeed().start(0)
    System.setProperty("BASE_URL", server.url())
    System.setProperty("IDN_BASE_URL", server.url())
    System.setProperty("idn.remoteconfig.url", server.url() + "remote-config")
    // The outside services the stand-in serves: Lifestream links and the customer-service chat.
    // The fingerprint service (zalmeza.endpoint) is left unreachable: the device id it gives is
    // encrypted with SecureEnvs' key, which is empty here, and AESUtil rejects an empty key.
    System.setProperty("lifestream.baseUrl", server.url().trimEnd('/'))
    System.setProperty("peldavik.baseUrl", server.url().trimEnd('/'))
    return server
}
