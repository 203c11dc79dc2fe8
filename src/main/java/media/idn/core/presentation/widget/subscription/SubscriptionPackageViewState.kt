/*
 * Holds the packages shown by the subscription widget, null until data is submitted, plus a
 * purchase status that starts as Idle.
 */
package media.idn.core.presentation.widget.subscription

import media.idn.core.base.IViewState
import media.idn.domain.model.ResultError

data class SubscriptionPackageViewState(
    val subscriptionPackages: List<SubscriptionPackageDataView>? = null,
    val status: Status = Status.Idle
) : IViewState {
    sealed class Status {
        data object Idle : Status()
        data object PurchaseLoading : Status()
        data class Error(val type: ResultError) : Status()
    }
}
