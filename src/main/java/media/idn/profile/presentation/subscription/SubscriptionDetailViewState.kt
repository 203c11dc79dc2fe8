/*
 * Holds the subscription detail screen's state as one immutable value: banner, active, available
 * and purchasable subscriptions, plus a load status that starts at Loading.
 */
package media.idn.profile.presentation.subscription

import media.idn.core.base.IViewState
import media.idn.core.presentation.widget.subscription.SubscriptionPackageDataView

/**
 * View state for SubscriptionDetail screen.
 */
data class SubscriptionDetailViewState(
    val bannerImage: String? = null,
    val activeSubscription: SubscriptionDetailDataView? = null,
    val availableSubscriptions: List<SubscriptionDetailDataView>? = null,
    val purchasableSubscription: List<SubscriptionPackageDataView>? = null,
    val status: Status = Status.Loading,
) : IViewState {

    /**
     * Being sealed, a when over these three states is exhaustive without an else branch.
     */
    sealed class Status {
        data object Idle : Status()

        data object Loading : Status()

        data object Success : Status()
    }
}
