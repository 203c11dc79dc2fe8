/*
 * Status, packages (null until loaded) and selected package; a selection enables the buy button.
 */
package media.idn.core.presentation.widget.bottomsheet.topup

import media.idn.core.base.IViewState

data class TopUpGoldBottomSheetViewState(
    val stateStatus: TopUpGoldBottomSheetStateStatus,
    val data: TopUpGoldsBottomSheetDataView? = null,
    val selectedPackage: TopUpGoldsBottomSheetDataView.GoldPackage? = null,
) : IViewState
