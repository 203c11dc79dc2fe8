/*
 * Lists the one-off events of the progress page: opening the full friends list, a claimed friend
 * reward, and errors. A refused claim is a General error, whose Type is matched from the server's
 * error label and then mapped by toReferralErrorType to the sheet that explains it.
 */
package media.idn.referral.presentation.progress

import media.idn.core.base.IEffect
import media.idn.domain.model.reward.ClaimedRewards
import media.idn.referral.presentation.errors.ReferralErrorBottomSheet

internal sealed class ReferralProgressEffect : IEffect {
    object SeeAllFriendsProgress : ReferralProgressEffect()
    /**
     * reward is the claimed rewards to show the user.
     */
    data class FriendRewardClaimed(val reward: ClaimedRewards) : ReferralProgressEffect()

    sealed class ShowError : ReferralProgressEffect() {
        object Network : ShowError()
        object Server : ShowError()

        /** A refused claim: [type] from the answer's error label, [message] to show. */
        data class General(val type: Type?, val message: String?) : ShowError() {
            enum class Type(val label: String) {
                LimitedBudget("limited_budget"),
                FriendProgressNotCompleted("friend_progress_not_completed"),
                AlreadyClaimed("already_claimed");

                companion object {
                    /**
                     * Only an exact label match counts; a null or unknown label gives a null Type.
                     */
                    fun from(label: String?): Type? = entries.firstOrNull { it.label == label }

                    /** The sheet that explains [type]. */
                    fun toReferralErrorType(type: Type): ReferralErrorBottomSheet.Type = when (type) {
                        LimitedBudget -> ReferralErrorBottomSheet.Type.LIMITED_BUDGET
                        FriendProgressNotCompleted -> ReferralErrorBottomSheet.Type.FRIEND_PROGRESS_NOT_COMPLETED
                        // An already-claimed reward has no sheet of its own and uses the general
                        // one.
                        AlreadyClaimed -> ReferralErrorBottomSheet.Type.GENERAL
                    }
                }
            }
        }
    }
}
