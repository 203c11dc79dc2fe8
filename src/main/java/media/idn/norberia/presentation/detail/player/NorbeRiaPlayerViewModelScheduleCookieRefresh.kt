/*
 * Waits the given number of milliseconds, then runs the cookie refresh.
 */
package media.idn.norberia.presentation.detail.player

import kotlinx.coroutines.delay

private suspend fun NorbeRiaPlayerViewModel.scheduleCookieRefresh(delayMillis: Long) {
  delay(delayMillis)
  refreshCookie()
}
