/*
 * Passes events from the subscription package widget to the fragment's view model, and turns a
 * purchase result into a RevenueCat subscription purchase for the signed-in account. A successful
 * purchase is reported back as a SubscribeSuccess intent carrying the same result data. Errors go
 * to a SubscriptionDetailCallback bound to the same fragment.
 */
package media.idn.profile.presentation.subscription

import media.idn.core.presentation.widget.subscription.ISubscriptionPurchaseListener
import media.idn.core.presentation.widget.subscription.SubscriptionPackageDataView
import media.idn.core.presentation.widget.subscription.SubscriptionResultDataView
import media.idn.core.framework.wrapper.AccountWrapper
import media.idn.payment.revenuecat.IDNRevenueCat

class PurchaseListener(
    private val fragment: SubscriptionDetailFragment
) : ISubscriptionPurchaseListener {
    override fun onPackageChanged(selectedPackage: SubscriptionPackageDataView) {
        fragment.viewModel.handleIntent(SubscriptionDetailIntent.ClickSubscribe(selectedPackage))
    }
    override fun onPurchaseResult(data: SubscriptionResultDataView) {
        // Nothing is purchased and no intent is sent when there is no signed-in account uuid or
        // the fragment is no longer attached to an activity.
        AccountWrapper.getAccount()?.uuid?.let { userId ->
            fragment.activity?.let { activity ->
                IDNRevenueCat.purchaseSubscription(
                    activity = activity,
                    orderId = data.orderId,
                    subscriptions = listOf(data.subscriptionId),
                    productId = data.productId,
                    uuid = userId,
                    attributes = emptyMap(),
                    onError = SubscriptionDetailCallback(
                        fragment = fragment,
                        collectorId = 3
                    ),
                    onSuccess = {
                        fragment.viewModel.handleIntent(SubscriptionDetailIntent.SubscribeSuccess(data))
                    }
                )
            }
        }
    }

    /**
     * The selected package is ignored here: every selection only asks the view model to show the
     * login bottom sheet.
     */
    override fun onPackageSelected(data: SubscriptionPackageDataView) {
        fragment.viewModel.handleIntent(
            SubscriptionDetailIntent.ShowLoginBottomSheet
        )
    }
}
