package media.idn.domain.model

/**
 * The currencies balances and prices are held in.
 */
enum class IDNCurrency(val identifier: String) {
    GOLD("gold"),
    POINTS("points"),
    UNKNOWN("unknown");

    companion object {
        /**
         * Case-insensitive; anything else, null included, is UNKNOWN.
         */
        @JvmStatic
        fun byIdentifier(identifier: String?): IDNCurrency =
            entries.find { it.identifier.equals(identifier, ignoreCase = true) } ?: UNKNOWN
    }
}
