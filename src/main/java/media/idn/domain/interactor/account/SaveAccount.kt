package media.idn.domain.interactor.account

import media.idn.domain.model.account.Account
import media.idn.domain.repository.account.IAccountRepository

/**
 * Keeps an updated copy of the signed-in account.
 */
class SaveAccount(
    private val repository: IAccountRepository,
) {
    fun save(account: Account) = repository.saveAccount(account)

    operator fun invoke(account: Account) = save(account)
}
