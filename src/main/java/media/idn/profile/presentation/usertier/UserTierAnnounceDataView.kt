package media.idn.profile.presentation.usertier

import media.idn.core.base.IDataView

/** The notice on the tier benefit page, with its button when it has one. */
data class UserTierAnnounceDataView(
    val text: String,
    val button: Button?,
    val color: Color,
) : IDataView {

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
