package media.idn.data.remote.source.gold

import media.idn.domain.model.currency.Currency

/**
 * The last points exchange rate the API gave, kept in memory for when it cannot be reached.
 */
class CacheGoldDataSource {
    var currency: Currency? = null
}
