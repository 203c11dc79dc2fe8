/*
 * Init is the only intent, and it is sent once when the view model is created.
 */
package media.idn.core.presentation.widget.bottomsheet.topup.verification

import media.idn.core.base.IIntent

sealed class TopUpGoldVerificationIntent : IIntent {
    data object Init : TopUpGoldVerificationIntent()
}
