/*
 * Sends a plain chat message to a chat room through the live chat repository, after confirming
 * that the chat is connected and an account is available.
 */
package media.idn.domain.interactor.live

import media.idn.domain.model.Result
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.live.ILiveChatRepository

class SendLiveRoomChat(
    private val accountRepository: IAccountRepository,
    private val liveChatRepository: ILiveChatRepository
) {
    suspend fun sendChat(
        roomSlug: String,
        chatRoomId: String,
        message: CharSequence
    ): Result<*> {
        // Checked first, so no account lookup happens while disconnected; the error carries a
        // fixed message.
        if (!liveChatRepository.isConnected()) {
            return Result.Error(errorMessage = "Chat system not connected")
        }

        // An account error passes through unchanged; the message goes without tier levels.
        return when (val accountResult = accountRepository.getAccount()) {
            is Result.Success -> liveChatRepository.sendChat(
                chatRoomId,
                accountResult.data,
                message,
                null, null
            )
            is Result.Error -> accountResult
        }
    }
}
