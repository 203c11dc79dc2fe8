/*
 * Runs the mute flow for the author of one message in one room. A MuteUser intent first sets the
 * state to Loading, then calls the moderation repository on the IO dispatcher with the author's
 * uuid, the message text and its timestamp. On an error, the state goes back to Idle and a
 * MuteFailed effect is sent, but only if the error has a message. A success sends MuteSuccess and
 * leaves the state at Loading. CloseBottomSheet only forwards a close effect.
 */
package media.idn.live.presentation.widget.mute

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import media.idn.core.IDNCoroutineDispatcher
import media.idn.core.base.MviViewModel
import media.idn.domain.model.Result
import media.idn.domain.repository.live.ILiveModerationRepository

class MuteUserViewModel(
    private val muteDataView: LiveMuteUserDataView,
    private val roomId: String,
    private val liveModerationRepository: ILiveModerationRepository
) : MviViewModel<MuteUserIntent, MuteUserViewState, MuteUserEffect>(
    MuteUserViewState(stateStatus = MuteUserStateStatus.Idle)
) {
    override fun handleIntent(intent: MuteUserIntent) {
        super.handleIntent(intent)
        when (intent) {
            MuteUserIntent.MuteUser -> {
                // Set before the launch, so the buttons switch to their busy look before the
                // request starts.
                setState { copy(stateStatus = MuteUserStateStatus.Loading) }
                viewModelScope.launch(IDNCoroutineDispatcher.ioDispatcher) {
                    val result = liveModerationRepository.muteUser(
                        uuid = muteDataView.uuid,
                        roomId = roomId,
                        content = muteDataView.message,
                        contentSendAt = muteDataView.messageTimestamp
                    )
                    when(result) {
                        is Result.Error -> {
                            setState { copy(stateStatus = MuteUserStateStatus.Idle) }
                            val message = result.message
                            // An error with a null message sends no effect, so the user only sees
                            // the buttons re-enable.
                            if (message != null) {
                                sendEffect(
                                    MuteUserEffect.MuteFailed(
                                        errorState = when (result.systemMessage) {
                                            "duplicate mute" -> MuteFailedState.ALREADY_MUTED
                                            else -> MuteFailedState.FORBIDDEN
                                        },
                                        message = message
                                    )
                                )
                            }
                        }
                        is Result.Success -> {
                            sendEffect(
                                MuteUserEffect.MuteSuccess(result.message)
                            )
                        }
                    }
                }

            }

            // Needs no request and does not change the state.
            MuteUserIntent.CloseBottomSheet -> sendEffect(MuteUserEffect.CloseBottomSheet)
        }
    }
}
