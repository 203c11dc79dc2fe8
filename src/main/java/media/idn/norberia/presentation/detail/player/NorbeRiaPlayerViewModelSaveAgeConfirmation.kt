/*
 * Saves the age confirmation, clears the data view from the state, then emits the effect that
 * starts playback.
 */
package media.idn.norberia.presentation.detail.player

private suspend fun NorbeRiaPlayerViewModel.saveAgeConfirmation(confirmation: String) {
  repositories.movieRepository.let {
    it.setAgeConfirmed(confirmation)
  }.also {
    updateState {
      copyWithDataView(
        dataView = null,
      )
    }

    sendEffect(NorbeRiaPlayerEffect.PlayMovie)
  }
}
