/*
 * Holds the immutable snapshot the referral progress screen renders, which the view model's
 * reducers replace through copy. Section data views stay null until a result fills them; contacts
 * accumulate across pages, and currentPageContact records the last loaded page, starting at 1.
 */
package media.idn.referral.presentation.progress

import media.idn.core.base.IViewState
import media.idn.referral.presentation.detail.dataviews.AccountBalanceDataView
import media.idn.referral.presentation.detail.dataviews.ClaimCodeDataView
import media.idn.referral.presentation.detail.dataviews.FriendsProgressDataView
import media.idn.referral.presentation.detail.dataviews.SocialShareDataView

internal data class ReferralProgressViewState(
    val status: ReferralProgressStatus = ReferralProgressStatus.Idle,
    val referralSlug: String? = null,
    val socialShare: SocialShareDataView? = null,
    val claimCode: ClaimCodeDataView? = null,
    val friendsProgress: FriendsProgressDataView? = null,
    val currentPageContact: Int = 1,
    val contacts: List<Any> = emptyList(),
    val accountBalance: AccountBalanceDataView? = null
) : IViewState
