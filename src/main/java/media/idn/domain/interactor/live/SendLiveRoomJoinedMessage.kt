package media.idn.domain.interactor.live

import media.idn.domain.model.Result
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.live.ILiveChatRepository

class SendLiveRoomJoinedMessage(
    private val accountRepository: IAccountRepository,
    private val liveChatRepository: ILiveChatRepository
) {
    suspend fun sendJoinedMessage(
        chatRoomId: String
    ): Result<*> {
        // A disconnected chat fails early, before the account is read.
        if (!liveChatRepository.isConnected()) {
            return Result.Error(errorMessage = "Chat system not connected")
        }

        // The repository's notice text is the account name followed by a fixed word. The account
        // error is returned unchanged.
        return when (val accountResult = accountRepository.getAccount()) {
            is Result.Success -> liveChatRepository.announceJoinedRoom(
                accountResult.data,
                null, null, null
            )
            is Result.Error -> accountResult
        }
    }
}
