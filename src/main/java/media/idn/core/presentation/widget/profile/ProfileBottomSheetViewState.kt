/*
 * Holds the profile bottom sheet's status and an optional state for each section. Every section
 * state defaults to null, so a state can be built from a status alone.
 */
package media.idn.core.presentation.widget.profile

import media.idn.core.base.IViewState

data class ProfileBottomSheetViewState(
    val stateStatus: Status,
    val basicInfoViewState: BasicInfoViewState? = null,
    val followCountViewState: FollowCountViewState? = null,
    val profileTierViewState: ProfileTierViewState? = null
) : IViewState {
    sealed class Status {
        data object Idle : Status()
        data object Loading : Status()
        data object LoginRequired : Status()
    }
}
