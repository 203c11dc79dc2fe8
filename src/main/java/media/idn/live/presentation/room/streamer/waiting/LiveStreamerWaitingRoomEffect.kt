/*
 * Defines the one-off effects the waiting room emits as a sealed IEffect hierarchy, so a when over
 * them can be exhaustive without an else branch; object cases carry no data, and data classes
 * carry what the receiver needs.
 */
package media.idn.live.presentation.room.streamer.waiting

import media.idn.core.base.IEffect
import media.idn.domain.model.ResultError
import media.idn.domain.model.account.Account
import media.idn.domain.model.live.LiveRoom

sealed class LiveStreamerWaitingRoomEffect : IEffect {
    data object ValidateButtonState : LiveStreamerWaitingRoomEffect()

    data class StartLive(val slug: String) : LiveStreamerWaitingRoomEffect()

    data object Exit : LiveStreamerWaitingRoomEffect()

    data object NoAvailableRoom : LiveStreamerWaitingRoomEffect()

    data object ObsNotConnected : LiveStreamerWaitingRoomEffect()

    data class ShowErrorToast(val message: String) : LiveStreamerWaitingRoomEffect()

    /**
     * The title is nullable but must still be passed; message defaults to null, so an Error needs
     * only a type and a title.
     */
    data class Error(
        val type: ResultError,
        val title: String?,
        val message: String? = null,
    ) : LiveStreamerWaitingRoomEffect()

    data class OpenGuidelineUrl(val url: String) : LiveStreamerWaitingRoomEffect()

    data class OpenShareBottomSheet(val room: LiveRoom) : LiveStreamerWaitingRoomEffect()

    data class OpenTalkToUs(val account: Account) : LiveStreamerWaitingRoomEffect()
}
