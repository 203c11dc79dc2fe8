/*
 * Turns every payment-result emission into a CheckoutPaymentError effect carrying the result's
 * message. Success and error therefore reach the view as the same effect type.
 */
package media.idn.live.presentation.plus.audience

import kotlinx.coroutines.flow.FlowCollector
import media.idn.domain.model.Result
import media.idn.live.presentation.BaseLiveRoomAudienceEffect

class PaymentResultCollector(private val viewModel: LivePlusRoomAudienceViewModel) : FlowCollector<Result<String>> {
    override suspend fun emit(value: Result<String>) {
        val result = value
        // The when has no else branch, so Success and Error must be the only Result cases.
        val message = when (result) {
            is Result.Success -> result.message
            is Result.Error -> result.message
        }

        viewModel.emitEffect(
            BaseLiveRoomAudienceEffect.CheckoutPaymentError(
                message = message,
            )
        )
    }
}
