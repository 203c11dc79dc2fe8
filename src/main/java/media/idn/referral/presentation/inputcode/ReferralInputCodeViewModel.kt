/*
 * Runs the code claim through the MVI base. reduce only moves the status between Loading and Idle,
 * and everything else reaches the screen as effects. GetDeviceId comes first. Its DeviceId effect
 * carries the id and device data that a SubmitCode intent needs. A granted code then emits the
 * claimed ReferralCodeRewards, and a refused one emits an error picked from the result's type and
 * status.
 */
package media.idn.referral.presentation.inputcode

import media.idn.core.base.MviViewModelLegacy
import media.idn.core.framework.wrapper.AccountWrapper
import media.idn.domain.model.ResultError
import media.idn.domain.model.account.Account
import media.idn.referral.framework.dispatcher.ReferralInputCodeDispatcher

/**
 * Claims someone's referral code: the device is identified first, then the code is submitted;
 * a refused claim names why (the error's label), and a granted one shows the rewards.
 */
internal class ReferralInputCodeViewModel(
    private val dispatcher: ReferralInputCodeDispatcher,
) : MviViewModelLegacy<ReferralInputCodeIntent, ReferralInputCodeResult, ReferralInputCodeViewState, ReferralInputCodeEffect>(
    dispatcher,
    ReferralInputCodeViewState(),
) {

    /** The signed-in account, or null. */
    fun getAccount(): Account? = AccountWrapper.getAccount()

    /**
     * Either request sets Loading. Errors, Idle and the claimed page go back to Idle. Neither
     * Success is matched here, so both get null.
     */
    override fun reduce(currentState: ReferralInputCodeViewState, result: ReferralInputCodeResult): ReferralInputCodeViewState? =
        when (result) {
            ReferralInputCodeResult.GetDeviceId.Loading,
            ReferralInputCodeResult.SubmitCode.Loading -> currentState.copy(status = ReferralInputCodeViewState.Status.Loading)

            ReferralInputCodeResult.Idle,
            is ReferralInputCodeResult.GetDeviceId.Error,
            is ReferralInputCodeResult.SubmitCode.Error,
            is ReferralInputCodeResult.ShowClaimedPage -> currentState.copy(status = ReferralInputCodeViewState.Status.Idle)

            else -> null
        }

    /**
     * Every result except Idle and the two Loading steps becomes an effect.
     */
    override fun mapResultToEffect(result: ReferralInputCodeResult): ReferralInputCodeEffect? = when (result) {
        ReferralInputCodeResult.Skip -> ReferralInputCodeEffect.Skip
        is ReferralInputCodeResult.ToggleSubmitButton -> ReferralInputCodeEffect.ToggleSubmitButton(result.isEnabled)
        is ReferralInputCodeResult.GetDeviceId.Success -> ReferralInputCodeEffect.Success.DeviceId(result.deviceId, result.deviceData.orEmpty())
        is ReferralInputCodeResult.GetDeviceId.Error -> ReferralInputCodeEffect.ShowError.General(null, result.description)
        is ReferralInputCodeResult.SubmitCode.Success -> ReferralInputCodeEffect.Success.InputCode(result.referralCodeRewards)
        is ReferralInputCodeResult.SubmitCode.Error -> when (result.type) {
            ResultError.NETWORK -> ReferralInputCodeEffect.ShowError.Network
            // A status from 400 to 499 is read as a refusal: for example, a 400 whose title is
            // "invalid_code" gives Type.InvalidCode. A null status is not in the range and falls
            // to Server.
            ResultError.SERVER -> if (result.status in 400..499) {
                ReferralInputCodeEffect.ShowError.General(
                    ReferralInputCodeEffect.ShowError.General.Type.from(result.title),
                    result.message,
                )
            } else {
                // This covers server failures outside 4xx, including a missing status.
                ReferralInputCodeEffect.ShowError.Server
            }
            else -> ReferralInputCodeEffect.ShowError.General(
                ReferralInputCodeEffect.ShowError.General.Type.from(result.title),
                result.message,
            )
        }
        is ReferralInputCodeResult.ShowClaimedPage -> ReferralInputCodeEffect.ShowClaimedPage(result.claimedRewards)
        else -> null
    }
}
