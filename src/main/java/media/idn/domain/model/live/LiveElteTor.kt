package media.idn.domain.model.live

data class LiveElteTor(
    val color: String? = null,
    val backgroundColor: String? = null,
    val image: String? = null,
    val caption: String? = null,
    val type: LiveElteTor.Type? = null
) {
    class Type
}
