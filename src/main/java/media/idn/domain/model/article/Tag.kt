package media.idn.domain.model.article

data class Tag(
    val name: String? = null,
    val slug: String? = null,
    val description: String? = null
)
