/*
 * Returns the payment repository's observation flow for a given input, using the token this object
 * was built with, and the caller collects it.
 */
package media.idn.live.presentation.plus.audience

import kotlinx.coroutines.flow.Flow
import media.idn.domain.model.Result

class RejectedPayment(
    private val viewModel: LivePlusRoomAudienceViewModel,
    private val token: String
) {
    suspend operator fun invoke(input: String): Flow<Result<*>> {
        return viewModel.repositories
            .paymentRepository
            .observePayment(
                input,
                token
            )
    }
}
