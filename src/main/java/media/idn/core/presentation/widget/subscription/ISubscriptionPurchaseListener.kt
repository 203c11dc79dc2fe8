/*
 * Callbacks for package selection, purchase result and package change; onClose and onCancel
 * default to no-ops.
 */
package media.idn.core.presentation.widget.subscription

interface ISubscriptionPurchaseListener {
    fun onPackageSelected(item: SubscriptionPackageDataView)
    fun onPurchaseResult(result: SubscriptionResultDataView)
    fun onPackageChanged(data: SubscriptionPackageDataView)

    fun onClose() {}

    fun onCancel() {}
}
