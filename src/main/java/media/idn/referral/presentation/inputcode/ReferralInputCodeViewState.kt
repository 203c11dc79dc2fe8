/*
 * The status is Loading while the device lookup or the code submission runs, and Idle otherwise.
 */
package media.idn.referral.presentation.inputcode

import media.idn.core.base.IViewState

data class ReferralInputCodeViewState(
    val status: Status = Status.Idle,
) : IViewState {

    sealed class Status {
        object Idle : Status()
        object Loading : Status()
    }
}
