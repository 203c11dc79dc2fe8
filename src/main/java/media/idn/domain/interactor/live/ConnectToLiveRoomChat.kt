/*
 * Opens the live chat connection and picks how to connect by whether an account is available.
 */
package media.idn.domain.interactor.live

import media.idn.domain.model.Result
import media.idn.domain.model.data
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.appconfig.IAppConfigRepository
import media.idn.domain.repository.live.ILiveChatRepository

class ConnectToLiveRoomChat(
    private val accountRepository: IAccountRepository,
    private val appConfigRepository: IAppConfigRepository,
    private val liveChatRepository: ILiveChatRepository
) {
    suspend operator fun invoke(onConnected: () -> Unit) {
        val account = accountRepository.getAccount().data
        if (account != null) {
            // With an account, no server URL is passed, and onConnected is wrapped in a lambda
            // that calls it.
            liveChatRepository.connect(account, null) { onConnected() }
        } else {
            val serverUrl = appConfigRepository.getChatUrl()
            liveChatRepository.connect(
                null,
                if (serverUrl is Result.Success) serverUrl.data else null,
                onConnected
            )
        }

    }
}
