/*
 * Lists the actions the subscription package widget accepts as IIntent values. Being sealed, a
 * when over them can cover every case.
 */
package media.idn.core.presentation.widget.subscription

import media.idn.core.base.IIntent

sealed class SubscriptionPackageIntent : IIntent {
    data object UnselectSubscriptionPackage : SubscriptionPackageIntent()
    data object SetToIdle : SubscriptionPackageIntent()

    /**
     * The list is nullable, so null is a different input from an empty list.
     */
    data class SubmitData(val subscriptions: List<SubscriptionPackageDataView>?) : SubscriptionPackageIntent()
    data class ClickSubscriptionPackage(val item: SubscriptionPackageDataView) : SubscriptionPackageIntent()

    data object SubmitSubscription: SubscriptionPackageIntent()
}
