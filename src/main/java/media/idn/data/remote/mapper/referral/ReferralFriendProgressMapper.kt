/*
 * Converts one friend entry of a referral progress response into a ReferralFriendProgress.
 * ReferralFriendsProgressMapper takes a mapper of this type and applies it to each friend in its
 * list.
 */
package media.idn.data.remote.mapper.referral

import media.idn.data.remote.model.referral.ReferralFriendsProgressResponse
import media.idn.domain.model.referral.ReferralFriendProgress

class ReferralFriendProgressMapper : (ReferralFriendsProgressResponse.Friend) -> ReferralFriendProgress {
    override fun invoke(response: ReferralFriendsProgressResponse.Friend): ReferralFriendProgress = ReferralFriendProgress(
        name = response.name,
        photo = response.photo,
        progress = response.progress,
        isReceived = response.isReceived,
        uuid = response.uuid,
    )
}
