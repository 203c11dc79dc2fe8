package media.idn.referral.presentation.detail.dataviews

import media.idn.core.base.IDataView

/**
 * One card of the friends' progress: an invitation placeholder, a friend as a big card (the
 * progress page) or a small row (the friends' list), or the row shown while a page loads.
 */
sealed class FriendProgressItemDataView : IDataView {

    object BigInvitation : FriendProgressItemDataView()

    object Loader : FriendProgressItemDataView()

    data class BigProgress(
        val uuid: String,
        val name: String,
        val photo: String,
        val progress: Float,
        val isClaimed: Boolean,
    ) : FriendProgressItemDataView() {
        /** A friend who finished the program gives a reward until it is claimed. */
        val isClaimable: Boolean get() = progress >= 1f && !isClaimed
    }

    data class SmallProgress(
        val uuid: String,
        val name: String,
        val photo: String,
        val progress: Float,
        val isClaimed: Boolean,
        val isRemindDisabled: Boolean,
    ) : FriendProgressItemDataView() {
        val isClaimable: Boolean get() = progress >= 1f && !isClaimed
    }
}
