package media.idn.domain.model.referral

import media.idn.domain.model.IDNCurrency

/**
 * What claiming someone's referral code gave, with who that someone is.
 */
data class ReferralCodeRewards(
    val rewards: List<Reward>,
    val message: String?,
    val referrer: Referrer,
) {
    data class Reward(
        val value: Int,
        val currency: IDNCurrency,
    )

    data class Referrer(
        val uuid: String,
        val name: String,
    )
}
