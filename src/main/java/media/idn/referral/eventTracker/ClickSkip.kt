/*
 * An analytics event named click_skip_referral. Its bundle carries the account's uuid and the
 * referral slug that ReferralInputCodeTracker provides.
 */
package media.idn.referral.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.domain.model.account.Account

/** The user confirmed skipping the code entry. */
class ClickSkip(private val account: Account) : ReferralInputCodeTracker(account) {
    override fun getName(): String = "click_skip_referral"

    override fun getBundle(): Bundle? = bundleOf(
        "uuid" to account.uuid,
        "referral_id" to getReferralSlug(),
    )
}
