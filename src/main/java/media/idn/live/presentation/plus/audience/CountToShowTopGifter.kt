/*
 * Waits delayToHideOverlay milliseconds and then asks the UI to open the top gifter unless the
 * given scope is no longer active. On exit it clears statusJob only if it still refers to the
 * running coroutine.
 */
package media.idn.live.presentation.plus.audience

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import media.idn.live.presentation.BaseLiveRoomAudienceEffect

internal suspend inline fun LivePlusRoomAudienceViewModel.countToShowTopGifter(
    scope: CoroutineScope,
    delayToHideOverlay: Long,
) {
    try {
        delay(delayToHideOverlay)

        if (!scope.isActive) return

        emitEffect(BaseLiveRoomAudienceEffect.OpenTopGifter)
    } finally {
        // Cleared on every exit, including cancellation, unless a newer job has replaced it.
        if (statusJob === currentCoroutineContext()[Job]) statusJob = null
    }
}
