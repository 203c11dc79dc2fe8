/*
 * Suspending wrapper that calls the companion-level handleEvent for its view model with null and
 * returns the result.
 */
package media.idn.live.presentation.plus.audience

class HandleEventContinuation(private val viewModel: LivePlusRoomAudienceViewModel) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return LivePlusRoomAudienceViewModel.handleEvent(viewModel, null)
    }
}
