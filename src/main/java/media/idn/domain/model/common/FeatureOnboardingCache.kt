package media.idn.domain.model.common

/**
 * That the feature introduction with this slug was shown, and when (milliseconds).
 */
data class FeatureOnboardingCache(
    val slug: String,
    val showedAt: Long,
)
