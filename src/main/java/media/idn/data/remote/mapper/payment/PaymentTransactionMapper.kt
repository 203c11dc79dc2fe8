/*
 * Converts a payment transaction response into the domain's PaymentTransaction. Being a function
 * type, it can be passed wherever a (PaymentTransactionResponse) -> PaymentTransaction is
 * expected. Prices, discount and expiry copy across unchanged.
 */
package media.idn.data.remote.mapper.payment

import media.idn.data.remote.model.payment.PaymentTransactionResponse
import media.idn.domain.model.IDNCurrency
import media.idn.domain.model.payment.PaymentTransaction

class PaymentTransactionMapper : (PaymentTransactionResponse) -> PaymentTransaction {
    override fun invoke(response: PaymentTransactionResponse): PaymentTransaction = PaymentTransaction(
        orderId = response.orderId,
        packageSku = response.packageSku,
        packageName = response.packageName,
        startPrice = response.startPrice,
        discountPrice = response.discountPrice,
        discountRate = response.discountRate,
        price = response.price,
        currencyExchange = response.currencyExchange.map {
            // Each exchange entry resolves its currency identifier through
            // IDNCurrency.byIdentifier and keeps its value as given.
            PaymentTransaction.CurrencyExchange(IDNCurrency.byIdentifier(it.currency), it.value)
        },
        packageAmount = PaymentTransaction.PackageAmount(response.packageAmount.name, response.packageAmount.amount),
        expiredAt = response.expiredAt,
    )
}
