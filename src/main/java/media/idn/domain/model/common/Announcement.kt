package media.idn.domain.model.common

/**
 * A notice shown at the top of a page, with an optional link.
 */
data class Announcement(
    val title: String,
    val message: String,
    val url: String?,
    val textLink: String?,
)
