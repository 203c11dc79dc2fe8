/*
 * Maps a tag response to the domain Tag from its name and slug.
 */
package media.idn.data.remote.mapper.article

import media.idn.data.remote.model.article.TagResponse
import media.idn.domain.model.article.Tag

class TagMapper : (TagResponse) -> Tag {
    override fun invoke(response: TagResponse): Tag = Tag(response.name, response.slug)
}
