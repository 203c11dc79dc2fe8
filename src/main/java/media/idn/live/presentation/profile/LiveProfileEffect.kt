/*
 * Lists the one-off effects the profile screen can emit, each built as an IEffect subtype. The
 * effects cover scheduled-room actions (sharing, opening the waiting room, options, delete
 * confirmation and the deleted notice) and a Plus transaction page keyed by slug and status. They
 * also cover opening free rooms, Plus rooms and previews. Most of the effects pair a room with the
 * Int position that was passed along with it.
 */
package media.idn.live.presentation.profile

import media.idn.core.base.IEffect
import media.idn.core.presentation.widget.live.LiveCardDataView
import media.idn.domain.model.live.LivePlusTransaction
import media.idn.domain.model.live.LiveRoom

sealed class LiveProfileEffect : IEffect {
    /**
     * Pairs the scheduled list item with a domain LiveRoom, so the share sheet gets both the
     * profile view data and the domain model.
     */
    data class ShareBottomSheetOpened(
        val scheduledRoom: LiveProfileDataView.ScheduledLiveRoom,
        val room: LiveRoom
    ) : LiveProfileEffect()

    data class OpenWaitingRoom(
        val room: LiveProfileDataView.ScheduledLiveRoom,
        val position: Int
    ) : LiveProfileEffect()

    data class ShowDeleteScheduledRoomConfirmation(
        val room: LiveProfileDataView.ScheduledLiveRoom,
        val position: Int
    ) : LiveProfileEffect()

    data class ShowScheduledRoomOption(
        val room: LiveProfileDataView.ScheduledLiveRoom,
        val position: Int
    ) : LiveProfileEffect()
    /**
     * Carries no data, so every emission is equal to every other one.
     */
    data object ScheduledLiveItemDeleted : LiveProfileEffect()
    data class OpenTransactionPage(val slug: String, val status: LivePlusTransaction.Status) : LiveProfileEffect()
    data class OpenRoom(
        val room: LiveCardDataView.Room,
        val position: Int
    ) : LiveProfileEffect()

    data class OpenPlusRoom(
        val room: LiveCardDataView.Room,
        val position: Int
    ) : LiveProfileEffect()

    data class OpenPlusPreview(
        val room: LiveCardDataView.Room,
        val position: Int
    ) : LiveProfileEffect()
}
