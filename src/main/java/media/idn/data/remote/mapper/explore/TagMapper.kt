/*
 * Maps an explore tag response to the explore Tag from its name, slug and imageUrl.
 */
package media.idn.data.remote.mapper.explore

import media.idn.data.remote.model.explore.TagResponse
import media.idn.domain.model.explore.Tag

class TagMapper : (TagResponse) -> Tag {
    override fun invoke(response: TagResponse): Tag = Tag(response.name, response.slug, response.imageUrl)
}
