package media.idn.domain.model.common

data class FeatureOnboarding(
    val title: String? = null,
    val description: String? = null,
    val imageUrl: String? = null,
    val slug: String? = null,
    val strapi: String? = null
)
