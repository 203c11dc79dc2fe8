package media.idn.domain.model.live

/**
 * A live room category; a locked category is not open to every viewer.
 */
data class LiveCategory(
    val slug: String,
    val name: String,
    val isLockedCategory: Boolean,
    /** Shown first among the live home's category tabs. */
    val isRecommended: Boolean = false,
)
