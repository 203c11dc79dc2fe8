package media.idn.data.di

import org.koin.dsl.module

/**
 * Empty module, so loading it adds no definitions to Koin.
 */
internal val exploreDataModule = module {
}
