package media.idn.core.util.clevertap

/**
 * How values of the user's profile are written for CleverTap.
 */
object IDNCleverTapConstant {

    /** CleverTap knows a gender as "M" or "F"; any other value is passed on as it is. */
    fun formatGender(gender: String?): String? =
        when (gender?.trim()?.lowercase()) {
            "male", "m" -> "M"
            "female", "f" -> "F"
            else -> gender
        }
}
