package media.idn.domain.model.live

/**
 * The kind of live room; value is the API's identifier.
 */
enum class LiveType(val value: String) {
    PERSONAL("personal"),
    IDNLIVEPLUS("idnliveplus");

    companion object {
        /**
         * PERSONAL for a value no type has.
         */
        fun byValue(value: String?): LiveType = entries.find { it.value == value } ?: PERSONAL
    }
}
