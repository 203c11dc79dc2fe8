/*
 * Deletes the series' last watch record only when playback is on the final episode; with no
 * episodes, lastIndex is -1.
 */
package media.idn.norberia.presentation.detail.player

private suspend fun NorbeRiaPlayerViewModel.removeSeriesLastWatch() {
  val dataView = (currentState() as NorbeRiaPlayerViewState).dataView ?: return
  val currentEpisode = (currentState() as NorbeRiaPlayerViewState).currentEpisode
  if (currentEpisode == dataView.episodes.lastIndex) {
    repositories.movieRepository.removeLastWatch(
      id = dataView.id
    )
  }
}
