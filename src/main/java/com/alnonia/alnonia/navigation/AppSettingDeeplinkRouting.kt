/*
 * Routes an IDN-scheme deep link that has no path segments by opening the app root and then the
 * app setting screen on top of it; links with segments are not routed here.
 */
package com.alnonia.alnonia.navigation

import android.content.Context
import media.idn.core.util.link.routing.IDNSchemeDeeplinkRoutingStrategy
import media.idn.navigation.IAppRouter
import org.koin.core.component.inject

class AppSettingDeeplinkRouting : IDNSchemeDeeplinkRoutingStrategy() {

    private val appRouter by inject<IAppRouter>()

    override fun route(context: Context, then: ((Boolean) -> Unit)?) {
        // With any segment present, nothing opens and then is never called.
        if (segments().isEmpty()) {
            appRouter.openRoot(context)
            appRouter.openAppSetting(context = context, onNext = then)
        }
    }
}
