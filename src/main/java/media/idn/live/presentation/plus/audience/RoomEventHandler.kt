/*
 * Routes live room events to the audience view model by index. Indexes 0 and 1 treat the event as
 * an ILiveEvent and launch, in viewModelScope, either the role access subscription or the room
 * activity connection. Other indexes treat it as a LiveSuggestionEvent and emit a suggestion
 * effect. The casts use as, so an event of the wrong type throws ClassCastException.
 */
package media.idn.live.presentation.plus.audience

import androidx.lifecycle.viewModelScope
import java.time.LocalDate
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.domain.model.live.ILiveEvent
import media.idn.domain.model.live.LiveSuggestionEvent
import media.idn.live.eventTracker.LiveRoomAudienceTracker
import media.idn.live.framework.mapper.room.audience.mapToDataView
import media.idn.live.presentation.BaseLiveRoomAudienceEffect

class RoomEventHandler(
    val viewModel: LivePlusRoomAudienceViewModel,
    val index: Int,
) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        when (index) {
            0 -> {
                val liveEvent = event as ILiveEvent
                viewModel.launchScoped(viewModel.viewModelScope) {
                    viewModel.subscribeRoleAccessEvent(liveEvent)
                }
            }
            1 -> {
                val liveEvent = event as ILiveEvent
                viewModel.launchScoped(viewModel.viewModelScope) {
                    viewModel.connectRoomActivities(liveEvent)
                }
            }
            else -> {
                when (val suggestionEvent = event as LiveSuggestionEvent) {
                    is LiveSuggestionEvent.TopUp -> {
                        // A top up suggestion passes when the stored date is null or blank, or
                        // when today is after it; a stored date equal to today suppresses it.
                        // LocalDate.parse expects ISO yyyy-MM-dd and throws otherwise.
                        val timeLastTopUpEvent = viewModel.interactors.chatRoom.preferences.getLastTopUpEventDate()
                        if (timeLastTopUpEvent.isNullOrBlank() || LocalDate.now().isAfter(LocalDate.parse(timeLastTopUpEvent))) {
                            val topUpData = suggestionEvent.mapToDataView()
                            viewModel.sendEffect(BaseLiveRoomAudienceEffect.ShowSuggestionEvent(topUpData))

                            // Analytics is sent only when a room is loaded, though the effect
                            // above is sent either way.
                            viewModel.state.room?.let {
                                IDNFirebaseAnalytics.trackEvent(
                                    LiveRoomAudienceTracker.ViewTopUpRecommendation(
                                        streamer = it,
                                        topUpRecommendation = topUpData,
                                        roomMode = viewModel.state.roomMode,
                                    ),
                                )
                            }
                        }
                    }
                    is LiveSuggestionEvent.GiftCampaign -> {
                        // Gift campaign suggestions have no date check and are shown every time
                        // one arrives.
                        val giftCampaignData = suggestionEvent.mapToDataView()
                        viewModel.sendEffect(BaseLiveRoomAudienceEffect.ShowSuggestionEvent(giftCampaignData))
                    }
                }
            }
        }
    }
}
