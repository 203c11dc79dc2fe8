package media.idn.data.remote.mapper.article

import media.idn.data.remote.model.article.ArticleResponse
import media.idn.domain.model.article.Article

/**
 * Maps article answers with the default part mappers.
 */
object ArticleMapper {
    private val mapper = ArticleMapperLegacy(CoverMapper(), PublisherMapper(), CategoryMapper(), AuthorMapper(), TagMapper())

    fun toDomain(response: ArticleResponse): Article = mapper(response)
}
