package link.idn.lifestream.data.repository

import link.idn.lifestream.api.ApiService
import link.idn.lifestream.data.dto.common.toResult
import link.idn.lifestream.domain.model.Organization
import link.idn.lifestream.domain.repository.OrganizationRepository

/**
 * Implementation of OrganizationRepository using API service.
 */
class OrganizationRepositoryImpl(
    private val apiService: ApiService
) : OrganizationRepository {
    
    override suspend fun getOrganizationBySlug(slug: String): Result<Organization> {
        return try {
            val response = apiService.getOrganization(slug = slug)
            response.toResult().map { it.toDomain() }
        } catch (e: Exception) {
            // Any Exception from the call or the mapping comes back as a failed Result.
            Result.failure(e)
        }
    }
}
