/*
 * Loads the ranking for the period type given at construction and exposes it as state plus one-off
 * effects. State starts in Loading. Each GetRankWriter intent launches a coroutine that collects
 * the repository flow, mapping successes into data and errors into an Error effect.
 */
package media.idn.profile.presentation.rankwriter.view

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import media.idn.core.base.MviViewModel
import media.idn.profile.framework.mapper.RankWriterMapper
import media.idn.domain.model.Result
import media.idn.domain.repository.user.IUserRepository
import media.idn.profile.presentation.rankwriter.RankType
import media.idn.profile.presentation.rankwriter.RankWriterEffect
import media.idn.profile.presentation.rankwriter.RankWriterIntent
import media.idn.profile.presentation.rankwriter.RankWriterStateStatus
import media.idn.profile.presentation.rankwriter.RankWriterViewState

internal class RankWriterViewModel(
    val periodType: RankType,
    private val userRepository: IUserRepository
) : MviViewModel<RankWriterIntent, RankWriterViewState, RankWriterEffect>(
    RankWriterViewState(RankWriterStateStatus.Loading)
) {
    override fun handleIntent(intent: RankWriterIntent) {
        super.handleIntent(intent)
        when (intent) {
            is RankWriterIntent.GetRankWriter -> loadRankWriter(periodType.type)
        }
    }

    private fun loadRankWriter(type: String) {
        viewModelScope.launch {
            // Status goes back to Loading on every request, including retries from the error
            // sheets, so the loader shows again.
            setState { copy(status = RankWriterStateStatus.Loading) }

            // Every emission is handled in turn: a success replaces data, while an error keeps
            // whatever data was shown before.
            userRepository.getRankWriter(type).collect { repoResult ->
                when (repoResult) {
                    is Result.Success -> setState { copy(status = RankWriterStateStatus.Idle, data = RankWriterMapper.toDataView(repoResult.data)) }
                    is Result.Error -> {
                        // Status returns to Idle before the effect is sent, so loading stops
                        // behind the error sheet.
                        setState { copy(status = RankWriterStateStatus.Idle) }
                        sendEffect(RankWriterEffect.Error(repoResult.type, repoResult.message))
                    }
                }
            }
        }
    }
}
