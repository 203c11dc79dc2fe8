/*
 * Holds the loaded tier's display data, null until loaded, with an Idle or Success status.
 */
package media.idn.core.presentation.widget.tier

import media.idn.core.base.IViewState

data class UserTierLevelChangeViewState(
    val dataView: UserTierLevelChangeDataView? = null,
    val status: Status
) : IViewState {
    sealed class Status{
        data object Idle: Status()
        data object Success: Status()
    }
}
