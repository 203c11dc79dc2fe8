/*
 * Models a room status push as a live event.
 */
package media.idn.domain.model.live

/**
 * The room went live or ended.
 */
data class LiveStatusEvent(
    val status: Status,
) : ILiveEvent {

    enum class Status(val value: String) {
        LIVE("live"),
        ENDED("ended");

        companion object {
            /**
             * Case-sensitive exact match; null or any other string gives null.
             */
            fun byValue(value: String?): Status? = entries.find { it.value == value }
        }
    }
}
