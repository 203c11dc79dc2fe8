package media.idn.referral.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.domain.model.account.Account

/** The rewards of a claimed code were shown; [refereeID] is the code's owner. */
class ViewReward(
    private val account: Account,
    private val refereeID: String?,
) : ReferralInputCodeTracker(account) {
    override fun getName(): String = "view_reward"

    override fun getBundle(): Bundle? = bundleOf(
        "page_type" to "referral-reward",
        "screen_name" to "idn_app-referral_program-reward_claim_referee--${getReferralSlug()}",
        "uuid" to refereeID,
    )
}
