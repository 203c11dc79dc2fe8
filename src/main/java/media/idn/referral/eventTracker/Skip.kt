/*
 * Skip event for referral-code input, sent as "click_skip" with the account's uuid, username and
 * name. As a data class, two instances are equal when their accounts are equal.
 */
package media.idn.referral.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.domain.model.account.Account

data class Skip(
    private val account: Account
) : ReferralInputCodeTracker(account) {
    override fun getName(): String = "click_skip"

    override fun getBundle(): Bundle? {
        return bundleOf(
            "uuid" to account.uuid,
            "username" to account.username,
            "fullname" to account.name
        )
    }
}
