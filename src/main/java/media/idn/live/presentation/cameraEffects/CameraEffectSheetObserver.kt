/*
 * Applies updates from the camera effect view model to its bottom sheet. In mode 0 the argument is
 * a view state, and its effect list goes to the sheet's adapter. In any other mode it is a one-off
 * effect, passed to the sheet's listener as a filter selection or reset.
 */
package media.idn.live.presentation.cameraEffects

class CameraEffectSheetObserver(
    val sheet: CameraEffectBottomSheet,
    val mode: Int
) : Function1<Any, Unit> {

    override fun invoke(argument: Any) {
        when (mode) {
            0 -> {
                val flowState = argument as CameraEffectViewState
                // If the sheet has no adapter yet, the safe call drops this list update.
                sheet.adapter?.submitList(flowState.cameraEffects)
            }
            else -> {
                val flow = argument as CameraEffectEffect
                val cameraFilterOption = sheet.listener
                when (flow) {
                    is CameraEffectEffect.SuccessSelected -> cameraFilterOption.onFilterSelected(flow.filter)
                    CameraEffectEffect.SuccessReset -> cameraFilterOption.onFilterReset()
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }

}
