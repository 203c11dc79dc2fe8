/*
 * Turns mute bottom sheet results into audience room view model intents, passing the muted user's
 * data wherever the intent takes it.
 */
package media.idn.live.presentation.room.audience

import media.idn.live.presentation.BaseLiveRoomAudienceIntent
import media.idn.live.presentation.widget.mute.LiveMuteUserDataView
import media.idn.live.presentation.widget.mute.MuteFailedState
import media.idn.live.presentation.widget.mute.MuteUserBottomSheet

class MuteUserListener(
    private val fragment: LiveRoomAudienceFragment,
    private val muteDataView: LiveMuteUserDataView
) : MuteUserBottomSheet.Listener {
    override fun onMuteSuccess(message: String?) {
        fragment.viewModel.handleIntent(
            BaseLiveRoomAudienceIntent.OnMuteUserSuccess(
                message,
                muteDataView
            )
        )
        // Success and failure both close the love letter after reporting, but a plain dismissal
        // does not.
        fragment.dismissLoveLetter()
    }

    override fun onMuteFailed(reason: MuteFailedState, message: String) {
        fragment.viewModel.handleIntent(BaseLiveRoomAudienceIntent.OnMuteUserFailed(reason, message))
        fragment.dismissLoveLetter()
    }

    override fun onDismiss() {
        // Dismissing the sheet reports the mute as confirmed for the same user data given at
        // construction.
        fragment.viewModel.handleIntent(BaseLiveRoomAudienceIntent.OnMuteUserConfirmed(muteDataView))
    }
}
