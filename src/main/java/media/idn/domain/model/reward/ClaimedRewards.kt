package media.idn.domain.model.reward

data class ClaimedRewards(
    val cleared: Boolean? = null,
    val rewards: List<Reward>? = null,
    val onboardingStatus: String? = null
)
