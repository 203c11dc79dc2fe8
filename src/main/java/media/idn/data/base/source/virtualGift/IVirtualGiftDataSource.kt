/*
 * Declares the gift contracts: Remote loads rankings, the caller's own rank and gift lists, and
 * sends a gift, all as DataResults; Cache declares no members.
 */
package media.idn.data.base.source.virtualGift

import media.idn.data.remote.model.DataResult
import media.idn.domain.model.virtualGift.GiftCategoryType
import media.idn.domain.model.virtualGift.GiftList
import media.idn.domain.model.virtualGift.GiftTransaction
import media.idn.domain.model.virtualGift.GifterRank
import media.idn.domain.model.virtualGift.GifterRankPeriod

interface IVirtualGiftDataSource {

    interface Remote {
        suspend fun gifterRanks(livestreamSlug: String): DataResult<List<GifterRank>>

        /**
         * An overload of gifterRanks that narrows the ranking to a GifterRankPeriod.
         */
        suspend fun gifterRanks(period: GifterRankPeriod, livestreamSlug: String): DataResult<List<GifterRank>>

        /**
         * The payload is nullable, unlike the ranking lists.
         */
        suspend fun myRank(livestreamSlug: String): DataResult<GifterRank?>

        suspend fun sendVirtualGift(giftSlug: String, livestreamSlug: String, token: String): DataResult<GiftTransaction?>

        suspend fun virtualGifts(giftCategoryType: GiftCategoryType): DataResult<GiftList?>
    }

    /** Gift lists kept in memory. */
    interface Cache
}
