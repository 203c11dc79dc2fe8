package media.idn.domain.model.live

/**
 * Any event a live room receives through its chat or event channel.
 */
interface ILiveEvent {

    /**
     * The role label shown beside a user's name; id is the API's identifier.
     */
    enum class UserLabel(val id: String) {
        MODERATOR("moderator"),
        STREAMER("streamer");

        companion object {
            fun byId(id: String?): UserLabel? = entries.find { it.id == id }
        }
    }
}
