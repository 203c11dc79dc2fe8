/*
 * Rebuilds the episode list with watched and current-episode flags from the last watch data,
 * stores it in the state, then emits the effect that opens the info sheet on the chosen tab at the
 * current episode.
 */
package media.idn.norberia.presentation.detail.player

import media.idn.norberia.presentation.detail.info.NorbeRiaInfoAdapter

private suspend fun NorbeRiaPlayerViewModel.openInfoBottomSheet(selectedTab: NorbeRiaInfoAdapter.Tab) {
  val view = (currentState() as NorbeRiaPlayerViewState).dataView ?: return
  // Refresh each episode's watched and current-episode state from the last watch data
  val episodes = lastWatchSeries?.watchedEpisodeIndexes?.let {
    view.episodes
      .mapIndexed { index, episode ->
        val isCurrentEpisode = (currentState() as NorbeRiaPlayerViewState).currentEpisode == index

        when (index) {
          in it -> {
            episode.copyWithState(
              label = null,
              isCurrentEpisode = isCurrentEpisode
            )
          }

          else -> {
            episode.copyWithState(
              isCurrentEpisode = isCurrentEpisode
            )
          }
        }
      }
      .let {
        view.copyWithEpisodes(it)
      }
  } ?: view
  updateState {
    copyWithDataView(
      dataView = episodes
    )
  }
  val state = currentState() as NorbeRiaPlayerViewState
  sendEffect(
    NorbeRiaPlayerEffect.OpenInfoBottomSheet(
      selectedTab,
      state.currentEpisode
    )
  )
}
