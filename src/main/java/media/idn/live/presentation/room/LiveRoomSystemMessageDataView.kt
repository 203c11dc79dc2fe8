/*
 * Chat item holding only a message string, with isVisible always false.
 */
package media.idn.live.presentation.room

data class LiveRoomSystemMessageDataView(
    val message: String,
) : IChatDataView() {
    override val isVisible: Boolean
        get() = false
}
