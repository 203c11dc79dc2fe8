package media.idn.domain.model.live

class LiveSystemEvent {
    class Announcement

    class AudioMuted

    class ChatUnpinned

    class RoomKicked

    class ShowId

    class SystemMessage

    class UserJoined

    class VideoPaused
}
