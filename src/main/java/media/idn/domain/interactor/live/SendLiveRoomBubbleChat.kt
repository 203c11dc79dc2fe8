/*
 * Sends a bubble chat message to a chat room, checking the connection before it looks up the
 * account.
 */
package media.idn.domain.interactor.live

import media.idn.domain.model.Result
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.live.ILiveChatRepository

class SendLiveRoomBubbleChat(
    private val accountRepository: IAccountRepository,
    private val liveChatRepository: ILiveChatRepository
) {
    suspend fun sendBubbleChat(
        roomSlug: String,
        chatRoomId: String,
        message: CharSequence
    ): Result<*> {
        // A disconnected chat returns an error without calling getAccount.
        if (!liveChatRepository.isConnected()) {
            return Result.Error(errorMessage = "Chat system not connected")
        }

        // An account error is returned unchanged; on success the message is sent with its two
        // trailing arguments null.
        return when (val accountResult = accountRepository.getAccount()) {
            is Result.Success -> liveChatRepository.sendBubbleChat(
                chatRoomId,
                accountResult.data,
                message,
                null, null
            )
            is Result.Error -> accountResult
        }
    }
}
