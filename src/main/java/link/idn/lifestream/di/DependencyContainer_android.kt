/*
 * Wires the Android dependency graph in dependency order: a logger, an HTTP client that logs
 * through a Ktor-tagged child of that logger, the API service over the client, and settings
 * storage from the platform context, then the repositories and the link-creation use case.
 */
package link.idn.lifestream.di

import android.content.Context

import link.idn.lifestream.api.ApiService
import link.idn.lifestream.data.repository.ConfigRepositoryImpl
import link.idn.lifestream.data.repository.LinkRepositoryImpl
import link.idn.lifestream.data.repository.OrganizationRepositoryImpl
import link.idn.lifestream.domain.usecase.CreateLinkUseCase
import link.idn.lifestream.storage.SettingsFactory
import link.idn.lifestream.util.getPlatformContext

internal fun createPlatformContainer(): DependencyContainer {
    // Create logger
    val logger = LoggerFactory.create()
    
    // Create HTTP client
    val httpClient = HttpClientFactory.create(logger.withTag("Ktor"))
    
    // Create API service
    val apiService = ApiService(httpClient)
    
    // Create storage
    val context = getPlatformContext() as Context
    // The cast throws ClassCastException if the platform context is not an Android Context; these
    // settings feed only the config repository.
    val settings = SettingsFactory(context).createSettings()
    
    // Create repositories
    val configRepository = ConfigRepositoryImpl(settings)
    // Both repositories share one ApiService and so one HttpClient.
    val linkRepository = LinkRepositoryImpl(apiService)
    val organizationRepository = OrganizationRepositoryImpl(apiService)
    
    // Create use cases
    val createLinkUseCase = CreateLinkUseCase(linkRepository)
    
    return DependencyContainer(
        configRepository = configRepository,
        linkRepository = linkRepository,
        organizationRepository = organizationRepository,
        createLinkUseCase = createLinkUseCase,
        logger = logger
    )
}
