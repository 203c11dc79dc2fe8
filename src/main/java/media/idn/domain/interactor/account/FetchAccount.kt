package media.idn.domain.interactor.account

import media.idn.domain.model.account.Account
import media.idn.domain.model.getData
import media.idn.domain.repository.account.IAccountRepository

/** The account [repository] holds now; null when nobody is signed in. */
fun fetchAccount(repository: IAccountRepository): Account? = repository.getAccount().getData()
