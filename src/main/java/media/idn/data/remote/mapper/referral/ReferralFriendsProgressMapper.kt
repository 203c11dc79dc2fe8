/*
 * Builds a ReferralFriendsProgress by running the injected per-friend mapper over every friend in
 * the response.
 */
package media.idn.data.remote.mapper.referral

import media.idn.data.remote.model.referral.ReferralFriendsProgressResponse
import media.idn.domain.model.referral.ReferralFriendProgress
import media.idn.domain.model.referral.ReferralFriendsProgress

/**
 * count is copied from the response as it is. It is not computed from the friends list.
 */
class ReferralFriendsProgressMapper(
    private val referralFriendProgressMapper: (ReferralFriendsProgressResponse.Friend) -> ReferralFriendProgress,
) : (ReferralFriendsProgressResponse) -> ReferralFriendsProgress {
    override fun invoke(response: ReferralFriendsProgressResponse): ReferralFriendsProgress = ReferralFriendsProgress(
        friendsProgress = response.friends.map(referralFriendProgressMapper),
        count = response.count,
    )
}
