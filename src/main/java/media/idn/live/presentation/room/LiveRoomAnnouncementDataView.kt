/*
 * Chat item holding an announcement message that always reports itself as hidden.
 */
package media.idn.live.presentation.room

data class LiveRoomAnnouncementDataView(val message: String) : IChatDataView() {
    override val isVisible: Boolean
        get() = false
}
