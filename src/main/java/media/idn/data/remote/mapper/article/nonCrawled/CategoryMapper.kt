/*
 * Maps a non-crawled category response to Article.Category, passing name then slug by position.
 */
package media.idn.data.remote.mapper.article.nonCrawled

import media.idn.data.remote.model.article.nonCrawled.CategoryResponse
import media.idn.domain.model.article.Article

class CategoryMapper : (CategoryResponse) -> Article.Category {
    override fun invoke(response: CategoryResponse): Article.Category =
        Article.Category(response.name, response.slug)
}
