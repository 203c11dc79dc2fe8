/*
 * Emits the effect that asks the view to open the next episode.
 */
package media.idn.norberia.presentation.detail.player

private suspend fun NorbeRiaPlayerViewModel.openNextEpisode() {
  sendEffect(NorbeRiaPlayerEffect.OpenNextEpisode)
}
