/*
 * Builds a link request from a builder lambda, fills in a generated slug when none was set and a
 * prefix was given, then hands the request to the link repository.
 */
package link.idn.lifestream.domain.usecase

import link.idn.lifestream.domain.model.Link
import link.idn.lifestream.domain.model.LinkRequestBuilder
import link.idn.lifestream.domain.repository.LinkRepository
import link.idn.lifestream.util.SlugGenerator

internal class CreateLinkUseCase(
  private val linkRepository: LinkRepository,
) {
  suspend operator fun invoke(
    prefix: String? = null,
    builder: LinkRequestBuilder.() -> Unit,
  ): Result<Link> {
    val requestBuilder = LinkRequestBuilder().apply(builder)
    var request = requestBuilder.build()

    // If no slug provided but prefix given, generate one
    if (request.slug == null && prefix != null) {
      // If slug generation fails, that failure is returned at once and the repository is never
      // called.
      val generatedSlug =
        SlugGenerator.generate(
          fetchAvailable = { it.toSet() },
          prefix = prefix,
        ).getOrElse { return Result.failure(it) }

      request = request.copy(slug = generatedSlug)
    }

    return linkRepository.createLink(request)
  }
}
