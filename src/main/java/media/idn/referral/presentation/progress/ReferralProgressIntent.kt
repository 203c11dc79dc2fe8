/*
 * Lists what the progress page can ask for: the first load, contacts, the balance, the friends'
 * progress, a single reward claim, the full friends list, and sharing.
 */
package media.idn.referral.presentation.progress

import media.idn.core.base.IIntent
import media.idn.referral.presentation.detail.dataviews.ClaimCodeDataView

internal sealed class ReferralProgressIntent : IIntent {
    object Idle : ReferralProgressIntent()

    data class LoadInitial(val referralSlug: String) : ReferralProgressIntent() {
        /**
         * This is the same value as referralSlug, read under another name.
         */
        val slugReferral: String get() = referralSlug
    }

    /** The [page]th page (from 1) of the phone [contacts] to invite. */
    data class LoadPhoneContact(val page: Int, val contacts: List<Any>) : ReferralProgressIntent()
    /**
     * The section's current data travels with the toggle.
     */
    data class ToggleClaimCode(val data: ClaimCodeDataView) : ReferralProgressIntent()
    object LoadAccountBalance : ReferralProgressIntent()
    object LoadFriendsProgress : ReferralProgressIntent()
    /**
     * The friend is named by uuid and the row by position.
     */
    data class ClaimReward(val uuid: String, val position: Int) : ReferralProgressIntent()
    object SeeAllFriendsProgress : ReferralProgressIntent()
    object LoadSocialShare : ReferralProgressIntent()
}
