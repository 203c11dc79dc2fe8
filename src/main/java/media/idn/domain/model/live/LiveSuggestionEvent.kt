/*
 * Holds suggestion event data as immutable values in two variants: a gift campaign with its gifts
 * and an optional period, and a top-up with one gold offer and its pricing. Since the base class
 * is sealed, a `when` over an event can cover both variants exhaustively.
 */
package media.idn.domain.model.live

import media.idn.domain.model.virtualGift.VirtualGift

sealed class LiveSuggestionEvent {
    data class GiftCampaign(
        val id: String,
        val title: String,
        val message: String,
        val icon: String?,
        val gifts: List<Gift>,
        val isAutoDismiss: Boolean,
        val period: Period?
    ) : LiveSuggestionEvent() {
        /**
         * Every bound is nullable, so either end may be absent; dates are Long while times stay
         * String.
         */
        data class Period(
            val startDate: Long?,
            val endDate: Long?,
            val startTime: String?,
            val endTime: String?
        )

        data class Gift(
            val slug: String,
            val name: String,
            val animation: Animation,
            val value: Value,
            val theme: Theme,
            val type: VirtualGift.Type
        )

        data class Animation(
            val small: String?,
            val large: String?
        )

        data class Value(
            val gold: Int?,
            val points: Int?
        )

        data class Theme(
            val slug: String,
            val name: String
        )
    }

    data class TopUp(
        val gold: Gold,
        val ctaCopy: String,
        val message: String,
        val icon: String
    ) : LiveSuggestionEvent() {
        /**
         * Prices are Double, while gold and goldPoint are Int.
         */
        data class Gold(
            val name: String,
            val goldPoint: Int,
            val productId: String,
            val price: Double,
            val discountPrice: Double,
            val discountRate: Double,
            val finalAmount: Double,
            val gold: Int
        )
    }

}
