package media.idn.domain.model.gallery

data class MediaGallery(
    val height: String? = null,
    val url: String? = null,
    val width: String? = null,
    val mediaId: String? = null,
    val name: String? = null,
    val description: String? = null,
    val placeholder: String? = null,
    val caption: String? = null,
    val thumbnail: String? = null,
    val randomKey: String? = null
) {
    // positional calls with [0] args
}
