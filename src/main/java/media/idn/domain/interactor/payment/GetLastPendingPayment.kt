package media.idn.domain.interactor.payment

import media.idn.domain.model.Result
import media.idn.domain.model.payment.PaymentTransaction
import media.idn.domain.repository.payment.IPaymentRepository

/**
 * The user's gold top-up payment still waiting to be finished, if any.
 */
class GetLastPendingPayment(
    val repository: IPaymentRepository,
) {
    suspend operator fun invoke(): Result<PaymentTransaction> = repository.loadPayments()
}
