package media.idn.domain.interactor.payment

import media.idn.domain.repository.payment.IPaymentRepository

/**
 * Holds the payment repository; this class declares no operations on it.
 */
class CheckoutPayment(
    private val paymentRepository: IPaymentRepository,
)
