package media.idn.domain.model.user.tier

/**
 * A benefit a tier level can unlock.
 */
data class UserTierBenefit(
    val id: String,
    val name: String,
    val icon: String,
    val description: String,
)
