package media.idn.domain.model.user.tier

/**
 * The notice shown on the tier benefit page, with an optional button.
 */
data class UserTierAnnounce(
    val text: String,
    val button: Button?,
    val color: Color,
) {
    data class Button(
        val url: String,
        val text: String,
        val color: String,
    )

    data class Color(
        val background: String,
        val text: String,
    )
}
