/*
 * Fetches gifter rankings, the caller's own rank, gift catalogues and gift sending from the
 * virtual gift API, and turns the API models into domain models. Each method makes one service
 * call and branches on the DataResult it gets back. A Success is rebuilt with mapped data and
 * keeps the same title and message, while the four error variants are returned as they are. The
 * factory is the only state held.
 */
package media.idn.data.remote.source.virtualGift

import media.idn.data.base.source.virtualGift.IVirtualGiftDataSource
import media.idn.data.remote.mapper.virtualGift.GifterRankMapper
import media.idn.data.remote.mapper.virtualGift.VirtualGiftMapper
import media.idn.data.remote.model.DataResult
import media.idn.data.remote.service.factory.ApiServiceFactory
import media.idn.data.remote.service.virtualGift.VirtualGiftApiService
import media.idn.domain.model.virtualGift.GiftCategoryType
import media.idn.domain.model.virtualGift.GiftList
import media.idn.domain.model.virtualGift.GiftTransaction
import media.idn.domain.model.virtualGift.GifterRank
import media.idn.domain.model.virtualGift.GifterRankPeriod

class RemoteVirtualGiftDataSource(
    private val apiServiceFactory: ApiServiceFactory,
) : IVirtualGiftDataSource.Remote {

    companion object {
        /**
         * Sent as the type filter only for the exclusive category.
         */
        private const val EXCLUSIVE_PARAM = "exclusive"
    }

    // Resolved from the factory on every access
    private val virtualGiftApiService: VirtualGiftApiService
        get() = apiServiceFactory.createService(VirtualGiftApiService::class.java)

    /**
     * Each API rank is mapped with GifterRankMapper; if the response carries no data, the Success
     * keeps null data rather than an empty list.
     */
    override suspend fun gifterRanks(livestreamSlug: String): DataResult<List<GifterRank>> {
        return when (val result = virtualGiftApiService.getGifterRanks(livestreamSlug)) {
            is DataResult.Success -> {
                DataResult.Success(
                    data = result.data?.map { GifterRankMapper.map(it) },
                    title = result.title,
                    message = result.message
                )
            }

            is DataResult.GeneralError,
            is DataResult.NoInternetError,
            is DataResult.NetworkError,
            is DataResult.ServerError -> {
                // Errors pass through unchanged, so callers receive the same error variant and its
                // details as the service produced.
                result
            }
        }
    }

    override suspend fun gifterRanks(
        period: GifterRankPeriod,
        livestreamSlug: String
    ): DataResult<List<GifterRank>> {
        // The period is sent by its identifier, together with the livestream slug, and the
        // response is handled exactly like the unfiltered ranking.
        return when (val result =
            virtualGiftApiService.getGifterRanksForPeriod(period.identifier, livestreamSlug)) {
            is DataResult.Success -> {
                DataResult.Success(
                    data = result.data?.map { GifterRankMapper.map(it) },
                    title = result.title,
                    message = result.message
                )
            }

            is DataResult.GeneralError,
            is DataResult.NoInternetError,
            is DataResult.NetworkError,
            is DataResult.ServerError -> {
                result
            }
        }
    }

    /**
     * The data is a single rank, so let is used instead of map, and a missing rank stays null.
     */
    override suspend fun myRank(livestreamSlug: String): DataResult<GifterRank?> {
        return when (val result = virtualGiftApiService.getMyRank(livestreamSlug)) {
            is DataResult.Success -> {
                DataResult.Success(
                    data = result.data?.let { GifterRankMapper.map(it) },
                    title = result.title,
                    message = result.message
                )
            }

            is DataResult.GeneralError,
            is DataResult.NoInternetError,
            is DataResult.NetworkError,
            is DataResult.ServerError -> {
                result
            }
        }
    }

    override suspend fun sendVirtualGift(
        giftSlug: String,
        livestreamSlug: String,
        token: String
    ): DataResult<GiftTransaction?> {
        // The request body is a string map, and the token parameter goes under the campaign_id
        // key.
        return when (val result = virtualGiftApiService.sendVirtualGift(
            mapOf(
                "gift_slug" to giftSlug,
                "livestream_slug" to livestreamSlug,
                "campaign_id" to token
            )
        )) {
            is DataResult.Success -> {
                DataResult.Success(
                    data = result.data?.let {
                        // The transaction keeps the token from the response and the gift mapped
                        // with VirtualGiftMapper.
                        GiftTransaction(
                            it.token,
                            it.gift.let(VirtualGiftMapper::map)
                        )
                    },
                    title = result.title,
                    message = result.message
                )
            }

            is DataResult.GeneralError,
            is DataResult.NoInternetError,
            is DataResult.NetworkError,
            is DataResult.ServerError -> {
                result
            }
        }
    }

    override suspend fun virtualGifts(giftCategoryType: GiftCategoryType): DataResult<GiftList?> {
        // The category selects the filter: EXCLUSIVE sends type "exclusive", and any other
        // category sends type null.
        return when (
            val result =
                virtualGiftApiService.getVirtualGifts(
                    type = EXCLUSIVE_PARAM.takeIf { giftCategoryType == GiftCategoryType.EXCLUSIVE }
                )
        ) {
            is DataResult.Success -> {
                // Every gift in the response is mapped, and the lowest price falls back to 0 when
                // the metadata has none, so a response with a null lowestPrice yields
                // GiftList(lowestPrice = 0).
                DataResult.Success(
                    data = result.data?.let { response ->
                        GiftList(
                            virtualGifts = response.virtualGifts.map(VirtualGiftMapper::map),
                            lowestPrice = response.metaData.lowestPrice ?: 0
                        )
                    },
                    title = result.title,
                    message = result.message
                )
            }

            is DataResult.GeneralError,
            is DataResult.NoInternetError,
            is DataResult.NetworkError,
            is DataResult.ServerError -> {
                result
            }
        }
    }
}
