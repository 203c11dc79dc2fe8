/*
 * Bridges room events and config flows into the audience view model. Modes 0 and 1 take a live
 * event and hand it to handleRoleAccessEvent or handleRoomActivityEvent in a coroutine on the view
 * model's scope, returning Unit at once without waiting for it; any other mode acts as a state
 * reducer.
 */
package media.idn.live.presentation.room.audience

import androidx.lifecycle.viewModelScope
import kotlin.jvm.functions.Function1
import media.idn.domain.model.live.ILiveEvent

class RoomEventSubscriber(
    private val viewModel: LiveRoomAudienceViewModel,
    private val mode: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (mode) {
        0 -> {
            val event = p1 as ILiveEvent
            viewModel.launchCoroutine(viewModel.viewModelScope) {
                viewModel.handleRoleAccessEvent(event)
            }
            Unit
        }
        1 -> {
            val event = p1 as ILiveEvent
            viewModel.launchCoroutine(viewModel.viewModelScope) {
                viewModel.handleRoomActivityEvent(event)
            }
            Unit
        }
        else -> {
            val state = p1 as LiveRoomAudienceViewState
            // Copies the current value of each of the six config flows into the state, leaving its
            // other fields unchanged.
            state.copy(
                chatConfig = viewModel.chatConfig.value,
                exploreConfig = viewModel.exploreConfig.value,
                giftingConfig = viewModel.giftingConfig.value,
                heartBeat = viewModel.heartBeat.value,
                timerConfig = viewModel.timerConfig.value,
                topGifterConfig = viewModel.topGifterConfig.value
            )
        }
    }
}
