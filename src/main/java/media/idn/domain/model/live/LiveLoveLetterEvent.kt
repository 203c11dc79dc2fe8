package media.idn.domain.model.live

/**
 * A love letter a streamer sent to a viewer of the room.
 */
data class LiveLoveLetterEvent(
    val sender: Sender,
    val recipient: Recipient,
    val title: String,
    val message: String,
    val type: Type?,
) : ILiveEvent {

    /**
     * The letter's design; id is the API's identifier.
     */
    enum class Type(val id: String) {
        RANK_1("rank-1"),
        RANK_2("rank-2"),
        RANK_3("rank-3");

        companion object {
            fun byId(id: String?): Type? = entries.find { it.id == id }
        }
    }

    data class Sender(
        val uuid: String,
        val name: String,
    )

    data class Recipient(
        val uuid: String,
        val name: String,
        val avatar: String,
        val tierLevel: Int?,
        val streamerTierLevel: Int?,
    )
}
