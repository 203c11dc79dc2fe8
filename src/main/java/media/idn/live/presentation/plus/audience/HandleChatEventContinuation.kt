/*
 * Suspending wrapper that calls the view model's handleChatEvent with null and returns its result.
 */
package media.idn.live.presentation.plus.audience

class HandleChatEventContinuation(private val viewModel: LivePlusRoomAudienceViewModel) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return viewModel.handleChatEvent(null)
    }
}
