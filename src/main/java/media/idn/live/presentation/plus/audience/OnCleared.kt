package media.idn.live.presentation.plus.audience

/**
 * Cleans up all resources owned by this ViewModel:
 * - Releases the chat session's repository.
 * - Clears the room update subscriber.
 * - Unsubscribes the heart beat and room subscriptions.
 */
internal fun LivePlusRoomAudienceViewModel.onCleared() {
    // These teardown calls run in order. If one throws, the later ones are skipped.
    chatSession.liveChatRepository.release()
    repositories.appsyncSubscriber.clear()
    repositories.heartBeatSubscription.unsubscribe()
    repositories.roomSubscription.unsubscribe()
}
