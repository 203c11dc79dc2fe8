/*
 * Builds a result from a captured target and an incoming value, and the mode decides how both are
 * cast. Mode 0 wires the share sheet with the captured room and returns Unit. The other modes
 * return a copied LiveProfileViewState whose status becomes Empty.
 */
package media.idn.live.presentation.profile

import media.idn.core.presentation.widget.bottomsheet.share.IDNShareBottomSheet
import media.idn.domain.model.Result

/**
 * mode 0 → sets the channel selection callback on the share bottom sheet
 * mode 1 → Empty state reducer
 * other modes → Result.Error state reducer
 */
class ProfileStateReducer(
    private val target: Any?,
    private val mode: Int,
) : Function1<Any, Any?> {

    override fun invoke(value: Any): Any? = when (mode) {
        0 -> {
            val room = target as LiveProfileDataView.ScheduledLiveRoom
            val sheet = value as IDNShareBottomSheet
            sheet.onChannelSelected = kotlinx.coroutines.channels.b_2(4, room, sheet)
            Unit
        }
        1 -> {
            val emptyStatus = target as LiveProfileStateStatus.Empty
            (value as LiveProfileViewState).copy(status = emptyStatus)
        }
        else -> {
            // A Result.Error is shown as an Empty status, not Error: title T and message M become
            // Empty(title = T, description = M). Every other view-state field is kept by copy.
            val dataError = target as Result.Error
            (value as LiveProfileViewState).copy(
                status = LiveProfileStateStatus.Empty(
                    title = dataError.title,
                    description = dataError.message,
                ),
            )
        }
    }
}
