package media.idn.live.presentation.room.audience.container

import media.idn.core.presentation.widget.bottomsheet.ServerErrorBottomSheet

/**
 * Type 0 closes the screen from a server error sheet; any other type applies an orientation change to the state.
 */
class AudienceActionHandler(
    private val target: Any,
    private val type: Int
) : Function1<Any, Any> {
    override fun invoke(arg: Any): Any {
        return when (type) {
            0 -> {
                val sheet = target as ServerErrorBottomSheet
                // Nothing happens when the sheet is not attached to an activity.
                sheet.activity?.onBackPressedDispatcher?.onBackPressed()
                Unit
            }
            else -> {
                // Both casts throw on other types, and the copy changes only currentRoomMode.
                val intent = target as LiveRoomAudienceContainerIntent.ChangeOrientation
                val state = arg as LiveRoomAudienceContainerViewState
                state.copy(currentRoomMode = intent.roomMode)
            }
        }
    }
}
