/*
 * Defines the closed set of streamer-side room events, as IIntent values, that carry user clicks,
 * stream lifecycle steps, and the results of muting and gifting to whatever consumes them. Because
 * the hierarchy is sealed, a when expression over it must cover each case, so adding a case breaks
 * such expressions until they handle it.
 */
package media.idn.live.presentation.room.streamer

import media.idn.core.base.IIntent
import media.idn.live.presentation.room.LiveRoomBubbleChatDataView
import media.idn.live.presentation.room.LiveRoomChatDataView
import media.idn.live.presentation.room.LiveRoomSettingDataView
import media.idn.live.presentation.topGifter.TopGifterDataView
import media.idn.live.presentation.widget.mute.LiveMuteUserDataView
import media.idn.live.presentation.widget.mute.MuteFailedState
import media.idn.live.util.deepar.DeepARFilter

/**
 * Cases without data are data objects, which are singletons. Cases with data are data classes, so
 * two instances with equal fields are equal.
 */
sealed class LiveRoomStreamerIntent : IIntent {
    data object ConnectToRoom : LiveRoomStreamerIntent()

    data object EndLiveStream : LiveRoomStreamerIntent()

    data object StartLiveStream : LiveRoomStreamerIntent()

    data object ClickChatBar : LiveRoomStreamerIntent()

    data object ClickSettings : LiveRoomStreamerIntent()

    data object ClickSwitchCamera : LiveRoomStreamerIntent()

    data object ClickUnpauseVideo : LiveRoomStreamerIntent()

    data object UnpinChat : LiveRoomStreamerIntent()

    data object OnDismissTopGifter : LiveRoomStreamerIntent()

    data class CheckSignalStrength(val signal: SignalStrength) : LiveRoomStreamerIntent()

    data class OnClickSendLoveLetter(val gifter: TopGifterDataView.Gifter) : LiveRoomStreamerIntent()

    /**
     * The filter is nullable, so a handler must accept null as a valid selection.
     */
    data class SelectCameraEffect(val cameraEffect: DeepARFilter?) : LiveRoomStreamerIntent()

    data class ClickTopGifter(val buttonLabel: String) : LiveRoomStreamerIntent()

    data class ImpressTopGifter(val buttonLabel: String) : LiveRoomStreamerIntent()

    /**
     * Here the message may be null, while the failure case below always requires one alongside its
     * reason.
     */
    data class OnMuteUserSuccess(
        val message: String?,
        val muteDataView: LiveMuteUserDataView
    ) : LiveRoomStreamerIntent()

    data class OnMuteUserFailed(
        val reason: MuteFailedState,
        val message: String
    ) : LiveRoomStreamerIntent()

    data class OnMuteUserConfirmed(
        val muteDataView: LiveMuteUserDataView
    ) : LiveRoomStreamerIntent()

    data class OnClickMuteUser(
        val muteDataView: LiveMuteUserDataView
    ) : LiveRoomStreamerIntent()

    /**
     * The message is a CharSequence rather than a String, so equality of this intent relies on
     * that object's own equals.
     */
    data class SendPinChat(val message: CharSequence) : LiveRoomStreamerIntent()

    data class SelectSettingOption(val setting: LiveRoomSettingDataView) : LiveRoomStreamerIntent()

    data class ClickUserChat(val chatData: LiveRoomChatDataView) : LiveRoomStreamerIntent()

    data class ClickUserBubbleChat(val chatData: LiveRoomBubbleChatDataView) : LiveRoomStreamerIntent()

    /**
     * Only the connectivity flag is carried, not the error itself.
     */
    data class LiveStreamError(val isNetworkConnected: Boolean) : LiveRoomStreamerIntent()

    data class SendChat(val message: CharSequence) : LiveRoomStreamerIntent()

    data class OnLoveLetterSent(val gifter: TopGifterDataView.Gifter) : LiveRoomStreamerIntent()
}
