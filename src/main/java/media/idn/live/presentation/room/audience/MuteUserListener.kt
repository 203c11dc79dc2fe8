package media.idn.live.presentation.room.audience

import media.idn.live.presentation.BaseLiveRoomAudienceIntent
import media.idn.live.presentation.widget.mute.LiveMuteUserDataView
import media.idn.live.presentation.widget.mute.MuteFailedState
import media.idn.live.presentation.widget.mute.MuteUserBottomSheet

class MuteUserListener(
    private val fragment: LiveRoomAudienceFragment,
    private val muteDataView: LiveMuteUserDataView
) : MuteUserBottomSheet.Listener {
    /**
     * Success and failure both dispatch their result intent and then dismiss the love letter.
     */
    override fun onMuteSuccess(message: String?) {
        fragment.viewModel.dispatch(
            BaseLiveRoomAudienceIntent.OnMuteUserSuccess(
                message,
                muteDataView
            )
        )
        fragment.dismissLoveLetter()
    }

    override fun onMuteFailed(reason: MuteFailedState, message: String) {
        fragment.viewModel.dispatch(BaseLiveRoomAudienceIntent.OnMuteUserFailed(reason, message))
        fragment.dismissLoveLetter()
    }

    /**
     * Dispatches the confirmed intent on every dismissal, whether success, failure or neither was
     * reported.
     */
    override fun onDismiss() {
        fragment.viewModel.dispatch(BaseLiveRoomAudienceIntent.OnMuteUserConfirmed(muteDataView))
    }
}
