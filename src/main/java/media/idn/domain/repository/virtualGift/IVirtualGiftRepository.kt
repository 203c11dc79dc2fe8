/*
 * Virtual gift contract for sending a gift, gifter rankings per room or per streamer and period,
 * the caller's rank in a room, and the gift list by category; clearCache takes no arguments.
 */
package media.idn.domain.repository.virtualGift

import media.idn.domain.model.Result
import kotlinx.coroutines.flow.Flow
import media.idn.domain.model.virtualGift.GiftCategoryType
import media.idn.domain.model.virtualGift.GiftList
import media.idn.domain.model.virtualGift.GiftTransaction
import media.idn.domain.model.virtualGift.GifterRank
import media.idn.domain.model.virtualGift.GifterRankPeriod

interface IVirtualGiftRepository {

    /**
     * All three arguments are nullable, and the transaction inside the Result may be null.
     */
    suspend fun sendVirtualGift(
        roomId: String?,
        giftId: String?,
        message: String?
    ): Result<GiftTransaction?>

    fun myRank(roomSlug: String): Flow<Result<GifterRank>>

    fun gifterRanks(roomSlug: String): Flow<Result<List<GifterRank>>>

    /**
     * Overload of gifterRanks that is keyed by period and streamerUuid instead of roomSlug.
     */
    fun gifterRanks(
        period: GifterRankPeriod,
        streamerUuid: String,
    ): Flow<Result<List<GifterRank>>>

    fun virtualGifts(categoryType: GiftCategoryType): Flow<Result<GiftList>>

    fun clearCache()
}
