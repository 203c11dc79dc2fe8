package media.idn.domain.model.live

/**
 * A message the room's system sent, one subtype per kind.
 */
sealed class LiveSystemEvent : ILiveEvent {

    data class Announcement(val message: String) : LiveSystemEvent()

    data class SystemMessage(val message: String) : LiveSystemEvent()

    data class AudioMuted(val isMuted: Boolean) : LiveSystemEvent()

    data class VideoPaused(val isPaused: Boolean) : LiveSystemEvent()

    /**
     * The viewers are asked to show their user id for duration milliseconds.
     */
    data class ShowId(val duration: Long) : LiveSystemEvent()

    data object ChatUnpinned : LiveSystemEvent()

    data object RoomKicked : LiveSystemEvent()

    /**
     * Someone joined; elteTor is their entrance effect, when their tier has one.
     */
    data class UserJoined(
        val message: String,
        val user: User?,
        val elteTor: LiveElteTor?,
    ) : LiveSystemEvent()

    data class User(
        val uuid: String?,
        val name: String,
        val avatar: String?,
        val tierLevel: Int?,
        val streamerTierLevel: Int?,
    )
}
