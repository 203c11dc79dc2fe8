package media.idn.live.presentation.profile

import media.idn.core.presentation.widget.live.LiveCardDataView

/**
 * Forwards a clicked live room together with its adapter position
 * to the room click callback of [LiveProfileAdapter].
 * Every mode behaves the same.
 */
class RoomClickHandler(
    private val adapter: LiveProfileAdapter,
    private val position: Int,
    private val mode: Int,
) : Function1<Any, Unit> {

    /**
     * The cast throws ClassCastException for anything but a LiveCardDataView.Room, and the
     * position is the one fixed when the handler was built.
     */
    override fun invoke(room: Any) {
        when (mode) {
            0 -> {
                adapter.onLiveRoomClicked.invoke(room as LiveCardDataView.Room, position)
            }
            else -> {
                adapter.onLiveRoomClicked.invoke(room as LiveCardDataView.Room, position)
            }
        }
    }
}
