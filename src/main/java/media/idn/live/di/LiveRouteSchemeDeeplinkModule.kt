package media.idn.live.di

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Declares no definitions, so loading this module registers nothing in Koin.
 */
val module: Module = module {
}
