package media.idn.referral.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.domain.model.account.Account

/** The user went on from the code entry to the referral page. */
class ClickReferralPage(private val account: Account) : ReferralInputCodeTracker(account) {
    override fun getName(): String = "click_referral_page"

    override fun getBundle(): Bundle? = bundleOf(
        "uuid" to account.uuid,
        "referral_id" to getReferralSlug(),
        "destination" to "idn_app-referral_program-tab_ruangan_misi--${getReferralSlug()}",
    )
}
