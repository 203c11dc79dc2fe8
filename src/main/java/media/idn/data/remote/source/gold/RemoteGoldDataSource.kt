/*
 * Reads gold history, the gold packages and the points exchange rate, and maps each success to
 * domain models. Every method gets a new service from the factory and repeats the same when over
 * the DataResult subtypes. A success with null data stays a success with null data; error subtypes
 * are returned as they are. Nothing is kept between calls.
 */
package media.idn.data.remote.source.gold

import media.idn.data.remote.model.DataResult
import media.idn.data.remote.model.gold.GoldPackageResponse
import media.idn.data.remote.service.factory.ApiServiceFactory
import media.idn.data.remote.service.gold.GoldApiService
import media.idn.domain.model.IDNCurrency
import media.idn.domain.model.currency.Currency
import media.idn.domain.model.gold.GoldHistory
import media.idn.domain.model.gold.GoldPackage

/**
 * Gold histories, the packages on sale and the points exchange rate. Only a success is mapped;
 * errors are returned as they are.
 */
class RemoteGoldDataSource(private val apiServiceFactory: ApiServiceFactory) {

    /**
     * A new service from the factory for each request.
     */
    private fun service(): GoldApiService = apiServiceFactory.createService(GoldApiService::class.java)

    /**
     * The types are joined with commas, so ["a", "b"] becomes "a,b". An empty list becomes null,
     * which Retrofit leaves out of the query rather than sending an empty value. A history without
     * a tag gets "".
     */
    suspend fun getGoldHistories(from: Long?, until: Long?, types: List<String>, limit: Int?): DataResult<List<GoldHistory>> =
        when (val result = service().getGoldHistories(from, until, types.joinToString(",").ifEmpty { null }, limit)) {
            is DataResult.Success -> DataResult.Success(
                result.data?.map { GoldHistory(it.time, it.description, it.label, it.tag.orEmpty(), it.amount) },
                result.title,
                result.message,
                result.status
            )
            is DataResult.GeneralError -> result
            is DataResult.NoInternetError -> result
            is DataResult.NetworkError -> result
            is DataResult.ServerError -> result
        }

    /**
     * Each package in the answer goes through toPackage.
     */
    suspend fun getGoldPackages(): DataResult<List<GoldPackage>> =
        when (val result = service().getGoldPackages()) {
            is DataResult.Success -> DataResult.Success(result.data?.map(::toPackage), result.title, result.message, result.status)
            is DataResult.GeneralError -> result
            is DataResult.NoInternetError -> result
            is DataResult.NetworkError -> result
            is DataResult.ServerError -> result
        }

    /** What [amount] points are worth. */
    suspend fun getExchangeRate(amount: Int): DataResult<Currency> =
        when (val result = service().getExchangeRate(amount)) {
            is DataResult.Success -> DataResult.Success(
                result.data?.let { Currency(IDNCurrency.byIdentifier(it.currency), it.value) },
                result.title,
                result.message,
                result.status
            )
            is DataResult.GeneralError -> result
            is DataResult.NoInternetError -> result
            is DataResult.NetworkError -> result
            is DataResult.ServerError -> result
        }

    /**
     * Flattens the answer's items object into one Pricing, copying the price fields as they are.
     */
    private fun toPackage(response: GoldPackageResponse) = GoldPackage(
        name = response.name,
        imageUrl = response.imageUrl,
        pricing = response.items.let { pricing ->
            GoldPackage.Pricing(
                productId = pricing.productId,
                price = pricing.price,
                discountPrice = pricing.discountPrice,
                finalPrice = pricing.finalPrice,
                discountRate = pricing.discountRate,
                exchangeInfo = pricing.exchangeInfo.map {
                    // Each exchange entry's currency string is resolved through
                    // IDNCurrency.byIdentifier.
                    GoldPackage.Pricing.CurrencyExchange(IDNCurrency.byIdentifier(it.currency), it.value)
                },
                gold = pricing.gold
            )
        }
    )
}
