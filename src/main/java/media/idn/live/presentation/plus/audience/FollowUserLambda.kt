/*
 * Asks the account repository to follow the given user ID and passes each emitted result to a
 * FollowUserCollector for the same view model.
 */
package media.idn.live.presentation.plus.audience

import kotlinx.coroutines.CoroutineScope

class FollowUserLambda(private val viewModel: LivePlusRoomAudienceViewModel, private val userId: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val accountRepository = viewModel.repositories.accountRepository
        accountRepository.follow(userId).collect(FollowUserCollector(viewModel))
    }
}
