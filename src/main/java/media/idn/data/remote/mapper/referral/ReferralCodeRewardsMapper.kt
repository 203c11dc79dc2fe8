/*
 * Converts a referral code reward response. Each reward's currency identifier is resolved through
 * IDNCurrency.byIdentifier, and the referrer keeps only its uuid and name.
 */
package media.idn.data.remote.mapper.referral

import media.idn.data.remote.model.referral.ReferralCodeRewardsResponse
import media.idn.domain.model.IDNCurrency
import media.idn.domain.model.referral.ReferralCodeRewards

class ReferralCodeRewardsMapper : (ReferralCodeRewardsResponse) -> ReferralCodeRewards {
    /**
     * Reward and Referrer are built positionally, so the value must come before the currency.
     */
    override fun invoke(response: ReferralCodeRewardsResponse): ReferralCodeRewards = ReferralCodeRewards(
        rewards = response.rewards.map { ReferralCodeRewards.Reward(it.value, IDNCurrency.byIdentifier(it.currency)) },
        message = response.message,
        referrer = ReferralCodeRewards.Referrer(response.referrer.uuid, response.referrer.name),
    )
}
