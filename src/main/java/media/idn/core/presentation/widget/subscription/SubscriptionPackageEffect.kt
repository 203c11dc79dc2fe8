/*
 * Lists the outcomes the subscription package widget can report as IEffect values. Being sealed, a
 * when over them can cover every case without an else branch.
 */
package media.idn.core.presentation.widget.subscription

import media.idn.core.base.IEffect

sealed class SubscriptionPackageEffect : IEffect {
    data object ClickSubscriptionPackage : SubscriptionPackageEffect()
    data object NoPackageSelected: SubscriptionPackageEffect()

    data class SubscriptionSuccess(
        val data: SubscriptionResultDataView
    ): SubscriptionPackageEffect()

    /**
     * Both this effect and LoginRequired carry the whole package data view, not just its product
     * id.
     */
    data class OnBuyClicked(val selectedPackage: SubscriptionPackageDataView) : SubscriptionPackageEffect()
    data object PurchaseError : SubscriptionPackageEffect()
    data class LoginRequired(
        val item: SubscriptionPackageDataView,
    ) : SubscriptionPackageEffect()
}
