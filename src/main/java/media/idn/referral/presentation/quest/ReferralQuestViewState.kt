package media.idn.referral.presentation.quest

import media.idn.core.base.IViewState

data class ReferralQuestViewState(
    val status: Status = Status.Idle,
    val dataView: ReferralQuestDataView? = null,
) : IViewState {

    sealed class Status {
        object Idle : Status()
        object Loading : Status()
        object Error : Status()
        object ClaimRewardsInProgress : Status()

        /** The user joined no referral: the missions stay locked; one who still may sees the way to enter a code. */
        data class Disabled(val isEligibleToJoin: Boolean) : Status()
    }
}
