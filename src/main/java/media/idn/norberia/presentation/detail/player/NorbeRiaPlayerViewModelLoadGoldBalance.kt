/*
 * Takes the one result of the gold-balance flow and copies it into gold on success; an error
 * leaves gold unchanged.
 */
package media.idn.norberia.presentation.detail.player

import kotlinx.coroutines.flow.single
import media.idn.domain.model.Result

internal suspend fun NorbeRiaPlayerViewModel.loadGoldBalance() {
    val result = repositories.accountRepository.getGoldBalance(cached = true).single()
    if (result is Result.Success) {
        setState { copy(gold = result.data) }
    }
}
