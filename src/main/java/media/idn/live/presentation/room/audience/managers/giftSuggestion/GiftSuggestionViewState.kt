/*
 * Holds the configured queue interval and whether a gift send is running (Loading) or not (Idle).
 */
package media.idn.live.presentation.room.audience.managers.giftSuggestion

import media.idn.core.base.IViewState

data class GiftSuggestionViewState(
    val queueInterval: Long,
    val status: Status
) : IViewState {

    sealed class Status {

        data object Idle : Status()

        data object Loading : Status()
    }
}
