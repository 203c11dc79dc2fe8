package media.idn.core.presentation.widget.subscription

/**
 * Told of a tap on a package of the list.
 */
interface ISubscriptionPackageListener {
    fun onClick(item: SubscriptionPackageDataView)
}
