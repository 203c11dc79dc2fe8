/*
 * Sends a gift transaction to the live chat only when the account lookup succeeds. The account
 * value itself is not passed on, and an account error is returned unchanged in place of the send
 * result.
 */
package media.idn.domain.interactor.live

import media.idn.domain.model.Result
import media.idn.domain.model.virtualGift.GiftTransaction
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.live.ILiveChatRepository

class NotifySentGiftToLiveRoom(
    private val accountRepository: IAccountRepository,
    private val liveChatRepository: ILiveChatRepository
) {
    suspend fun sendGiftNotice(roomIdentifier: String, transaction: GiftTransaction) =
        when (val accountResult = accountRepository.getAccount()) {
            is Result.Success -> liveChatRepository.sendGift(transaction)
            is Result.Error -> accountResult
        }
}
