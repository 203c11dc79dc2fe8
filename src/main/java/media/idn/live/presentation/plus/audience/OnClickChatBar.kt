package media.idn.live.presentation.plus.audience

import kotlinx.coroutines.withContext
import media.idn.core.IDNCoroutineDispatcher
import media.idn.live.presentation.BaseLiveRoomAudienceEffect

/**
 * Handles clicks on the chat input bar:
 * - Loads the current user tier if the user is logged in.
 * - Emits a state update with the resolved tier (or null for guests).
 * - Sends a presentation effect to open the chat editor UI.
 * The tier is loaded on an IO dispatcher.
 */
internal suspend fun LivePlusRoomAudienceViewModel.onClickChatBar() {
    // Fetch current user tier for chat features if authenticated
    val userTier = if (isLoggedIn()) withContext(IDNCoroutineDispatcher.ioDispatcher) { fetchUserTier() } else null

    // Guests still send a tier update, with a null tier, rather than skipping it.
    updateState(stateUpdate = UpdateUserTier(userTier = userTier))
    // The editor effect is always sent after the state update.
    sendEffect(BaseLiveRoomAudienceEffect.OpenChatEditor)
}
