/*
 * Runs the audience room start-up in order: it fetches the user tier for a logged-in user and
 * writes it to state, with null when logged out. It starts gold-balance observation only when
 * logged in, launches the room load, then registers a follow-status listener for the current
 * account.
 */
package media.idn.live.presentation.plus.audience

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import media.idn.core.IDNCoroutineDispatcher
import media.idn.domain.model.getData

class InitializeLambda(private val viewModel: LivePlusRoomAudienceViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val userTier = if (viewModel.isLoggedIn()) {
            // The tier fetch runs on the IO dispatcher, and the state update below waits for its
            // result.
            withContext(IDNCoroutineDispatcher.ioDispatcher) {
                viewModel.tierFetcher.runUserTier()
            }
        } else {
            null
        }

        viewModel.updateState(
            UserTierStateUpdate(
                userTier,
                0,
            )
        )

        if (viewModel.isLoggedIn()) {
            viewModel.runInScope(viewModel.viewModelScope, GoldBalanceLambda(viewModel))
        }

        viewModel.runInScope(viewModel.viewModelScope, LoadRoomBlock(viewModel))

        val account = viewModel.interactors.accountInteractor.accountRepository.getAccount().getData()

        // If there is no account or UUID, no follow listener is registered.
        account?.uuid?.let { userId ->
            viewModel.repositories.followStatus.addListener(userId, RoomEventHandler(viewModel, 2))
        }
    }
}
