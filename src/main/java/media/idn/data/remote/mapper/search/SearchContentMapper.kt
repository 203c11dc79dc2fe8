/*
 * Combines one page of search results into SearchContent by passing articles to ArticleMapper,
 * quizzes to QuizMapper and users to UserMapper.
 */
package media.idn.data.remote.mapper.search

import media.idn.data.remote.mapper.article.ArticleMapper
import media.idn.data.remote.mapper.quiz.QuizMapper
import media.idn.data.remote.mapper.user.UserMapper
import media.idn.data.remote.model.search.SearchContentResponse
import media.idn.domain.model.search.SearchContent

object SearchContentMapper {
    /**
     * Each missing list becomes empty rather than null, and nextPage passes through.
     */
    fun toDomain(response: SearchContentResponse): SearchContent = SearchContent(
        articles = response.articles.orEmpty().map(ArticleMapper::toDomain),
        quizzes = response.quizzes.orEmpty().map(QuizMapper::toDomain),
        users = response.users.orEmpty().map(UserMapper::toDomain),
        nextPage = response.nextPage
    )
}
