/*
 * Binds the friends' progress cards and rows. Both friend layouts use one label rule: the reward
 * shows as received once claimed, otherwise the progress shows as a rounded percent. Claim buttons
 * are enabled only while the friend has finished and the reward is unclaimed.
 */
package media.idn.referral.presentation.detail.views.progressfriend

import coil.load
import media.idn.referral.R
import media.idn.referral.databinding.ViewReferralProgressFriendBigBinding
import media.idn.referral.databinding.ViewReferralProgressFriendSmallBinding
import media.idn.referral.databinding.ViewReferralProgressInvitationBigBinding
import media.idn.referral.presentation.detail.dataviews.FriendProgressItemDataView
import kotlin.math.roundToInt

/** An empty card that invites one more friend. */
internal fun ViewReferralProgressInvitationBigBinding.bindProgressInvitationBig(onInviteButtonClick: (() -> Unit)?) {
    // A null callback leaves the button without effect.
    inviteButton.setOnClickListener { onInviteButtonClick?.invoke() }
}

/** A friend's card: the progress in percent, and the claim button once the reward waits. */
internal fun ViewReferralProgressFriendBigBinding.bindProgressFriendBig(
    data: FriendProgressItemDataView.BigProgress,
    position: Int,
    onClaimButtonClick: ((FriendProgressItemDataView, Int) -> Unit)?,
) {
    // The placeholder shows while the photo loads.
    avatar.load(data.photo) { placeholder(R.drawable.bg_referral_avatar) }
    name.text = data.name
    progress.text = progressText(data.progress, data.isClaimed)
    // A claimed reward keeps the button visible but disabled, with the claimed label. A friend who
    // has not finished also gets a disabled claim button.
    claimButton.isEnabled = data.isClaimable
    claimButton.setText(if (data.isClaimed) R.string.referral_progress_claimed else R.string.referral_progress_claim)
    // The card's position is passed back with its data.
    claimButton.setOnClickListener { onClaimButtonClick?.invoke(data, position) }
}

/** A friend's row: claim once the reward waits, else remind (once a day). */
internal fun ViewReferralProgressFriendSmallBinding.bindProgressFriendSmall(
    data: FriendProgressItemDataView.SmallProgress,
    position: Int,
    onClaimButtonClick: ((FriendProgressItemDataView, Int) -> Unit)?,
    onRemindButtonClick: ((FriendProgressItemDataView, Int) -> Unit)?,
) {
    avatar.load(data.photo) { placeholder(R.drawable.bg_referral_avatar) }
    name.text = data.name
    progress.text = progressText(data.progress, data.isClaimed)
    // Uses the same >= 1 test as isClaimable. A finished friend shows claim and hides remind,
    // while progress 0.4 shows remind only.
    val finished = data.progress >= 1f
    claimButton.visibility = if (finished) android.view.View.VISIBLE else android.view.View.GONE
    remindButton.visibility = if (finished) android.view.View.GONE else android.view.View.VISIBLE
    claimButton.isEnabled = data.isClaimable
    claimButton.setText(if (data.isClaimed) R.string.referral_progress_claimed else R.string.referral_progress_claim)
    // Whether remind is enabled depends only on the data's isRemindDisabled flag.
    remindButton.isEnabled = !data.isRemindDisabled
    claimButton.setOnClickListener { onClaimButtonClick?.invoke(data, position) }
    remindButton.setOnClickListener { onRemindButtonClick?.invoke(data, position) }
}

/**
 * Progress 0.456 gives 46 (45.6 rounded) for the percent string. A claimed reward shows the
 * received text whatever the progress.
 */
private fun android.view.View.progressText(progress: Float, isClaimed: Boolean): String =
    if (isClaimed) context.getString(R.string.referral_progress_reward_received)
    else context.getString(R.string.referral_progress_percent, (progress * 100).roundToInt())

/**
 * Lets each binding type reach the View version through its root.
 */
private fun ViewReferralProgressFriendBigBinding.progressText(progress: Float, isClaimed: Boolean) = root.progressText(progress, isClaimed)

private fun ViewReferralProgressFriendSmallBinding.progressText(progress: Float, isClaimed: Boolean) = root.progressText(progress, isClaimed)
