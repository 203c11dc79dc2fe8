package media.idn.referral.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.domain.model.account.Account
import media.idn.navigation.IReferralRouter

/** A friend's code was claimed; the event is named after where the code entry was opened. */
class ClaimCodeSucceed(
    private val account: Account,
    private val source: IReferralRouter.Source?,
) : ReferralInputCodeTracker(account) {
    override fun getName(): String = source?.let { getEventName(it) } ?: "claim_code_succeed"

    override fun getBundle(): Bundle? = bundleOf(
        "uuid" to account.uuid,
        "referral_code" to getReferralCode(),
        "referral_id" to getReferralSlug(),
    )
}
