/*
 * Turns referral code-entry intents into LiveData streams of results for the screen. Each call to
 * dispatchAction builds a new liveData block. Simple UI intents just echo a matching result.
 * GetDeviceId and SubmitCode first emit Loading, then the outcome from the fingerprint engine or
 * the claimCode interactor. ClaimingRewards updates the stored account and then emits the
 * claimed-rewards page through the injected mapper.
 */
package media.idn.referral.framework.dispatcher

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import media.idn.core.base.IDispatcher
import media.idn.domain.interactor.account.invoke
import media.idn.domain.model.Result
import media.idn.domain.model.referral.ReferralCodeRewards
import media.idn.domain.model.reward.ClaimedRewards
import media.idn.fingerprinting.FingerprintResult
import media.idn.fingerprinting.engines.IDNFingerprintEngine
import media.idn.referral.framework.interactor.ReferralProgramInteractors
import media.idn.referral.presentation.inputcode.ReferralInputCodeIntent
import media.idn.referral.presentation.inputcode.ReferralInputCodeResult

/**
 * The rewards mapper is passed in as a function, so the conversion to ClaimedRewards is decided by
 * whoever builds the dispatcher.
 */
class ReferralInputCodeDispatcher constructor(
    private val interactors: ReferralProgramInteractors,
    private val fingerprintEngine: IDNFingerprintEngine,
    private val mapReferralCodeRewardsToClaimedRewards: (ReferralCodeRewards) -> ClaimedRewards
) : IDispatcher<ReferralInputCodeIntent, ReferralInputCodeResult> {

    override fun dispatchAction(intent: ReferralInputCodeIntent): LiveData<ReferralInputCodeResult> {
        // Nothing is emitted until the returned LiveData is observed, and every dispatch returns
        // its own LiveData. Intents that reach the else branch give a LiveData that never emits.
        return liveData {
            when (intent) {
                ReferralInputCodeIntent.Idle -> emit(ReferralInputCodeResult.Idle)
                ReferralInputCodeIntent.Skip -> emit(ReferralInputCodeResult.Skip)
                is ReferralInputCodeIntent.ToggleSubmitButton -> emit(ReferralInputCodeResult.ToggleSubmitButton(intent.isEnabled))
                ReferralInputCodeIntent.GetDeviceId -> {
                    // Loading goes out before the suspending fingerprint call, so an observer sees
                    // two values in order: Loading, then Success or Error.
                    emit(ReferralInputCodeResult.GetDeviceId.Loading)
                    emit(getDeviceId())
                }
                is ReferralInputCodeIntent.SubmitCode -> {
                    emit(ReferralInputCodeResult.SubmitCode.Loading)
                    emit(
                        submitCode(
                            refereeUuid = intent.refereeUuid,
                            referralCode = intent.referralCode,
                            deviceId = intent.deviceId,
                            deviceData = intent.deviceData
                        )
                    )
                }
                is ReferralInputCodeIntent.ClaimingRewards -> {
                    // Store the referral program of the saved account with its reward marked as claimed
                    interactors.getAccount()?.let {
                        // When getAccount returns null, nothing is saved, but the claimed page is
                        // still emitted. A null referralProgram stays null in the saved copy.
                        interactors.saveAccount.save(
                            account = it.copy(
                                referralProgram = it.referralProgram?.copy(isClaimable = false, isClaimed = true)
                            )
                        )
                    }
                    // The page is emitted only after the save call returns.
                    emit(ReferralInputCodeResult.ShowClaimedPage(claimedRewards = mapReferralCodeRewardsToClaimedRewards(intent.rewards)))
                }
                else -> Unit
            }
        }
    }

    /**
     * Wraps the fingerprint outcome. Success keeps both deviceId and data, and Error keeps only
     * the description.
     */
    private suspend fun getDeviceId(): ReferralInputCodeResult.GetDeviceId {
        return when (val result = fingerprintEngine.getFingerprint()) {
            is FingerprintResult.Success -> {
                ReferralInputCodeResult.GetDeviceId.Success(deviceId = result.deviceId, deviceData = result.data)
            }
            is FingerprintResult.Error -> {
                ReferralInputCodeResult.GetDeviceId.Error(description = result.description)
            }
        }
    }

    private suspend fun submitCode(
        refereeUuid: String,
        referralCode: String,
        deviceId: String,
        deviceData: String
    ): ReferralInputCodeResult.SubmitCode {
        // The four values go to claim positionally in this order. Success pairs the rewards with
        // the code the user entered, and Error copies every error field unchanged.
        return when (val result = interactors.claimCode.claim(
            refereeUuid,
            referralCode,
            deviceId,
            deviceData
        )) {
            is Result.Success -> ReferralInputCodeResult.SubmitCode.Success(
                referralCodeRewards = result.data,
                referralCode = referralCode
            )
            is Result.Error -> ReferralInputCodeResult.SubmitCode.Error(
                type = result.type,
                status = result.status,
                title = result.title,
                message = result.message,
                systemMessage = result.systemMessage
            )
        }
    }
}
