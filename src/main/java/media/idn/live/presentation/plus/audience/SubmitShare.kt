/*
 * Reports a share of the live room to the share interactor, identified by the room slug and the
 * shared link, and whatever it returns is not used here.
 */
package media.idn.live.presentation.plus.audience

import media.idn.live.presentation.room.audience.LiveRoomAudienceDataView

class SubmitShare(
    private val viewModel: LivePlusRoomAudienceViewModel,
    private val room: LiveRoomAudienceDataView.Room,
    private val link: String
) {
    suspend operator fun invoke() {
        viewModel.interactors
            .shareLiveRoom
            .shareRoom(
                slug = room.slug,
                link = link
            )
    }
}
