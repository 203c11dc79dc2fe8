/*
 * The only effect: a payment result's title and message, shown as a toast.
 */
package media.idn.core.presentation.widget.bottomsheet.topup.verification

import media.idn.core.base.IEffect

sealed class TopUpGoldVerificationEffect : IEffect {
    data class ShowToastMessage(
        val title: String?,
        val message: String?,
    ) : TopUpGoldVerificationEffect()
}
