package media.idn.domain.model.user.tier

/**
 * The ids of the benefits a tier level unlocks.
 */
data class UserTierLevelBenefit(
    val level: Int,
    val benefits: List<String>,
)
