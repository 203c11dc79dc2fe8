/*
 * Copies a friend's uuid, name, photo and progress onto a list row, with isReceived becoming
 * isClaimed and isRemindDisabled passed through. Unlike the card item, the row carries that remind
 * flag.
 */
package media.idn.referral.framework.mapper.detail

import media.idn.domain.model.referral.ReferralFriendProgress
import media.idn.referral.presentation.detail.dataviews.FriendProgressItemDataView

/** A friend as a row of the friends' list. */
class ReferralFriendProgressSmallMapper : (ReferralFriendProgress) -> FriendProgressItemDataView.SmallProgress {

    override fun invoke(friend: ReferralFriendProgress) = FriendProgressItemDataView.SmallProgress(
        uuid = friend.uuid,
        name = friend.name,
        photo = friend.photo,
        progress = friend.progress,
        isClaimed = friend.isReceived,
        isRemindDisabled = friend.isRemindDisabled,
    )
}
