/*
 * Contract for fetching and creating links, each reporting its outcome as a Result.
 */
package link.idn.lifestream.domain.repository

import link.idn.lifestream.domain.model.Link
import link.idn.lifestream.domain.model.LinkRequest

interface LinkRepository {
  suspend fun getLink(
    slug: String,
    orgSlug: String,
  ): Result<Link>

  suspend fun createLink(request: LinkRequest): Result<Link>
}
