/*
 * Reloads the series for the current slug. Each successful emission is mapped to a data view and
 * stored with the purchasable-episode index. It then tells the player to reload the episode and
 * refreshes the gold balance. When the last episode is locked, it also loads the reward ad quest.
 * Error results are ignored.
 */
package media.idn.norberia.presentation.detail.player

import androidx.lifecycle.viewModelScope
import media.idn.domain.model.Result
import media.idn.norberia.framework.mapper.NorbeRiaDetailMapper

private suspend fun NorbeRiaPlayerViewModel.reloadMovies() {
  val dataView = (currentState() as NorbeRiaPlayerViewState).dataView ?: return
  val slug = dataView.slug ?: return

  repositories.let {
    it.movieRepository.observeSeries(slug)
      .collect { result ->
        when (result) {
          is Result.Success -> {
            result.data.let { series ->
              NorbeRiaDetailMapper.toDetailDataView(series)
            }
              .let { dataView ->
                val maxEligibleIndex = filterPurchasableEpisodes(dataView.episodes)

                updateState {
                  copyWithDataView(
                    dataView = dataView,
                    purchasableEpisodes = maxEligibleIndex
                  )
                }
                sendEffect(
                  effect = NorbeRiaPlayerEffect.ReloadEpisode
                )

                // Launched on its own so that loading the balance does not hold up handling of
                // later emissions.
                launchJob(viewModelScope) {
                  loadGoldBalance()
                }

                when {
                  isLastEpisodeLocked(maxEligibleIndex) -> {
                    loadRewardAdQuest()
                  }
                }
              }
          }

          is Result.Error -> Unit
        }
      }
  }
}
