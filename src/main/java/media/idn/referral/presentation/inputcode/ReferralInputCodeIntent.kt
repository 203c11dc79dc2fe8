package media.idn.referral.presentation.inputcode

import media.idn.core.base.IIntent
import media.idn.domain.model.referral.ReferralCodeRewards

sealed class ReferralInputCodeIntent : IIntent {
    object Idle : ReferralInputCodeIntent()
    object Skip : ReferralInputCodeIntent()
    data class ToggleSubmitButton(val isEnabled: Boolean) : ReferralInputCodeIntent()

    /** Identifies the device first, since a code is claimed once per device. */
    object GetDeviceId : ReferralInputCodeIntent()

    data class SubmitCode(
        val refereeUuid: String,
        val referralCode: String,
        val deviceId: String,
        val deviceData: String,
    ) : ReferralInputCodeIntent()

    /** The claim succeeded: its rewards are recorded on the account and shown. */
    data class ClaimingRewards(val rewards: ReferralCodeRewards) : ReferralInputCodeIntent()
}
