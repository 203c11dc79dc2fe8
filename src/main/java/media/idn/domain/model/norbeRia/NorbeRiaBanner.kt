package media.idn.domain.model.norbeRia

data class NorbeRiaBanner(
    val id: String? = null,
    val name: String? = null,
    val imageUrl: String? = null,
    val deeplink: String? = null,
    val status: Int? = null,
    val isShowing: Boolean? = null
) {
    // positional calls with [6] args
}
