package media.idn.live.presentation.plus.audience

import media.idn.domain.model.getData

/**
 * Announces that the user joined the room and handles the returned system event, if any.
 */
internal suspend fun LivePlusRoomAudienceViewModel.onChatJoined() {
    val systemEvent = chatSession.announceJoinedRoom().getData()
    // When getData() yields null, no system event is handled.
    systemEvent?.let { event -> handleSystemEvent(event) }
}
