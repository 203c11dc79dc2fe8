/*
 * Calls the supplied suspending function with the stored key to get a payment-result flow. It then
 * collects that flow with PaymentResultCollector, so each emission becomes a checkout effect.
 */
package media.idn.live.presentation.plus.audience

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import media.idn.domain.model.Result

class PaymentResultLambda(private val viewModel: LivePlusRoomAudienceViewModel, private val function: suspend (String) -> Flow<Result<String>>, private val key: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val paymentResult = function.invoke(key)
        paymentResult.collect(PaymentResultCollector(viewModel))
    }
}
