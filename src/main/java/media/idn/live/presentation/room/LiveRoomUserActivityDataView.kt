/*
 * Chat item wrapping one message string, whose isVisible always returns false.
 */
package media.idn.live.presentation.room

data class LiveRoomUserActivityDataView(
    val message: String,
) : IChatDataView() {
    override val isVisible: Boolean
        get() = false
}
