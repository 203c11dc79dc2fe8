package media.idn.domain.interactor.payment

import media.idn.domain.repository.payment.IPaymentRepository

/**
 * Holds the payment repository; the checkout (createPayment) is asked of it.
 */
class CheckoutPayment(
    val repository: IPaymentRepository,
)
