/*
 * Serves the container view model in two roles chosen by kind. Kind 0 maps a top-up or
 * gift-campaign suggestion event to a data view, hands it to showSuggestionEvent and returns Unit.
 * Any other kind returns whether a room's slug equals the view model's pendingSlug.
 */
package media.idn.live.presentation.room.audience.container

import java.time.LocalDate
import media.idn.domain.model.live.LiveSuggestionEvent
import media.idn.live.framework.mapper.room.audience.LiveRoomAudienceMapper

class SuggestionEventProcessor(
    val viewModel: LiveRoomAudienceContainerViewModel,
    val kind: Int
) : Function1<Any, Any> {
    override operator fun invoke(arg: Any): Any {
        when (kind) {
            0 -> {
                val event = arg as LiveSuggestionEvent
                when (event) {
                    is LiveSuggestionEvent.TopUp -> {
                        val storedDate = viewModel.liveConfigRepository.getSuggestionTopup()
                        // Shown when no date is stored or the stored date has passed
                        if (storedDate.isNullOrBlank() || LocalDate.now().isAfter(LocalDate.parse(storedDate))) {
                            val suggestion = LiveRoomAudienceMapper.toTopUpDataView(event)
                            viewModel.showSuggestionEvent(suggestion)
                        }
                    }
                    is LiveSuggestionEvent.GiftCampaign -> {
                        // Gift campaigns are shown with no stored-date check.
                        val suggestion = LiveRoomAudienceMapper.toGiftCampaignDataView(event)
                        viewModel.showSuggestionEvent(suggestion)
                    }
                }
                return Unit
            }
            else -> {
                val room = arg as LiveAudienceContainerDataView.Room
                // The Boolean is returned as Any, so a caller using this as a predicate must cast
                // it.
                return room.slug == viewModel.pendingSlug
            }
        }
    }

}
