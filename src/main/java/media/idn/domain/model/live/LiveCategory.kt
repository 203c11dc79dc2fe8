package media.idn.domain.model.live

/**
 * A live room category; a locked category is not open to every viewer.
 */
data class LiveCategory(
    val slug: String,
    val name: String,
    val isLockedCategory: Boolean,
)
