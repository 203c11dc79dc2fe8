package media.idn.domain.model.live

/**
 * A chat message in the room; a bubble chat floats over the video and a pinned one stays on top.
 */
data class LiveChatEvent(
    val user: User,
    val isBubble: Boolean?,
    val isPinned: Boolean,
    val message: String,
) : ILiveEvent {

    data class User(
        val uuid: String,
        val name: String,
        val nickname: String?,
        val avatar: String?,
        val tierLevel: Int?,
        val streamerTierLevel: Int?,
        val color: String?,
        val label: ILiveEvent.UserLabel?,
    )
}
