package media.idn.profile.presentation.subscription

import media.idn.core.presentation.widget.subscription.ISubscriptionPurchaseListener
import media.idn.core.presentation.widget.subscription.SubscriptionPackageDataView
import media.idn.core.presentation.widget.subscription.SubscriptionResultDataView
import media.idn.domain.model.getData
import media.idn.payment.revenuecat.IDNRevenueCat

class PurchaseListener(
    private val fragment: SubscriptionDetailFragment
) : ISubscriptionPurchaseListener {
    /**
     * Changing the package is handled as a subscribe click for that package.
     */
    override fun onPackageChanged(selectedPackage: SubscriptionPackageDataView) {
        fragment.viewModel.handleIntent(SubscriptionDetailIntent.ClickSubscribe(selectedPackage))
    }
    override fun onPurchaseResult(data: SubscriptionResultDataView) {
        // The purchase starts only when the account state holds a uuid and the fragment has an
        // activity; otherwise the result is dropped silently.
        fragment.viewModel.account.state.value.getData()?.uuid?.let { userId ->
            fragment.activity?.let { activity ->
                IDNRevenueCat.instance.purchaseSubscription(
                    activeActivity = activity,
                    orderId = data.orderId,
                    subscriptionIds = listOf(data.subscriptionId),
                    planId = data.productId,
                    userId = userId,
                    attributes = emptyMap(),
                    onSuccess = SubscriptionDetailCallback(
                        fragment = fragment,
                        requestId = 3
                    ),
                    onFailed = CallbackDispatcher(
                        requestCode = 0,
                        fragment = fragment,
                        extras = data
                    )
                )
            }
        }
    }

    /**
     * Selecting a package only asks for the login bottom sheet; it starts no purchase.
     */
    override fun onPackageSelected(data: SubscriptionPackageDataView) {
        fragment.viewModel.handleIntent(
            SubscriptionDetailIntent.ShowLoginBottomSheet
        )
    }
}
