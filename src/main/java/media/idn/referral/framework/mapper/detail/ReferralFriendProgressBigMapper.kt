/*
 * Copies a friend's uuid, name, photo and progress onto a card item, with isReceived becoming
 * isClaimed. Nothing is computed or checked. The card drops isRemindDisabled, which only the list
 * row carries.
 */
package media.idn.referral.framework.mapper.detail

import media.idn.domain.model.referral.ReferralFriendProgress
import media.idn.referral.presentation.detail.dataviews.FriendProgressItemDataView

/** A friend as a card of the progress page. */
class ReferralFriendProgressBigMapper : (ReferralFriendProgress) -> FriendProgressItemDataView.BigProgress {

    override fun invoke(friend: ReferralFriendProgress) = FriendProgressItemDataView.BigProgress(
        uuid = friend.uuid,
        name = friend.name,
        photo = friend.photo,
        progress = friend.progress,
        isClaimed = friend.isReceived,
    )
}
