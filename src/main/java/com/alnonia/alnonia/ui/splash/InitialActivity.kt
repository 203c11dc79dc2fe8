package com.alnonia.alnonia.ui.splash

import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import media.idn.core.util.link.IDNDeeplink
import media.idn.core.util.link.IDNSchemeDeeplink
import media.idn.navigation.IMainRouter
import org.koin.android.ext.android.inject

/**
 * The launcher. It keeps the system splash screen up while it decides where to go, then opens the
 * main screen and, when started with a link, routes the link on top of it: an app-scheme link
 * through the scheme deeplink routes, a shared link (one with a "type" parameter) through
 * [IDNDeeplink]. A link no route takes leaves the main screen showing.
 */
class InitialActivity : AppCompatActivity() {

    /** Read by the splash screen on each frame; the splash stays while it is true. */
    var keepSplashScreen = true

    private val mainRouter: IMainRouter by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        installSplashScreen().setKeepOnScreenCondition { keepSplashScreen }
        super.onCreate(savedInstanceState)

        mainRouter.openMain(this, true)
        intent?.data?.takeIf { it.isHierarchical }?.let(::routeLink)

        keepSplashScreen = false
        finish()
    }

    private fun routeLink(uri: Uri) {
        when {
            uri.getQueryParameter("type") != null -> IDNDeeplink.route(this, uri, SHARED_LINK, null)
            uri.scheme == IDNSchemeDeeplink.SCHEME -> IDNSchemeDeeplink.routeDeeplink(this, uri) { }
        }
    }

    companion object {
        private const val SHARED_LINK = "Shared Link"
    }
}
