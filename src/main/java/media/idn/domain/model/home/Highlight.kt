package media.idn.domain.model.home

data class Highlight(
    val type: String? = null,
    val name: String? = null,
    val slug: String? = null
) {
    // positional calls with [3] args
}
