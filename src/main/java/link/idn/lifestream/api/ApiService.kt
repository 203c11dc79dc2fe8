/*
 * Wraps three calls to a versioned REST API, one POST that creates a link and two GETs that fetch
 * a link or an organization by slug, each decoding the reply into an ApiResponseDto.
 */
package link.idn.lifestream.api

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import link.idn.lifestream.data.dto.common.ApiResponseDto
import link.idn.lifestream.data.dto.link.CreateLinkRequestDto
import link.idn.lifestream.data.dto.link.Link
import link.idn.lifestream.data.dto.organization.Organization

/**
 * The paths have no host, so they resolve against whatever base the injected client sets.
 */
class ApiService(
    private val httpClient: HttpClient
) {

    suspend fun createLink(request: CreateLinkRequestDto): ApiResponseDto<Link> {
        return httpClient.post("/api/v1/links") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    suspend fun getLink(slug: String, orgSlug: String): ApiResponseDto<Link> {
        // orgSlug comes first in the path even though it is the second parameter, so
        // getLink("abc", "acme") requests /api/v1/acme/links/abc.
        return httpClient.get("/api/v1/${orgSlug}/links/$slug") {
            contentType(ContentType.Application.Json)
        }.body()
    }

    suspend fun getOrganization(slug: String): ApiResponseDto<Organization> {
        return httpClient.get("/api/v1/organizations/slug/$slug") {
            contentType(ContentType.Application.Json)
        }.body()
    }

}
