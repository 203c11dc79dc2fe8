package media.idn.domain.model.live

/**
 * A paid room the user holds a ticket order for, used to put such rooms first.
 */
data class LivePlusSortingGuide(
    val slug: String,
    val transaction: LivePlusTransaction?,
)
