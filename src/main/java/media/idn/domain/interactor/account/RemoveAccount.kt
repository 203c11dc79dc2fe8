package media.idn.domain.interactor.account

import media.idn.domain.repository.account.IAccountRepository

/**
 * Signs the user out locally.
 */
class RemoveAccount(
    private val repository: IAccountRepository,
) {
    operator fun invoke() = repository.removeAccount()
}
