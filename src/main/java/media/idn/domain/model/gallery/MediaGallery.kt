package media.idn.domain.model.gallery

import java.io.Serializable

/**
 * An image from the writer's media gallery (or a search of it), as picked for an article; every
 * field may be unknown, an empty instance stands for a gallery slot still loading.
 */
data class MediaGallery(
    val height: String? = null,
    val url: String? = null,
    val width: String? = null,
    val mediaId: Int? = null,
    val name: String? = null,
    val description: String? = null,
    val placeholder: String? = null,
    val caption: String? = null,
    val thumbnail: String? = null,
    val randomKey: String? = null,
) : Serializable
