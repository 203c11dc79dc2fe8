package com.alnonia.alnonia.ui.splash

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import media.idn.core.util.link.IDNSchemeDeeplink
import media.idn.navigation.IMainRouter
import org.koin.android.ext.android.inject

/**
 * The launcher. It keeps the system splash screen up while it decides where to go. An app link
 * (the app's scheme) opens the main screen and is routed on top of it through the scheme deeplink
 * routes; any other link (a website link, a shared link with a "type" parameter, the older app
 * scheme) is handed to [SplashActivity], which routes incoming links. Without a link the main
 * screen opens.
 */
class InitialActivity : AppCompatActivity() {

    /** Read by the splash screen on each frame; the splash stays while it is true. */
    var keepSplashScreen = true

    private val mainRouter: IMainRouter by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        installSplashScreen().setKeepOnScreenCondition { keepSplashScreen }
        super.onCreate(savedInstanceState)

        val link = intent?.data?.takeIf { it.isHierarchical }
        if (link != null && (link.scheme != IDNSchemeDeeplink.SCHEME || link.getQueryParameter("type") != null)) {
            startActivity(Intent(intent).setClass(this, SplashActivity::class.java))
        } else {
            mainRouter.openMain(this, true)
            link?.let { IDNSchemeDeeplink.routeDeeplink(this, it) }
        }

        keepSplashScreen = false
        finish()
    }
}
