package link.idn.lifestream.data.repository

import link.idn.lifestream.api.ApiService
import link.idn.lifestream.data.dto.common.toResult
import link.idn.lifestream.data.dto.link.CreateLinkRequestDto
import link.idn.lifestream.domain.model.Link
import link.idn.lifestream.domain.model.LinkRequest
import link.idn.lifestream.domain.repository.LinkRepository

/**
 * Implementation of LinkRepository using API service.
 */
class LinkRepositoryImpl(
    private val apiService: ApiService
) : LinkRepository {
    
    override suspend fun createLink(request: LinkRequest): Result<Link> {
        return try {
            val requestDto = request.toDto()
            val response = apiService.createLink(request = requestDto)
            response.toResult().map { it.toDomain() }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    override suspend fun getLink(slug: String, orgSlug: String): Result<Link> {
        return try {
            val response = apiService.getLink(slug = slug, orgSlug = orgSlug)
            response.toResult().map { it.toDomain() }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    /**
     * The arguments are positional, so their order must match the CreateLinkRequestDto
     * constructor. A mismatch between String fields would swap their values without a compile
     * error.
     */
    private fun LinkRequest.toDto(): CreateLinkRequestDto {
        return CreateLinkRequestDto(
            orgId,
            targetUrl,
            deepLink,
            name,
            slug,
            utmSource,
            utmMedium,
            utmCampaign,
            utmTerm,
            utmContent,
            ogTitle,
            ogDescription,
            ogImage,
            expiresAt,
            createdBy
        )
    }
}
