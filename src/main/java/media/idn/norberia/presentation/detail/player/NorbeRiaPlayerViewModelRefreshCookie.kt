/*
 * Syncs the cookie through the cookie manager. Only when that reports a refresh does it read the
 * repository cookie, send it to the view and schedule another refresh.
 */
package media.idn.norberia.presentation.detail.player

import media.idn.norberia.cookie.NorbeRiaCookieManager

private suspend fun NorbeRiaPlayerViewModel.refreshCookie() {
  repositories.let {
    val hasRefreshedCookie = NorbeRiaCookieManager.syncNorbeRiaCookie(
      norbeRiaRepository = it.movieRepository
    )

    if (hasRefreshedCookie) {
      val cookieStatus = it.movieRepository.cookie()

      sendEffect(
        effect = NorbeRiaPlayerEffect.UpdateCookies(
          selector = cookieStatus
        )
      )

      scheduleCookieRefresh()
    }
  }
}
