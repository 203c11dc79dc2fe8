package com.alnonia.alnonia.util.initializer

import android.app.Application
import com.alnonia.alnonia.di.appModule
import com.alnonia.alnonia.di.schemeDeeplinkModule
import media.idn.account.di.accountModule
import media.idn.core.framework.CoreModule
import media.idn.core.framework.DataModule
import media.idn.core.framework.IDNAppsFlyerModule
import media.idn.core.framework.IDNSchemeDeeplinkModule
import media.idn.core.framework.PubSubModule
import media.idn.core.framework.QuizModule
import media.idn.data.di.dataModule
import media.idn.database.di.databaseModule
import media.idn.domain.domainModule
import media.idn.explore.di.exploreModule
import media.idn.home.di.homeModule
import media.idn.inappbrowser.framework.inAppBrowserModule
import media.idn.news.di.newsModule
import media.idn.profile.di.profileModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.environmentProperties

/**
 * Starts Koin for the process with the modules of every feature in the build: core's, the data and
 * database layers, the domain interactors, the app's own and each feature's. A feature adds its
 * modules to [modules] when it comes in. (The user and CleverTap modules are loaded by IDNApp.)
 */
object KoinInitializer {

    val modules = listOf(
        CoreModule,
        DataModule,
        IDNSchemeDeeplinkModule,
        IDNAppsFlyerModule,
        PubSubModule,
        QuizModule,
        dataModule,
        databaseModule,
        domainModule,
        appModule,
        accountModule,
        homeModule,
        inAppBrowserModule,
        schemeDeeplinkModule,
        newsModule,
        profileModule,
        exploreModule,
        media.idn.data.di.liveDataModule,
        media.idn.data.di.liveRoomDataModule,
        media.idn.live.di.module,
        media.idn.shortmovie.di.norbeRiaModule,
        media.idn.referral.di.referralModule,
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
