package media.idn.domain.model.common

data class FeatureOnboardingCache(
    val slug: String? = null,
    val showedAt: String? = null,
    val shownAt: String? = null
)
