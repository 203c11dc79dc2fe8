package media.idn.domain.interactor.article

import media.idn.domain.model.Result
import media.idn.domain.repository.article.IArticleRepository

/**
 * Counts one view of a publisher article read outside the app.
 */
class IncrementView(
    private val repository: IArticleRepository,
) {
    suspend operator fun invoke(url: String): Result<Unit> = repository.incrementView(url)
}
