/*
 * Immutable state for the horizontal live room section; every field is optional, and status starts
 * as Loading until a new state replaces it.
 */
package media.idn.core.presentation.widget.live.plusHorizontal

import media.idn.core.base.IViewState
import media.idn.core.presentation.widget.live.LiveCardDataView

data class LivePlusHorizontalViewState(
    val title: String? = null,
    val api: String? = null,
    val sectionPosition: Int? = null,
    val items: List<LiveCardDataView.PlusRoom>? = null,
    val seeMoreUrl: String? = null,
    val status: Status = Status.Loading
) : IViewState {
    sealed class Status {
        data object Empty : Status()
        data object Idle : Status()
        data object Loading : Status()
        /**
         * Error carries an optional message and a retry flag that sets the action button's
         * in-progress state.
         */
        data class Error(
            val message: String?,
            val isRetrying: Boolean = false
        ) : Status()
    }
}
