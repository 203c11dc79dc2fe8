/*
 * One-shot outcomes of a suggested gift send, emitted by the view model after each attempt. Every
 * case except the generic error carries the gift campaign it concerns.
 */
package media.idn.live.presentation.room.audience.managers.giftSuggestion

import media.idn.core.base.IEffect
import media.idn.domain.model.virtualGift.GiftTransaction
import media.idn.live.presentation.room.LiveSuggestionDataView

sealed class GiftSuggestionEffect : IEffect {

    /**
     * Emitted only when the repository succeeds and returns non-null transaction data.
     */
    data class SendGiftSuccess(
        val transaction: GiftTransaction,
        val giftCampaign: LiveSuggestionDataView.GiftCampaign
    ) : GiftSuggestionEffect()

    data class SendGiftError(
        val message: String?
    ) : GiftSuggestionEffect()

    data class OnBalanceInsufficient(
        val giftCampaign: LiveSuggestionDataView.GiftCampaign
    ) : GiftSuggestionEffect()

    data class SendGiftConnectionError(
        val giftCampaign: LiveSuggestionDataView.GiftCampaign
    ) : GiftSuggestionEffect()
}
