package media.idn.data.di

import media.idn.data.defineDataModule
import org.koin.core.module.Module
import org.koin.dsl.module

val dataModule: Module = module { defineDataModule(this) }
