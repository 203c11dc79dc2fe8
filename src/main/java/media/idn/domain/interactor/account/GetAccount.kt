package media.idn.domain.interactor.account

import media.idn.domain.model.Result
import media.idn.domain.model.account.Account
import media.idn.domain.repository.account.IAccountRepository

class GetAccount(
    val repository: IAccountRepository
) {

    val accountRepository: IAccountRepository
        get() = repository

    operator fun invoke(): Result<Account> = repository.getAccount()

    fun current(): Result<Account> = repository.getCurrentAccount()

    companion object
}
