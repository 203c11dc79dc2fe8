/*
 * Suspending wrapper that calls the companion-level joinRoom for its view model with null and
 * returns the result.
 */
package media.idn.live.presentation.plus.audience

class JoinRoomContinuation(private val viewModel: LivePlusRoomAudienceViewModel) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return LivePlusRoomAudienceViewModel.joinRoom(viewModel, null)
    }
}
