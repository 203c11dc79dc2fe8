/*
 * Submit event for a referral code, where origin and section name the Source that led to the input
 * screen. The destination is always the mission-room path for the account's referral slug.
 */
package media.idn.referral.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.domain.model.account.Account
import media.idn.navigation.IReferralRouter

class SubmitReferral(
    account: Account,
    private val source: IReferralRouter.Source?
) : ReferralInputCodeTracker(account) {
    companion object {
        const val EVENT_NAME = "submit_referral"
    }

    /**
     * Computed once at construction, unlike the getters below. A null slug is written into the
     * template as the text "null".
     */
    private val destinationPath: String =
        "idn_app-referral_program-tab_ruangan_misi--${getReferralSlug()}"

    /**
     * DEEPLINK and a null source both fall to else and give an empty origin, which also empties
     * screen_name and section.
     */
    private val originPath: String
        get() = when (source) {
            IReferralRouter.Source.LOGIN -> "idn_app-referral_program-claim_code_after_login--${getReferralSlug()}"
            IReferralRouter.Source.REFERRAL_PROGRESS -> "idn_app-referral_program-claim_code_progres_referral--${getReferralSlug()}"
            IReferralRouter.Source.REFERRAL_MISSION -> "idn_app-referral_program-claim_code_ruangan_misi--${getReferralSlug()}"
            else -> ""
        }

    /**
     * Uses the same source mapping as originPath, so DEEPLINK and null give an empty section_name.
     */
    private val sectionName: String
        get() = when (source) {
            IReferralRouter.Source.LOGIN -> "Input Code Login Page"
            IReferralRouter.Source.REFERRAL_PROGRESS -> "Progres Referral"
            IReferralRouter.Source.REFERRAL_MISSION -> "Ruangan Misi"
            else -> ""
        }

    override fun getName(): String = EVENT_NAME

    override fun getBundle(): Bundle? {
        return bundleOf(
            "destination" to destinationPath,
            "item_name" to "",
            "origin" to originPath,
            "page_type" to "submit-referral",
            "page_type_var" to "",
            "position" to "",
            "screen_name" to originPath,
            "section" to originPath,
            "section_name" to sectionName,
        )
    }
}
