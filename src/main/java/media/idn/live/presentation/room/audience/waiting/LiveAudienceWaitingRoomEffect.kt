/*
 * One-off results of the waiting room's view model, which the fragment turns into navigation, a
 * share sheet or a toast.
 */
package media.idn.live.presentation.room.audience.waiting

import media.idn.core.base.IEffect
import media.idn.domain.model.ResultError
import media.idn.domain.model.live.LiveRoom

sealed class LiveAudienceWaitingRoomEffect : IEffect {
    /** Following or a reminder needs a signed-in viewer. */
    data object Unauthorized : LiveAudienceWaitingRoomEffect()
    data object OpenStreamerProfile : LiveAudienceWaitingRoomEffect()
    data class OpenShareBottomSheet(val room: LiveRoom) : LiveAudienceWaitingRoomEffect()
    /**
     * Shown as a toast; a null message falls back to a not-found text.
     */
    data class Error(val type: ResultError, val message: String?) : LiveAudienceWaitingRoomEffect()
}
