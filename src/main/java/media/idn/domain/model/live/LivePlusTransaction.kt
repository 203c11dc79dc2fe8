package media.idn.domain.model.live

/**
 * A ticket order for a paid (IDN Live+) room; date is when it was made, in milliseconds.
 */
data class LivePlusTransaction(
    val id: String,
    val status: Status?,
    val date: Long?,
) {
    enum class Status(val value: String) {
        PENDING("pending"),
        SUCCESS("success"),
        VOID("void");

        companion object {
            /**
             * Null for a value no status has.
             */
            fun byValue(value: String?): Status? = entries.find { it.value == value }
        }
    }
}
