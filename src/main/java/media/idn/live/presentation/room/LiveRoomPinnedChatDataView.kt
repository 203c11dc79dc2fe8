/*
 * Chat item for a pinned message and its author, whose uuid may be null and whose role defaults to
 * null.
 */
package media.idn.live.presentation.room

data class LiveRoomPinnedChatDataView(
    val message: String,
    val user: User,
) : IChatDataView() {
    override val isVisible: Boolean
        get() = false

    data class User(
        val uuid: String?,
        val name: String,
        val avatar: String?,
        val role: Role? = null,
    )
}
