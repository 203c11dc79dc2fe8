package media.idn.referral.framework.mapper.detail

import media.idn.domain.model.referral.ReferralFriendProgress
import media.idn.domain.model.referral.ReferralFriendsProgress
import media.idn.referral.presentation.detail.dataviews.FriendProgressItemDataView
import media.idn.referral.presentation.detail.dataviews.FriendsProgressDataView

/** One page of the friends' list as rows; limit holds how many friends there are in all. */
class ReferralFriendsProgressSmallMapper(
    private val mapFriend: (ReferralFriendProgress) -> FriendProgressItemDataView,
) : (ReferralFriendsProgress?) -> FriendsProgressDataView {

    override fun invoke(progress: ReferralFriendsProgress?) = FriendsProgressDataView(
        limit = progress?.count ?: 0,
        friends = progress?.friendsProgress.orEmpty().map(mapFriend),
    )
}
