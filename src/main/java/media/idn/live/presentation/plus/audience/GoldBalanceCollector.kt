/*
 * Forwards each successful gold-balance result, wrapped whole in a GoldBalanceStateUpdate, to the
 * view model's state; non-success results cause no update.
 */
package media.idn.live.presentation.plus.audience

import kotlinx.coroutines.flow.FlowCollector
import media.idn.domain.model.Result

class GoldBalanceCollector(private val viewModel: LivePlusRoomAudienceViewModel) : FlowCollector<Result<*>> {
    override suspend fun emit(value: Result<*>) {
        val result = value
        if (result is Result.Success) {
            viewModel.updateState(
                GoldBalanceStateUpdate(result, 6),
            )
        }
    }
}
