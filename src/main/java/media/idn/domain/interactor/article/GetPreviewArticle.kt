/*
 * Picks one of three repository lookups for a preview article, based on whether the request came
 * from an external link and which identifiers it carries, and returns that repository flow
 * unchanged. External links use the slug. Other requests use the uuid first, then the key together
 * with the publisher domain. Any other combination makes no repository call and returns a "Bad
 * request" error.
 */
package media.idn.domain.interactor.article

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import media.idn.domain.interactor.FlowInteractor
import media.idn.domain.model.Result
import media.idn.domain.model.article.Article
import media.idn.domain.repository.article.IArticleRepository

class GetPreviewArticle(
    private val articleRepository: IArticleRepository,
) : FlowInteractor<GetPreviewArticle.Params, List<Article>>() {

    /**
     * sourceType and limit are passed unchanged to whichever lookup runs.
     */
    data class Params(
        val slug: String?,
        val uuid: String?,
        val key: String?,
        val publisherDomain: String?,
        val sourceType: String? = null,
        val limit: Int? = null,
        val isFromExternalLink: Boolean,
    )

    override fun execute(params: Params): Flow<Result<List<Article>>> {
        /**
         * An external link needs only a slug, and a null publisherDomain is sent as an empty
         * string. If the slug is null, the next two branches also fail because they need
         * isFromExternalLink false, so the request ends in the error branch.
         */
        return if (params.isFromExternalLink && params.slug != null) {
            articleRepository.getPreviewArticle(params.slug, params.publisherDomain.orEmpty(), params.sourceType, params.limit)
        } else if (!params.isFromExternalLink && params.uuid != null) {
            // The uuid wins over the key: with uuid "a" and key "b", the lookup is by uuid and the
            // key is ignored.
            articleRepository.getPreviewArticleByUuid(params.uuid, params.sourceType, params.limit)
        } else if (!params.isFromExternalLink && params.key != null && params.publisherDomain != null) {
            // Both key and publisherDomain must be non-null, which lets smart casts pass them on
            // as non-null Strings.
            articleRepository.getPreviewArticleByKey(params.key, params.publisherDomain, params.sourceType, params.limit)
        } else {
            // Emits a single Error and then completes.
            flowOf(
                Result.Error(
                    errorMessage = "Bad request"
                )
            )
        }
    }
}
