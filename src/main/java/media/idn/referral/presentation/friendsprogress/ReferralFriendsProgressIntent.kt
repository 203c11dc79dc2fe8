package media.idn.referral.presentation.friendsprogress

import media.idn.core.base.IIntent

sealed class ReferralFriendsProgressIntent : IIntent {
    object Idle : ReferralFriendsProgressIntent()

    /** The [page]th page (from 1) of the friends' list. */
    data class LoadFriendsProgress(val page: Int, val type: String = LIST) : ReferralFriendsProgressIntent()

    data class RemindFriend(val friendUuid: String, val position: Int) : ReferralFriendsProgressIntent() {
        val uuid: String get() = friendUuid
    }

    object ClaimAllReward : ReferralFriendsProgressIntent()

    data class ClaimReward(val friendUuid: String, val position: Int) : ReferralFriendsProgressIntent() {
        val uuid: String get() = friendUuid
    }

    object RefreshPage : ReferralFriendsProgressIntent()

    companion object {
        /** The friends' list as a whole, page by page (the progress page shows the "carousel"). */
        const val LIST = "list"
    }
}
