package media.idn.live.presentation.plus.audience

import media.idn.domain.model.virtualGift.GiftTransaction

/**
 * Notifies the chat session about a virtual gift transaction sent by the user.
 */
internal suspend fun LivePlusRoomAudienceViewModel.notifySentGift(transaction: GiftTransaction) {
    // Goes through the chat session's repository, not the room repositories.
    chatSession.liveChatRepository.sendGift(transaction)
}
