package media.idn.domain.interactor.account

import media.idn.domain.model.Result
import media.idn.domain.model.account.Account
import media.idn.domain.repository.account.IAccountRepository

/**
 * Loads the signed-in user's profile from the server.
 */
class GetMyProfile(
    private val repository: IAccountRepository,
) {
    suspend operator fun invoke(): Result<Account> = repository.getMyProfile()
}
