/*
 * Sends a pinned chat message to a chat room once an account lookup and a connection check have
 * both passed.
 */
package media.idn.domain.interactor.live

import media.idn.domain.model.Result
import media.idn.domain.model.data
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.live.ILiveChatRepository

class CreateLiveRoomPinnedChat(
    private val accountRepository: IAccountRepository,
    private val liveChatRepository: ILiveChatRepository
) {
    suspend fun createPinnedChat(
        roomSlug: String,
        chatRoomId: String,
        message: CharSequence
    ): Result<*> {
        val account = accountRepository.getAccount()
        // The account is fetched before the connection check, so an account error is returned even
        // when the chat is disconnected.
        if (account is Result.Error) return account
        if (!liveChatRepository.isConnected()) {
            return Result.Error(errorMessage = "Chat system not connected")
        }
        // Past the Error check the result is treated as holding an account; the two trailing
        // arguments are passed as null.
        return liveChatRepository.sendPinnedChat(
            chatRoomId, account.data!!, message, null, null
        )
    }
}
