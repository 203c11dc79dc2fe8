package media.idn.domain

import app.di2.ModuleRegistrar
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The Koin module of the domain interactors and remote config readers; its definitions are
 * declared by the app's module registrar (case 8).
 */
val domainModule: Module = module {
    ModuleRegistrar(8).invoke(this)
}
