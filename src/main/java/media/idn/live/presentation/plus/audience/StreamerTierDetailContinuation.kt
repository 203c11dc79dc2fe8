/*
 * Suspending wrapper that calls getStreamerTierDetail(0) on its view model and returns the result.
 */
package media.idn.live.presentation.plus.audience

class StreamerTierDetailContinuation(private val viewModel: LivePlusRoomAudienceViewModel) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return viewModel.getStreamerTierDetail(0)
    }
}
