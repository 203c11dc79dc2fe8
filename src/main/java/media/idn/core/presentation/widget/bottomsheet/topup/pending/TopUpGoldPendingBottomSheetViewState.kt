/*
 * The pending sheet's state; it starts Idle, before any cancellation is asked for.
 */
package media.idn.core.presentation.widget.bottomsheet.topup.pending

import media.idn.core.base.IViewState

data class TopUpGoldPendingBottomSheetViewState(
    val status: TopUpGoldPendingBottomSheetStateStatus = TopUpGoldPendingBottomSheetStateStatus.Idle,
) : IViewState
