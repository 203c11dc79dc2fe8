/*
 * Holds one live-room chat message: its text, sender, optional tier badge and colour theme, plus a
 * mutable deleted flag that buildMessageText checks to show a deleted-message notice in place of
 * the text.
 */
package media.idn.live.presentation.room

data class LiveRoomChatDataView(
    val message: String,
    val isLinkClickable: Boolean,
    val user: User,
    val badge: Badge? = null,
    val theme: Theme? = null,
    var isDeleted: Boolean = false
) : IChatDataView() {

    data class User(
        val uuid: String?,
        val nickname: String?,
        val name: String,
        val avatar: String?,
        val colorCode: String?,
        val avatarFrame: String? = null,
        val role: IChatDataView.Role? = null
    )

    data class Theme(
        val bgColor: String,
        val strokeColor: String,
    )

    sealed class Badge(open val name: String) {

        data class Tier(
            override val name: String,
            val icon: String,
            val bgColors: List<String>,
            val strokeColor: String?,
        ) : Badge(name)
    }

    override val isVisible: Boolean
        get() = interactive
    /**
     * Declared in the body rather than the constructor, so equals, hashCode and copy ignore it;
     * isVisible above reads it through a getter.
     */
    val interactive: Boolean = true
}
