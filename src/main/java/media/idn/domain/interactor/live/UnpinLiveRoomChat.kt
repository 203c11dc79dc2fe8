/*
 * Unpins the chat in a chat room once an account lookup succeeds. Only chatRoomId reaches the
 * repository, an account error is returned unchanged, and no connection check is made here.
 */
package media.idn.domain.interactor.live

import media.idn.domain.model.Result
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.live.ILiveChatRepository

class UnpinLiveRoomChat(
    private val accountRepository: IAccountRepository,
    private val liveChatRepository: ILiveChatRepository
) {
    suspend fun unpinChat(
        roomSlug: String,
        chatRoomId: String
    ): Result<*> {
        return when (val accountResult = accountRepository.getAccount()) {
            is Result.Success -> liveChatRepository.unpinChat(chatRoomId)
            is Result.Error -> accountResult
        }
    }
}
