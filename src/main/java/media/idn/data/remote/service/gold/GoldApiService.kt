/*
 * Declares the gold endpoints: transaction history, the packages on sale and an exchange rate for
 * an amount. Each answer comes wrapped in DataResult rather than NetworkResponse.
 */
package media.idn.data.remote.service.gold

import media.idn.data.remote.model.DataResult
import media.idn.data.remote.model.gold.ExchangeRateResponse
import media.idn.data.remote.model.gold.GoldHistoryResponse
import media.idn.data.remote.model.gold.GoldPackageResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface GoldApiService {

    /** The user's gold transactions between two times (seconds), of the given types. */
    @GET("v2/gold/histories")
    suspend fun getGoldHistories(
        @Query("from") from: Long?,
        @Query("until") until: Long?,
        @Query("types") types: String?,
        @Query("limit") limit: Int?,
    ): DataResult<List<GoldHistoryResponse>>

    @GET("v2/gold/packages")
    suspend fun getGoldPackages(): DataResult<List<GoldPackageResponse>>

    /**
     * amount is always sent; unlike the history filters it cannot be null.
     */
    @GET("v2/gold/exchange-rate")
    suspend fun getExchangeRate(@Query("amount") amount: Int): DataResult<ExchangeRateResponse>
}
