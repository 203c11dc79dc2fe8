/*
 * Exposes the payment repository's cancelPayment as a suspend (String) -> Any? function value that
 * passes its argument straight through.
 */
package media.idn.live.presentation.plus.audience

import media.idn.domain.repository.payment.IPaymentRepository

internal class CancelPaymentFunction(
    private val receiver: IPaymentRepository,
) : suspend (String) -> Any? {

    override suspend fun invoke(p1: String): Any? = receiver.cancelPayment(p1)
}
