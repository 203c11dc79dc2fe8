package media.idn.core.presentation.widget.subscription

/**
 * Declares no members.
 */
interface ISubscriptionPackageListener
