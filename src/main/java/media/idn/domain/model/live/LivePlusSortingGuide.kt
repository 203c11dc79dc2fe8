package media.idn.domain.model.live

data class LivePlusSortingGuide(
    val slug: String? = null,
    val transaction: List<Any>? = null
)
