/*
 * Passes the clear-history request straight to the account repository and hands back its result
 * unchanged.
 */
package media.idn.domain.interactor.account

import media.idn.domain.model.Result
import media.idn.domain.repository.account.IAccountRepository

/**
 * Clears the signed-in user's reading history.
 */
class ClearHistory(
    private val repository: IAccountRepository,
) {
    suspend operator fun invoke(): Result<Unit> = repository.clearHistory()
}
