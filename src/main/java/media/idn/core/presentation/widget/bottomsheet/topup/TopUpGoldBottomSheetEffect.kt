package media.idn.core.presentation.widget.bottomsheet.topup

import media.idn.core.base.IEffect

/**
 * Lists the effects the gold top-up bottom sheet can emit: a top-up error with an optional
 * message, opening live guidance with data, and closing.
 */
sealed class TopUpGoldBottomSheetEffect : IEffect {
    data class TopUpError(val message: String?) : TopUpGoldBottomSheetEffect()
    data class OpenIdnLiveGuidance(val data: String) : TopUpGoldBottomSheetEffect()
    data object BottomSheetClosed : TopUpGoldBottomSheetEffect()
}
