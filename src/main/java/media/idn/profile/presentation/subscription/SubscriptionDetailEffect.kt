/*
 * Lists the one-off effects the subscription detail logic can emit: sheets to show, an error, Play
 * Store navigation and the outcomes of subscribing, redeeming and claiming a voucher. Because the
 * class is sealed, a `when` over it can cover every case without an else branch.
 */
package media.idn.profile.presentation.subscription

import media.idn.core.base.IEffect
import media.idn.core.presentation.widget.subscription.SubscriptionResultDataView
import media.idn.domain.model.ResultError

/**
 * Side Effect of any Business Logic operation
 */
sealed class SubscriptionDetailEffect: IEffect {
    data object ShowLoginBottomSheet : SubscriptionDetailEffect()
    /**
     * Carries the subscription end time together with the whole detail view.
     */
    data class ShowConfirmationBottomSheet(
        val subscribeEndAt: Long,
        val voucherData: SubscriptionDetailDataView
    ) : SubscriptionDetailEffect()

    data class ShowRedeemConfirmation(
        val subscriptionEndAt: Long,
        val redeemCode: String
    ) : SubscriptionDetailEffect()

    data class ShowError(val errorType: ResultError) : SubscriptionDetailEffect()
    data object OpenPlayStore: SubscriptionDetailEffect()
    data class RedeemFailed(val message: String?) : SubscriptionDetailEffect()
    data class OnSubscribeSuccess(val result: SubscriptionResultDataView) : SubscriptionDetailEffect()
    /**
     * Unlike ClaimVoucherFailed, this also carries periodDays.
     */
    data class ClaimVoucherSuccess(
        val title: String?,
        val message: String?,
        val portalName: String?,
        val periodDays: Int
    ) : SubscriptionDetailEffect()

    /**
     * Its title, message and portal name are all nullable.
     */
    data class ClaimVoucherFailed(
        val title: String?,
        val message: String?,
        val portalName: String?,
    ) : SubscriptionDetailEffect()

    data class RedeemSuccessful(
        val title: String?,
        val message: String?
    ) : SubscriptionDetailEffect()
}
