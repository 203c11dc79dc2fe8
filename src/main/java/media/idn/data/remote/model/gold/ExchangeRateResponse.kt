package media.idn.data.remote.model.gold

/**
 * What an amount of points is worth in a currency.
 */
data class ExchangeRateResponse(
    val currency: String,
    val value: Double
)
