package media.idn.domain.model.reward

data class Reward(
    val amount: Int? = null,
    val currency: String? = null
)
