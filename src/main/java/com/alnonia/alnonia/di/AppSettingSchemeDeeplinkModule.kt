package com.alnonia.alnonia.di

import org.koin.dsl.module

val appSettingSchemeDeeplinkModule = module {
    // One shared instance; the repository is resolved by type from Koin.
    single { AppSchemeDeeplinkRoutes(repository = get()) }
}
