package media.idn.domain.model.common

/**
 * What kind of content a link points at.
 */
data class ContentType(
    val title: String,
    val slug: String,
    val uuid: String?,
    val contentType: Type?,
) {
    enum class Type(val value: String) {
        ARTICLE("article"),
        QUIZ("quiz");

        companion object {
            fun byValue(value: String?): Type? = entries.find { it.value == value }
        }
    }
}
