/*
 * Defines the effect values a live-room audience screen can emit, each a subtype of one abstract
 * base that implements IEffect. Effects with a payload are data classes holding what a receiver
 * needs, such as a user uuid, a URL, a payment transaction or a data view for a chat, gift or
 * announcement. Effects without a payload are data objects, so each is a single shared instance.
 * The types hold no shared state and set no call order; they only carry data from the code that
 * emits them to the code that handles them.
 */
package media.idn.live.presentation

import androidx.annotation.StringRes
import media.idn.core.base.IEffect
import media.idn.domain.model.ResultError
import media.idn.domain.model.common.FeatureOnboarding
import media.idn.domain.model.live.LiveLoveLetterEvent
import media.idn.domain.model.live.LiveRoom
import media.idn.domain.model.payment.PaymentTransaction
import media.idn.live.presentation.room.LiveRoomAnnouncementDataView
import media.idn.live.presentation.room.LiveRoomBubbleChatDataView
import media.idn.live.presentation.room.LiveRoomChatDataView
import media.idn.live.presentation.room.LiveRoomEntranceDataView
import media.idn.live.presentation.room.LiveRoomGiftDataView
import media.idn.live.presentation.room.LiveRoomSystemMessageDataView
import media.idn.live.presentation.room.LiveRoomUserActivityDataView
import media.idn.live.presentation.room.LiveSuggestionDataView
import media.idn.live.presentation.widget.mute.LiveMuteUserDataView

/**
 * Open to the rooms' own effects in their packages (a sealed class could not be extended there),
 * so a when over these effects needs an else branch. The data class subtypes compare by value, so
 * two effects with equal payloads are equal.
 */
abstract class BaseLiveRoomAudienceEffect : IEffect {
    data class Error(val type: ResultError) : BaseLiveRoomAudienceEffect()
    data class ShowErrorToast(val title: String? = null, @StringRes val titleRes: Int? = null, val message: String? = null, @StringRes val messageRes: Int? = null) : BaseLiveRoomAudienceEffect()
    data class ShowWarningToast(val title: String? = null, @StringRes val titleRes: Int? = null, val message: String? = null, @StringRes val messageRes: Int? = null) : BaseLiveRoomAudienceEffect()

    /**
     * muteDataView is nullable and separate from showMuteButton, so the mute data may be missing
     * even when the flag is true; a receiver cannot assume one implies the other.
     */
    data class ShowProfileBottomSheet(val uuid: String, val showMuteButton: Boolean, val muteDataView: LiveMuteUserDataView?) : BaseLiveRoomAudienceEffect()
    data class ShowMuteUserBottomSheet(val muteDataView: LiveMuteUserDataView) : BaseLiveRoomAudienceEffect()
    data class ShowMutedInformationBottomSheet(val title: String?, val message: String) : BaseLiveRoomAudienceEffect()
    /**
     * productId defaults to null, so the sheet can be requested without naming a product.
     */
    data class ShowTopUpBottomSheet(val productId: String? = null) : BaseLiveRoomAudienceEffect()
    data class ShowFeaturesOnboarding(val featureList: List<FeatureOnboarding>?) : BaseLiveRoomAudienceEffect()

    data class NewGiftActivity(val data: LiveRoomGiftDataView) : BaseLiveRoomAudienceEffect()
    data class NewChat(val data: LiveRoomChatDataView) : BaseLiveRoomAudienceEffect()
    data class NewBubbleChat(val data: LiveRoomBubbleChatDataView) : BaseLiveRoomAudienceEffect()
    data class NewAnnouncement(val data: LiveRoomAnnouncementDataView) : BaseLiveRoomAudienceEffect()
    data class NewSystemMessage(val data: LiveRoomSystemMessageDataView) : BaseLiveRoomAudienceEffect()
    data class NewLoveLetter(val event: LiveLoveLetterEvent) : BaseLiveRoomAudienceEffect()
    /**
     * activityDataView is non-null, so every join carries activity data, while entranceDataView is
     * nullable and may be absent.
     */
    data class NewUserJoined(val activityDataView: LiveRoomUserActivityDataView, val entranceDataView: LiveRoomEntranceDataView?) : BaseLiveRoomAudienceEffect()
    data class ShowSuggestionEvent(val event: LiveSuggestionDataView) : BaseLiveRoomAudienceEffect()
    data class SendChatError(val blockedMessage: String) : BaseLiveRoomAudienceEffect()
    data class DeleteUserChats(val uuid: String) : BaseLiveRoomAudienceEffect()
    data class CheckoutPaymentError(val message: String?) : BaseLiveRoomAudienceEffect()

    /**
     * Each data object has exactly one instance, so equality is by type alone, and its toString
     * gives the object name.
     */
    data object OpenChatEditor : BaseLiveRoomAudienceEffect()

    data object Unauthorized : BaseLiveRoomAudienceEffect()

    data object ChatReconnected : BaseLiveRoomAudienceEffect()
    data object ShowSwipeClearTooltips : BaseLiveRoomAudienceEffect()
    data object ResetChatEditor : BaseLiveRoomAudienceEffect()
    data object OpenGiftBottomSheet : BaseLiveRoomAudienceEffect()
    data object OpenTopGifter : BaseLiveRoomAudienceEffect()
    data object DismissSuggestion : BaseLiveRoomAudienceEffect()
    data object PrepareRoom : BaseLiveRoomAudienceEffect()

    /**
     * timer is a plain Long, and its unit is not fixed by the type.
     */
    data class SetLandscapeAutoClearTimer(val timer: Long) : BaseLiveRoomAudienceEffect()
    data class PlayVideo(val url: String) : BaseLiveRoomAudienceEffect()
    data class OpenShareBottomSheet(val room: LiveRoom) : BaseLiveRoomAudienceEffect()
    data class ChatSent(val data: LiveRoomChatDataView) : BaseLiveRoomAudienceEffect()
    data class ShowBanUserBottomSheet(val chatDataView: LiveRoomChatDataView) : BaseLiveRoomAudienceEffect()
    data class StartTopUpFlow(val data: PaymentTransaction) : BaseLiveRoomAudienceEffect()
    data class OpenLink(val url: String) : BaseLiveRoomAudienceEffect()
}
