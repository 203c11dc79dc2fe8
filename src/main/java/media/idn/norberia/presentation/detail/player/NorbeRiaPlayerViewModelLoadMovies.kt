/*
 * Collects the episode results for the intent's slug, handing each success with the intent to
 * handleSuccessResult and turning each error into a new viewState.
 */
package media.idn.norberia.presentation.detail.player

import media.idn.domain.model.Result

internal suspend fun NorbeRiaPlayerViewModel.loadMovies(intent: NorbeRiaPlayerIntent.LoadMovieEpisodes) {
    // The collect keeps running while the flow emits, so every later result updates state again.
    repositories.movieRepository.getMovieEpisodes(intent.slug).collect { result ->
        when (result) {
            is Result.Success -> {
                handleSuccessResult(result, intent)
            }
            is Result.Error -> {
                setState { copy(viewState = result.toViewState { viewState }) }
            }
        }
    }
}
