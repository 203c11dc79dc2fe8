package media.idn.profile.presentation.profile.publicpage

import media.idn.core.base.IViewState
import media.idn.profile.presentation.profile.BioViewStatus

/**
 * The public profile page: basic info, follow counts and tier each load and fail on their own;
 * null means not loaded yet. isLoading is set once the profile view has been tracked.
 */
data class PublicProfileViewState(
    val status: Status,
    val basicInfo: BasicInfoViewState? = null,
    val followCount: FollowCountViewState? = null,
    val profileTier: ProfileTierViewState? = null,
    val bioStatus: BioViewStatus,
    val isLoading: Boolean = false,
) : IViewState {

    sealed class Status {
        data object Idle : Status()
        data object Loading : Status()
        data object AccountFollowed : Status()
        data object AccountUnfollowed : Status()
    }
}
