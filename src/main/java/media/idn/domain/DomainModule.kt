package media.idn.domain

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The Koin module of the domain interactors and remote config readers.
 */
val domainModule: Module = module {
    defineDomainModule(this)
}
