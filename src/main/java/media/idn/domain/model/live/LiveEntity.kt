package media.idn.domain.model.live

/**
 * A streamer's broadcast endpoint (for streaming from outside software) and its state.
 */
data class LiveEntity(
    val playbackURL: String,
    val broadcastURL: String,
    val broadcastKey: String,
    val status: Status?,
    val type: LiveType,
) {
    enum class Status(val value: String) {
        CONNECTED("connected"),
        BROADCASTING("broadcasting");

        companion object {
            fun byValue(value: String?): Status? = entries.find { it.value == value }
        }
    }
}
