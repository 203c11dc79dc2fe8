/*
 * Reports the quest dispatcher's outcomes. Loading the quest and claiming its rewards each give
 * Loading, then Success or an Error that carries its type and message. OpenInputCode asks for the
 * code-entry screen.
 */
package media.idn.referral.presentation.quest

import media.idn.core.base.IResult
import media.idn.domain.model.ResultError
import media.idn.domain.model.reward.ClaimedRewards

sealed class ReferralQuestResult : IResult {
    sealed class Quest : ReferralQuestResult() {
        object Loading : Quest()
        data class Success(val dataView: ReferralQuestDataView) : Quest()
        data class Error(val type: ResultError, val message: String?) : Quest()
    }

    sealed class ClaimRewards : ReferralQuestResult() {
        object Loading : ClaimRewards()
        data class Success(val claimedRewards: ClaimedRewards) : ClaimRewards()
        data class Error(val type: ResultError, val message: String?) : ClaimRewards()
    }

    object OpenInputCode : ReferralQuestResult()
}
