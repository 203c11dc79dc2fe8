package media.idn.data.remote.mapper.article.nonCrawled

import media.idn.data.remote.model.article.nonCrawled.AuthorResponse
import media.idn.domain.model.article.Article

/**
 * A publisher's author may have no account here: the uuid is then empty.
 */
class AuthorMapper : (AuthorResponse) -> Article.Author {
    override fun invoke(response: AuthorResponse): Article.Author =
        Article.Author(response.uuid.orEmpty(), response.name, response.username, response.avatar)
}
