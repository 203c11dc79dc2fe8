/*
 * Suspending wrapper that calls getUserTierDetail(0) on its view model and returns the result.
 */
package media.idn.live.presentation.plus.audience

class UserTierDetailContinuation(private val viewModel: LivePlusRoomAudienceViewModel) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return viewModel.getUserTierDetail(0)
    }
}
