/*
 * Visible chat bubble holding message text and sender, with an optional badge and background
 * theme; colours stay raw strings for parsing elsewhere.
 */
package media.idn.live.presentation.room

data class LiveRoomBubbleChatDataView(
    val message: String,
    val user: User,
    val badge: Badge? = null,
    val theme: Theme? = null,
) : IChatDataView() {
    override val isVisible: Boolean
        get() = true

    /**
     * A badge's label is taken from the tier name.
     */
    sealed class Badge(val label: String) {
        data class Tier(
            val name: String,
            val icon: String,
            val bgColors: List<String>,
            val strokeColor: String?
        ) : Badge(name)
    }

    /**
     * Only the name is required, and the identifier, avatar and colour may be null.
     */
    data class User(
        val uuid: String?,
        val name: String,
        val avatar: String?,
        val colorCode: String?,
        val avatarFrame: String? = null,
    )

    data class Theme(
        val bgColor: String,
    )
}
