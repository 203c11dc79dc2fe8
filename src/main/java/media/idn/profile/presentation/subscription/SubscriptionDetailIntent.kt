/*
 * Enumerates, as a sealed hierarchy of IIntent values, every action the subscription detail
 * presentation layer can receive, so an exhaustive when over it needs no else branch.
 */
package media.idn.profile.presentation.subscription

import media.idn.core.base.IIntent
import media.idn.core.presentation.widget.subscription.SubscriptionPackageDataView
import media.idn.core.presentation.widget.subscription.SubscriptionResultDataView

sealed class SubscriptionDetailIntent : IIntent {
    data object GetSubscriptionDetail : SubscriptionDetailIntent()
    /**
     * Voucher and redeem-code actions each come as a Click variant and a plain variant holding the
     * same payload type.
     */
    data class ClickClaimVoucher(val data: SubscriptionDetailDataView) : SubscriptionDetailIntent()
    data class ClaimVoucher(val data: SubscriptionDetailDataView) : SubscriptionDetailIntent()
    data class ClickRedeemCode(val redeemCode: String) : SubscriptionDetailIntent()
    data class RedeemCode(val redeemCode: String) : SubscriptionDetailIntent()
    data object ShowLoginBottomSheet : SubscriptionDetailIntent()
    data class ClickSubscribe(val data: SubscriptionPackageDataView) : SubscriptionDetailIntent()
    data class SubscribeSuccess(val result: SubscriptionResultDataView) :
        SubscriptionDetailIntent()

    data object ClickManageSubscription : SubscriptionDetailIntent()
}
