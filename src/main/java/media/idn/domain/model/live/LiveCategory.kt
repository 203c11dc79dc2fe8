package media.idn.domain.model.live

data class LiveCategory(
    val slug: String? = null,
    val name: String? = null,
    val isLockedCategory: Boolean? = null,
    val id: String? = null,
    val isMature: Boolean? = null,
    val premium: Boolean? = null
) {
    // positional calls with [3] args
}
