package media.idn.domain.model.account

import media.idn.domain.model.IDNCurrency

/**
 * The user's balance in one currency.
 */
data class AccountBalance(
    val value: Int,
    val currency: IDNCurrency,
)

/**
 * The balance held in [currency]; 0 when the list has none in it.
 */
fun List<AccountBalance>.getBalance(currency: IDNCurrency): Int =
    firstOrNull { it.currency == currency }?.value ?: 0
