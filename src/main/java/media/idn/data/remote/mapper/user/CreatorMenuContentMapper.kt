/*
 * Converts a creator menu response into a CreatorMenuContent with its title and one Content per
 * entry. Each Content takes slug, title, icon and url in that positional order.
 */
package media.idn.data.remote.mapper.user

import media.idn.data.remote.model.user.CreatorMenuContentResponse
import media.idn.domain.model.user.CreatorMenuContent

class CreatorMenuContentMapper : (CreatorMenuContentResponse) -> CreatorMenuContent {
    override fun invoke(response: CreatorMenuContentResponse): CreatorMenuContent = CreatorMenuContent(
        title = response.title,
        contents = response.contents.map { CreatorMenuContent.Content(it.slug, it.title, it.icon, it.url) },
    )
}
