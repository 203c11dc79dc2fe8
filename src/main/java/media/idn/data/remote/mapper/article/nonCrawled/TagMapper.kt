package media.idn.data.remote.mapper.article.nonCrawled

import media.idn.data.remote.model.article.nonCrawled.TagResponse
import media.idn.domain.model.article.Tag

/**
 * Tags without name or slug are left out by [ArticleNonCrawledMapper].
 */
class TagMapper : (TagResponse) -> Tag? {
    override fun invoke(response: TagResponse): Tag? {
        val name = response.name ?: return null
        val slug = response.slug ?: return null
        return Tag(name, slug)
    }
}
