package media.idn.domain.model.live

/**
 * Any event a live room receives.
 */
interface ILiveEvent {

    enum class UserLabel(val id: String) {
        MODERATOR("moderator"),
        STREAMER("streamer");

        companion object {
            fun byId(id: String?): UserLabel? = entries.find { it.id == id }
        }
    }
}
