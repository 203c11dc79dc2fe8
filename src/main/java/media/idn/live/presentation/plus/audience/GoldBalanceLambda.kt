/*
 * Observes the account's gold balance and sends every emission through GoldBalanceCollector;
 * collecting suspends until the flow ends or the scope is cancelled.
 */
package media.idn.live.presentation.plus.audience

import kotlinx.coroutines.CoroutineScope

class GoldBalanceLambda(private val viewModel: LivePlusRoomAudienceViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val goldBalanceFlow = viewModel.repositories.accountRepository
            .observeGoldBalance(false)

        goldBalanceFlow.collect(GoldBalanceCollector(viewModel))
    }
}
