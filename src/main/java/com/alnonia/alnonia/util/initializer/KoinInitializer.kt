package com.alnonia.alnonia.util.initializer

import android.app.Application
import com.alnonia.alnonia.di.appModule
import com.alnonia.alnonia.di.schemeDeeplinkModule
import media.idn.account.di.accountModule
import media.idn.core.framework.CoreModule
import media.idn.core.framework.DataModule
import media.idn.core.framework.IDNSchemeDeeplinkModule
import media.idn.home.di.homeModule
import media.idn.inappbrowser.framework.inAppBrowserModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.environmentProperties

/**
 * Starts Koin for the process with the modules of every part in the build. A feature adds its
 * modules to [modules] when it comes in.
 */
object KoinInitializer {

    val modules = listOf(
        CoreModule,
        DataModule,
        IDNSchemeDeeplinkModule,
        appModule,
        accountModule,
        homeModule,
        inAppBrowserModule,
        schemeDeeplinkModule,
        media.idn.data.di.liveDataModule,
        media.idn.live.di.module,
    )

    fun initial(application: Application) {
        startKoin {
            androidContext(application)
            // Settings such as the API base URLs (BASE_URL, IDN_BASE_URL) come from the
            // environment where one sets them.
            environmentProperties()
            modules(modules)
        }
    }
}
