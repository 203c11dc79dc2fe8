/*
 * Holds one object per section, with the first load and phone contacts split into steps. Loading
 * and success of the contacts' first page are kept apart from those of later pages.
 */
package media.idn.referral.presentation.progress

/** What changed last on the progress page, so the screen refreshes only that section. */
internal sealed class ReferralProgressStatus {
    object Idle : ReferralProgressStatus()

    sealed class InitialResult : ReferralProgressStatus() {
        object Loading : InitialResult()
        object Success : InitialResult()
        object Error : InitialResult()
    }

    object FriendRewardClaimed : ReferralProgressStatus()

    sealed class PhoneContact : ReferralProgressStatus() {
        object LoadingPhoneContact : PhoneContact()
        object SuccessLoadPhoneContact : PhoneContact()
        /**
         * Loading a later page has its own state, separate from the first page's load.
         */
        object LoadingPaginationPhoneContact : PhoneContact()
        object SuccessPaginationLoadPhoneContact : PhoneContact()
    }

    object ToggleClaimCode : ReferralProgressStatus()
    object AccountBalance : ReferralProgressStatus()
    object LoadFriendsProgress : ReferralProgressStatus()
    object SocialShare : ReferralProgressStatus()
}
