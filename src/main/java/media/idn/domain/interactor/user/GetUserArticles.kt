/*
 * Passes a writer's paged article request to the user repository and returns its Flow.
 */
package media.idn.domain.interactor.user

import kotlinx.coroutines.flow.Flow
import media.idn.domain.model.Result
import media.idn.domain.model.article.Article
import media.idn.domain.repository.user.IUserRepository

/**
 * One page of a writer's published articles.
 */
class GetUserArticles(
    private val repository: IUserRepository,
) {
    /**
     * Paging rules, such as the first page number, belong to the repository; this only forwards
     * them.
     */
    operator fun invoke(page: Int, username: String): Flow<Result<List<Article>>> =
        repository.getUserArticles(page, username)
}
