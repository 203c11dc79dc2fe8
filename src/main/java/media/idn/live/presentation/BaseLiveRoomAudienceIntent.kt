/*
 * Defines the audience actions and results that a live room's presentation layer can receive as
 * intents, each one a subtype of a single abstract IIntent base. Types with no payload are data
 * objects, so each is one instance that compares equal only to itself. The rest are data classes
 * whose equality and hashing follow their constructor values. Inputs range from raw event strings
 * and chat text to gift, mute, follow, suggestion and payment outcomes, and each carries the
 * domain or view model it concerns.
 */
package media.idn.live.presentation

import media.idn.core.base.IIntent
import media.idn.core.presentation.widget.profile.FollowCountBottomSheetDataView
import media.idn.domain.model.gold.GoldPackage
import media.idn.domain.model.live.LiveLoveLetterEvent
import media.idn.domain.model.payment.PaymentTransaction
import media.idn.domain.model.virtualGift.GiftTransaction
import media.idn.domain.model.virtualGift.VirtualGift
import media.idn.live.presentation.room.LiveRoomBubbleChatDataView
import media.idn.live.presentation.room.LiveRoomChatDataView
import media.idn.live.presentation.room.LiveSuggestionDataView
import media.idn.live.presentation.widget.mute.LiveMuteUserDataView
import media.idn.live.presentation.widget.mute.MuteFailedState

/**
 * Open to the rooms' own intents in their packages (a sealed class could not be extended there),
 * so a `when` over these intents needs an else branch.
 */
abstract class BaseLiveRoomAudienceIntent : IIntent {
    /**
     * rawData stays an unparsed String here, so any decoding happens wherever this intent is
     * handled.
     */
    data class OnRawEventReceived(val rawData: String) : BaseLiveRoomAudienceIntent()
    data object Exit : BaseLiveRoomAudienceIntent()

    data class ClickUserBubbleChat(val chatData: LiveRoomBubbleChatDataView) : BaseLiveRoomAudienceIntent()
    /**
     * message is typed as CharSequence rather than String, so a caller may pass styled text as
     * well as a plain String; SendBubbleChat below takes the same type.
     */
    data class SendChat(val message: CharSequence) : BaseLiveRoomAudienceIntent()
    data class SendBubbleChat(val message: CharSequence) : BaseLiveRoomAudienceIntent()
    data class LongClickUserChat(val chatData: LiveRoomChatDataView) : BaseLiveRoomAudienceIntent()
    data class ClickUserChat(val chatData: LiveRoomChatDataView) : BaseLiveRoomAudienceIntent()
    data object ClickChatBar: BaseLiveRoomAudienceIntent()
    /**
     * These two take only the TopUp suggestion, while the five that follow take the GiftCampaign
     * variant or its resulting transaction, so each handler receives exactly the suggestion shape
     * it reads.
     */
    data class ClickSuggestionAction(val dataView: LiveSuggestionDataView.TopUp) : BaseLiveRoomAudienceIntent()
    data class CloseSuggestion(val dataView: LiveSuggestionDataView.TopUp) : BaseLiveRoomAudienceIntent()
    data class OnSuggestionDisplayed(val event: LiveSuggestionDataView.GiftCampaign) : BaseLiveRoomAudienceIntent()
    data class OnSuggestedGiftSendClicked(val campaign: LiveSuggestionDataView.GiftCampaign) : BaseLiveRoomAudienceIntent()
    data class OnSuggestionClosed(val event: LiveSuggestionDataView.GiftCampaign) : BaseLiveRoomAudienceIntent()
    data class OnSuggestionBalanceInsufficient(val event: LiveSuggestionDataView.GiftCampaign) : BaseLiveRoomAudienceIntent()
    data class OnSuggestedGiftSent(val transaction: GiftTransaction) : BaseLiveRoomAudienceIntent()
    data class RoomShared(val channel: String): BaseLiveRoomAudienceIntent()

    data class ClickExploreButton(val label: String, val url: String) :
        BaseLiveRoomAudienceIntent() {
        // Returns the class name and both properties, so label Gifts and url x print as
        // ClickExploreButton(label=Gifts, url=x).
        override fun toString(): String {
            return "ClickExploreButton(label=$label, url=$url)"
        }
    }

    data object ChangeToPortraitMode : BaseLiveRoomAudienceIntent()
    data object ChangeToLandscapeMode : BaseLiveRoomAudienceIntent()
    data object ChangeToPipMode : BaseLiveRoomAudienceIntent()
    data object ClickShare : BaseLiveRoomAudienceIntent()
    data class OnPlayerError(val uri: String, val detailMessage: String) : BaseLiveRoomAudienceIntent() {
        override fun toString(): String {
            return "OnPlayerError(uri=$uri, detailMessage=$detailMessage)"
        }
    }

    data class FollowAccount(val uuid: String) : BaseLiveRoomAudienceIntent() {
        override fun toString(): String {
            return "FollowAccount(uuid=$uuid)"
        }
    }

    data class AccountFollowedFromProfile(val uuid: String, val data: FollowCountBottomSheetDataView) : BaseLiveRoomAudienceIntent()
    /**
     * itemName defaults to null, so a click on a section alone needs only sectionName, and
     * toString then prints itemName=null.
     */
    data class ClickGiftBox(val sectionName: String, val itemName: String? = null) : BaseLiveRoomAudienceIntent() {
        override fun toString(): String {
            return "ClickGiftBox(sectionName=$sectionName, itemName=$itemName)"
        }
    }
    /**
     * The request carries the VirtualGift and GiftSent carries the resulting GiftTransaction, each
     * paired with an Int position.
     */
    data class SendGift(val gift: VirtualGift, val position: Int) : BaseLiveRoomAudienceIntent()
    data class GiftSent(val transaction: GiftTransaction, val position: Int) :
        BaseLiveRoomAudienceIntent()

    /**
     * throwable is nullable, so a failed download may arrive without any cause attached.
     */
    data class OnDownloadGiftFailed(val gift: VirtualGift, val throwable: Throwable?) :
        BaseLiveRoomAudienceIntent()

    data class OnGiftConnectionError(val gift: VirtualGift) :
        BaseLiveRoomAudienceIntent()


    data class OnOpenInAppPurchase(val gold: GoldPackage) : BaseLiveRoomAudienceIntent()
    data class OnMuteUserConfirmed(val muteDataView: LiveMuteUserDataView) : BaseLiveRoomAudienceIntent()
    /**
     * message is nullable here, whereas OnMuteUserFailed always carries a non-null message
     * together with a MuteFailedState reason.
     */
    data class OnMuteUserSuccess(
        val message: String?,
        val muteDataView: LiveMuteUserDataView
    ) : BaseLiveRoomAudienceIntent()
    data class OnMuteUserFailed(val reason: MuteFailedState, val message: String) : BaseLiveRoomAudienceIntent()
    data class OnClickMuteUser(val muteDataView: LiveMuteUserDataView) : BaseLiveRoomAudienceIntent()
    data object OnTopGifterOpened: BaseLiveRoomAudienceIntent()
    data class OnPersonalLoveLetterOpened(val event: LiveLoveLetterEvent): BaseLiveRoomAudienceIntent()
    /**
     * Each of the three payment intents carries the PaymentTransaction. RejectedPayment also adds
     * a reason string, and CloseInAppPurchase adds the LivePurchaseSource.
     */
    data class CancelPayment(val transaction: PaymentTransaction): BaseLiveRoomAudienceIntent()
    data class RejectedPayment(val transaction: PaymentTransaction, val reason: String) : BaseLiveRoomAudienceIntent()
    data class CloseInAppPurchase(val transaction: PaymentTransaction, val source: LivePurchaseSource) : BaseLiveRoomAudienceIntent()
}
