/*
 * The one request the gift suggestion view model handles: send a campaign's gift to the live
 * stream named by its slug.
 */
package media.idn.live.presentation.room.audience.managers.giftSuggestion

import media.idn.core.base.IIntent
import media.idn.live.presentation.room.LiveSuggestionDataView

sealed class GiftSuggestionIntent : IIntent {

    data class SendVirtualGift(
        val giftCampaign: LiveSuggestionDataView.GiftCampaign,
        val liveStreamSlug: String
    ) : GiftSuggestionIntent()
}
