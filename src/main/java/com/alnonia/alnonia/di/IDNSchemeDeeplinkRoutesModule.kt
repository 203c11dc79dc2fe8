/*
 * Registers one shared IDNSchemeDeeplinkRoutes instance, built from the injected config and
 * routes.
 */
package com.alnonia.alnonia.di

import org.koin.dsl.module

val idnSchemeDeeplinkRoutesModule = module {
    single { IDNSchemeDeeplinkRoutes(config = get(), routes = get()) }
}
