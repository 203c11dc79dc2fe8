package com.alnonia.alnonia.di

import com.alnonia.alnonia.framework.interactor.MainInteractor
import com.alnonia.alnonia.navigation.AppRouter
import com.alnonia.alnonia.navigation.LegacyRouter
import com.alnonia.alnonia.navigation.MainRouter
import com.alnonia.alnonia.presentation.main.MainViewModel
import media.idn.account.di.authSchemeDeeplinkModule
import media.idn.account.di.signUpRouteSchemeDeeplinkModule
import media.idn.core.framework.QuizRouteSchemeDeeplinkModule
import media.idn.core.util.UuidGenerator
import media.idn.domain.interactor.appConfig.IUuidGenerator
import media.idn.domain.model.appConfig.AppBuildConfig
import media.idn.explore.di.eventRouteSchemeDeeplinkModule
import media.idn.explore.di.exploreRouteSchemeDeeplinkModule
import media.idn.home.di.HomeRouteSchemeDeeplinkModule
import media.idn.news.di.newsRouteSchemeDeeplinkModule
import media.idn.navigation.IAppRouter
import media.idn.navigation.ILegacyRouter
import media.idn.navigation.IMainRouter
import media.idn.profile.di.profileSchemeDeeplinkModule
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

/**
 * The app's own definitions: its routers, build facts, and the main screen's view model.
 */
val appModule = module {
    factory<ILegacyRouter> { LegacyRouter() }
    factory<IMainRouter> { MainRouter() }
    factory<IAppRouter> { AppRouter() }
    factory<routing.ProfileRouter> { com.alnonia.alnonia.ui.redeem.BankAccountRouter() }
    single<IUuidGenerator> { UuidGenerator }
    single { AppBuildConfig("com.alnonia.alnonia", "release", 2161, "6.59.3") }
    viewModelOf(::MainViewModel)
    singleOf(::MainInteractor)
}

/**
 * Every feature's scheme deeplink routes; loading it registers each route in the shared routing
 * map. A feature adds its route module here when it comes into the build.
 */
val schemeDeeplinkModule = module {
    includes(
        authSchemeDeeplinkModule,
        signUpRouteSchemeDeeplinkModule,
        appSettingSchemeDeeplinkModule,
        HomeRouteSchemeDeeplinkModule,
        newsRouteSchemeDeeplinkModule,
        exploreRouteSchemeDeeplinkModule,
        eventRouteSchemeDeeplinkModule,
        profileSchemeDeeplinkModule,
        QuizRouteSchemeDeeplinkModule,
    )
}
