/*
 * Lists the one-off events of the code-entry screen: skip, enabling the submit button, a found
 * device id, a granted code, errors, and the claimed-rewards page. A refused claim is a General
 * error. Its Type is matched from the server's error label, and getByLabel then chooses which
 * error sheet explains it.
 */
package media.idn.referral.presentation.inputcode

import media.idn.core.base.IEffect
import media.idn.domain.model.referral.ReferralCodeRewards
import media.idn.domain.model.reward.ClaimedRewards
import media.idn.referral.presentation.errors.ReferralErrorBottomSheet

sealed class ReferralInputCodeEffect : IEffect {

    object Skip : ReferralInputCodeEffect()

    data class ToggleSubmitButton(val shouldEnable: Boolean) : ReferralInputCodeEffect()

    sealed class Success : ReferralInputCodeEffect() {
        /**
         * deviceData is never null here, because the view model passes a missing value on as an
         * empty string.
         */
        data class DeviceId(val deviceId: String, val deviceData: String) : Success()
        data class InputCode(val claimedRewards: ReferralCodeRewards) : Success()
    }

    sealed class ShowError : ReferralInputCodeEffect() {
        object Network : ShowError()
        object Server : ShowError()

        /** A refused claim: [type] from the answer's error label, [message] to show. */
        data class General(val type: Type?, val message: String?) : ShowError() {

            enum class Type(val label: String) {
                RefereeLimit("referee_limit"),
                ReferrerLimit("referrer_limit"),
                DeviceAlreadyUsed("device_already_used"),
                InvalidCode("invalid_code");

                companion object {
                    /**
                     * Only an exact label match counts; a null or unknown label gives a null Type.
                     */
                    fun from(label: String?): Type? = entries.firstOrNull { it.label == label }

                    /** The sheet that explains [type]. */
                    fun getByLabel(type: Type): ReferralErrorBottomSheet.Type = when (type) {
                        RefereeLimit -> ReferralErrorBottomSheet.Type.REFEREE_LIMIT
                        ReferrerLimit -> ReferralErrorBottomSheet.Type.REFERRER_LIMIT
                        DeviceAlreadyUsed -> ReferralErrorBottomSheet.Type.DEVICE_ALREADY_USED
                        // An invalid code has no sheet of its own and uses the general one.
                        InvalidCode -> ReferralErrorBottomSheet.Type.GENERAL
                    }
                }
            }
        }
    }

    data class ShowClaimedPage(val rewards: ClaimedRewards) : ReferralInputCodeEffect()
}
