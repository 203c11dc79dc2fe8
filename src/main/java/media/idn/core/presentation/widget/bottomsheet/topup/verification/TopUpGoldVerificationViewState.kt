/*
 * Holds the purchase identifiers the view model starts with, and no code here updates them.
 */
package media.idn.core.presentation.widget.bottomsheet.topup.verification

import media.idn.core.base.IViewState

data class TopUpGoldVerificationViewState(
    val packageSku: String,
    val orderId: String,
    val purchaseToken: String?,
) : IViewState
