package media.idn.domain.interactor.article

import kotlinx.coroutines.flow.Flow
import media.idn.domain.model.Result
import media.idn.domain.model.article.Article
import media.idn.domain.repository.article.IArticleRepository

/**
 * The next article to read after [uuid]; by slug from the legacy source when there is no uuid.
 */
class GetNavigationArticle(
    private val repository: IArticleRepository,
) {
    operator fun invoke(uuid: String?, slug: String, zone: String?, locale: String?, currentPage: Int?): Flow<Result<Article>> =
        if (uuid != null) {
            repository.getNavigationArticle(uuid, locale, zone, currentPage)
        } else {
            repository.getNavigationArticleLegacy(slug, zone, locale, currentPage)
        }
}
