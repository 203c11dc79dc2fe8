/*
 * Module-internal contract that looks up an organization by slug and returns a Result.
 */
package link.idn.lifestream.domain.repository

import link.idn.lifestream.domain.model.Organization

internal interface OrganizationRepository {
    suspend fun getOrganizationBySlug(slug: String): Result<Organization>
}
