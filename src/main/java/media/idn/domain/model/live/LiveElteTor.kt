package media.idn.domain.model.live

/**
 * The entrance effect shown when a user of a tier joins a room; type is its size.
 */
data class LiveElteTor(
    val bgColor: String,
    val strokeColor: String,
    val animatedImage: String?,
    val caption: String,
    val type: Type,
) {
    enum class Type(val id: String) {
        S("s"),
        M("m"),
        L("l");

        companion object {
            fun byId(id: String?): Type? = entries.find { it.id.equals(id, ignoreCase = true) }
        }
    }
}
