/*
 * Gold contract: a filtered history query, plus the package list and the points exchange rate
 * exposed as Flow properties.
 */
package media.idn.domain.repository.gold

import kotlinx.coroutines.flow.Flow
import media.idn.domain.model.Result
import media.idn.domain.model.currency.Currency
import media.idn.domain.model.gold.GoldHistory
import media.idn.domain.model.gold.GoldPackage

interface IGoldRepository {

    /**
     * From, until and limit are nullable, while types cannot be null but may be empty.
     */
    fun goldHistories(
        from: Long?,
        until: Long?,
        types: List<String>,
        limit: Int?
    ): Flow<Result<List<GoldHistory>>>

    val goldPackages: Flow<Result<List<GoldPackage>>>

    val pointsExchangeRate: Flow<Result<Currency>>
}
