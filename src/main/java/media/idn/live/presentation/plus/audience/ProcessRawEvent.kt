/*
 * Parses a raw event string through the room repository and passes the resulting live event to the
 * view model.
 */
package media.idn.live.presentation.plus.audience

import kotlinx.coroutines.flow.single
import media.idn.domain.model.getData
import media.idn.domain.model.live.ILiveEvent

class ProcessRawEvent(
    private val viewModel: LivePlusRoomAudienceViewModel,
    private val rawEvent: String
) {
    suspend operator fun invoke() {
        // The flow must emit exactly one result, because single() throws otherwise; a result
        // without ILiveEvent data is ignored.
        viewModel.repositories
            .liveRoomRepository
            .processRawEvent(rawEvent)
            .single()
            .getData<ILiveEvent>()
            ?.let {
                viewModel.handleEvent(it)
            }
    }
}
