/*
 * Stores the result of updateCacheLastWatchSeries in lastWatchSeries, then rebuilds the episode
 * list with copyWithState(null, false) applied at episodeIndex and writes it into dataView.
 */
package media.idn.norberia.presentation.detail.player

internal suspend fun NorbeRiaPlayerViewModel.onMarkEpisodeAsWatched(episodeIndex: Int) {
    // Nothing happens when dataView is null.
    val using = viewState().dataView ?: return
    lastWatchSeries = updateCacheLastWatchSeries(using, episodeIndex)
    // An index outside the list changes no episode, but the list is still rebuilt.
    val episodes = viewState().dataView?.episodes?.mapIndexed { index, episode ->
        if (index == episodeIndex) {
            episode.copyWithState(null, false)
        } else {
            episode
        }
    } ?: emptyList()
    val dataView = viewState().dataView?.copyWithEpisodes(episodes)
    setState { copy(dataView = dataView) }
}
