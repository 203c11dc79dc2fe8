/*
 * Maps an author response to Article.Author, passing uuid, name, username and avatar by position,
 * in that order.
 */
package media.idn.data.remote.mapper.article

import media.idn.data.remote.model.article.AuthorResponse
import media.idn.domain.model.article.Article

class AuthorMapper : (AuthorResponse) -> Article.Author {
    override fun invoke(response: AuthorResponse): Article.Author =
        Article.Author(response.uuid, response.name, response.username, response.avatar)
}
