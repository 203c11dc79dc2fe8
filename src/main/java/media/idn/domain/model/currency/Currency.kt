package media.idn.domain.model.currency

import media.idn.domain.model.IDNCurrency

/**
 * The worth of the requested amount of points, in the given currency.
 */
data class Currency(
    val currency: IDNCurrency,
    val value: Double,
)
