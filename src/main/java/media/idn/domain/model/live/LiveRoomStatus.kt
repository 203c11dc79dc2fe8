package media.idn.domain.model.live

/**
 * Where a live room is in its life; value is the API's identifier.
 */
enum class LiveRoomStatus(val value: String) {
    SCHEDULED("scheduled"),
    READY("ready"),
    LIVE("live"),
    ENDED("ended"),
    DELETED("deleted");

    companion object {
        /**
         * Null for a value no status has.
         */
        fun byValue(value: String?): LiveRoomStatus? = entries.find { it.value == value }
    }
}
