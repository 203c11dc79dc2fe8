package media.idn.domain.interactor.account

import media.idn.domain.repository.account.IAccountRepository

/**
 * The signed-in account; see [invoke] and [isLoggedIn].
 */
class GetAccount(
    val repository: IAccountRepository
)
