/*
 * Pairs a publisher's slug and name with separate light and dark image strings.
 */
package media.idn.domain.model.explore

data class Publisher(
    val slug: String,
    val image: Image,
    val name: String
) {
    data class Image(
        val light: String,
        val dark: String
    )
}
