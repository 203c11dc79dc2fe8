/*
 * Shares a live room through the live repository, tagged with the username of the loaded account.
 * If loading the account returns an error, a new random UUID string is sent in its place, so each
 * such share carries a different identifier.
 */
package media.idn.domain.interactor.live

import java.util.UUID
import media.idn.domain.model.Result
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.live.ILiveRepository

class ShareLiveRoom(
    private val accountRepository: IAccountRepository,
    private val liveRepository: ILiveRepository
) {

    suspend fun shareRoom(
        roomId: String,
        shareText: String
    ) {
        when (val account = accountRepository.getAccount()) {
            is Result.Success -> {
                liveRepository.shareLiveRoom(roomId, shareText, account.data.username)
            }
            is Result.Error -> {
                // Guests share with a random identifier instead of a username
                val uuid = UUID.randomUUID().toString()
                liveRepository.shareLiveRoom(roomId, shareText, uuid)
            }
        }
    }

}
