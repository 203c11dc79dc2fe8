/*
 * Reports to the code-entry view model what each step produced: Loading, Success or Error for the
 * device lookup and for the code submission, plus skip, the button toggle and the claimed-rewards
 * page. reduce reads only the Loading and Error steps, while mapResultToEffect turns most results
 * into effects.
 */
package media.idn.referral.presentation.inputcode

import media.idn.core.base.IResult
import media.idn.domain.model.ResultError
import media.idn.domain.model.referral.ReferralCodeRewards
import media.idn.domain.model.reward.ClaimedRewards

sealed class ReferralInputCodeResult : IResult {
    object Idle : ReferralInputCodeResult()
    object Skip : ReferralInputCodeResult()
    data class ToggleSubmitButton(val isEnabled: Boolean) : ReferralInputCodeResult()

    sealed class GetDeviceId : ReferralInputCodeResult() {
        object Loading : GetDeviceId()
        /**
         * deviceData may be missing even when the id is found.
         */
        data class Success(val deviceId: String, val deviceData: String?) : GetDeviceId()
        data class Error(val description: String?) : GetDeviceId()
    }

    sealed class SubmitCode : ReferralInputCodeResult() {
        object Loading : SubmitCode()
        data class Success(val referralCodeRewards: ReferralCodeRewards, val referralCode: String) : SubmitCode()
        /**
         * status and type decide which error is shown, and title is matched against the error
         * labels.
         */
        data class Error(
            val type: ResultError,
            val status: Int?,
            val title: String?,
            val message: String?,
            val systemMessage: String?,
        ) : SubmitCode()
    }

    data class ShowClaimedPage(val claimedRewards: ClaimedRewards) : ReferralInputCodeResult()
}
