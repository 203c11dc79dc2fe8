package link.idn.lifestream.di

import co.touchlab.kermit.Logger

import link.idn.lifestream.domain.repository.ConfigRepository
import link.idn.lifestream.domain.repository.LinkRepository
import link.idn.lifestream.domain.repository.OrganizationRepository
import link.idn.lifestream.domain.usecase.CreateLinkUseCase

/**
 * Simple dependency container
 * Provides manual dependency injection for components shared across modules
 */
internal data class DependencyContainer(
    val configRepository: ConfigRepository,
    val linkRepository: LinkRepository,
    val organizationRepository: OrganizationRepository,
    val createLinkUseCase: CreateLinkUseCase,
    val logger: Logger
) {
    companion object {
        /**
         * Creates a fully configured dependency container with all components initialized
         */
        fun create(): DependencyContainer {
            // Delegates to the platform actual function. On Android each call builds a new HTTP
            // client, settings and set of repositories rather than returning a shared container.
            return createPlatformContainer()
        }
    }
}
