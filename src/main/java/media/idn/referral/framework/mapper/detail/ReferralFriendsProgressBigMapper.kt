package media.idn.referral.framework.mapper.detail

import media.idn.domain.model.referral.ReferralFriendProgress
import media.idn.domain.model.referral.ReferralFriendsProgress
import media.idn.referral.presentation.detail.dataviews.FriendProgressItemDataView
import media.idn.referral.presentation.detail.dataviews.FriendsProgressDataView

/**
 * The progress page's carousel: the friends as cards, with room for [CAROUSEL_LIMIT] cards (the
 * dispatcher fills the rest with invitations).
 */
class ReferralFriendsProgressBigMapper(
    private val mapFriend: (ReferralFriendProgress) -> FriendProgressItemDataView,
) : (ReferralFriendsProgress?) -> FriendsProgressDataView {

    override fun invoke(progress: ReferralFriendsProgress?) = FriendsProgressDataView(
        limit = CAROUSEL_LIMIT,
        friends = progress?.friendsProgress.orEmpty().map(mapFriend),
    )

    companion object {
        const val CAROUSEL_LIMIT = 3
    }
}
