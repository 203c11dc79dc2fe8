/*
 * View model for the delete sheet. A DeleteScheduledLive intent marks the state as in progress,
 * then deletes the room through the live-streaming repository on the IO dispatcher. Success moves
 * the status to ScheduledLiveDeleted, and failure emits an Error effect.
 */
package media.idn.live.presentation.scheduledOption.delete

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import media.idn.core.IDNCoroutineDispatcher
import media.idn.core.base.MviViewModel
import media.idn.domain.model.Result
import media.idn.domain.repository.live.ILiveStreamingRepository

class LiveDeleteScheduleBottomSheetViewModel(
    private val liveRepository: ILiveStreamingRepository,
) : MviViewModel<LiveDeleteScheduleBottomSheetIntent, LiveDeleteScheduleBottomSheetViewState, LiveDeleteScheduleBottomSheetEffect>(
    initialState = LiveDeleteScheduleBottomSheetViewState(
        status = LiveDeleteScheduleBottomSheetStateStatus.Idle,
    ),
) {
    override fun handleIntent(intent: LiveDeleteScheduleBottomSheetIntent) {
        super.handleIntent(intent)
        when (intent) {
            is LiveDeleteScheduleBottomSheetIntent.DeleteScheduledLive -> {
                // Set before the coroutine starts, so the sheet shows progress at once, before the
                // request is sent.
                setState {
                    copyState(status = LiveDeleteScheduleBottomSheetStateStatus.DeleteInProgress)
                }
                viewModelScope.launch(context = IDNCoroutineDispatcher.ioDispatcher) {
                    when (val result = liveRepository.deleteLiveStream(intent.roomSlug)) {
                        is Result.Success -> {
                            setState {
                                copyState(status = LiveDeleteScheduleBottomSheetStateStatus.ScheduledLiveDeleted)
                            }
                        }
                        is Result.Error -> {
                            // Errors go out only as this effect; the state is not changed here.
                            sendEffect(LiveDeleteScheduleBottomSheetEffect.Error(result.type, result.message))
                        }
                    }
                }
            }
        }
    }
}
