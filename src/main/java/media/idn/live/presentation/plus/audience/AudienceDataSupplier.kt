/*
 * Computes one room configuration value for the audience view model, chosen by index, from the
 * view model's interactors and state. Cases include top gifter, ads, explore, gold balance,
 * security status, chat, gifting and heartbeat settings. The result is typed Any?, so the caller
 * must cast it to the type its index produces. Indexes 0 and 2 return null on Result.Error. The
 * top gifter case also restarts the view model's statusJob countdown as a side effect.
 */
package media.idn.live.presentation.plus.audience

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import media.idn.core.util.DeviceSecurityStatus
import media.idn.domain.model.Result
import media.idn.domain.model.getData
import media.idn.domain.model.live.LiveRoomExplore
import media.idn.domain.model.live.LiveRoomTopGifterConfig
import media.idn.live.presentation.LiveAdDataView
import media.idn.live.presentation.room.audience.LiveRoomAudienceDataView

class AudienceDataSupplier(
    val viewModel: LivePlusRoomAudienceViewModel,
    val index: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            0 -> {
                // Index 0: on success returns the top gifter label and icon whether or not auto
                // display applies; on error returns null and leaves statusJob untouched.
                when (val response = viewModel.run { interactors.topGifter.getConfig() }) {
                    is Result.Success -> {
                        val data = response.data as LiveRoomTopGifterConfig.DataView
                        // The auto display countdown is considered only for a logged-in user whose
                        // config repository has auto display enabled.
                        if (viewModel.isLoggedIn() && viewModel.interactors.topGifter.configRepository.isAutoDisplayEnabled()) {
                            val autoDisplay = data.autoDisplay
                            val time = autoDisplay?.oneTime
                            time?.let {
                                val timeInLong = it.toLong()
                                // The previous countdown is cancelled whenever oneTime is
                                // non-null, so a repeated call replaces the countdown rather than
                                // stacking another. A value of 0 or below cancels without starting
                                // a new one: oneTime 0 gives timeInLong 0, so nothing is launched.
                                viewModel.statusJob?.cancel()
                                if (timeInLong > 0) {
                                    // The job runs on Dispatchers.Default inside viewModelScope,
                                    // and its handle is kept in statusJob so the next call can
                                    // cancel it.
                                    viewModel.statusJob = viewModel.viewModelScope.launch(Dispatchers.Default) {
                                        viewModel.countToShowTopGifter(timeInLong)
                                    }
                                }
                            }
                        }
                        LiveRoomAudienceDataView.TopGifterConfig(data.label, data.icon)
                    }
                    is Result.Error -> null
                }
            }
            1 -> {
                val domain = viewModel.interactors.adsConfig.getConfig()
                val data = domain.getData()
                // Index 1: ads are produced only when IDN Live Plus ads are enabled, width and
                // height are positive and the unit id is non-blank. A null width becomes 0 and
                // fails the check, which gives an empty list.
                when {
                    data == null -> emptyList<LiveAdDataView>()
                    data.isIdnLivePlusEnabled &&
                        (data.adWidth ?: 0) > 0 &&
                        (data.adHeight ?: 0) > 0 &&
                        data.adUnitId?.isNotBlank() == true -> {
                        // The guard above has already required all three of these to be non-null.
                        val adWidth = data.adWidth!!
                        val adHeight = data.adHeight!!
                        val adUnitId = data.adUnitId!!
                        // Builds one ad view per targeting entry, all sharing the same unit id and
                        // size; an empty targeting list yields an empty list.
                        data.targetingList.map { targetingData ->
                            LiveAdDataView(
                                adUnitId = adUnitId,
                                adWidth = adWidth,
                                adHeight = adHeight,
                                targeting = targetingData,
                            )
                        }
                    }
                    else -> emptyList<LiveAdDataView>()
                }
            }
            2 -> {
                // Index 2: returns the explore label and url on success and null on error.
                when (val response = viewModel.interactors.explore.getConfig()) {
                    is Result.Success -> {
                        val data = response.data as LiveRoomExplore
                        LiveRoomAudienceDataView.ExploreConfig(
                            data.label,
                            data.url,
                        )
                    }
                    is Result.Error -> {
                        null
                    }
                }
            }
            3 -> {
                // Index 3: reads the data of the balance's current value once, without observing
                // later changes.
                viewModel.interactors.goldBalance.balance.value.getData()
            }
            4 -> {
                aws.sdk.kotlin.services.cognitoidentityprovider.serde.a_2.x("room_id", viewModel.roomSlug)
            }
            5 -> {
                // Index 5: without a securityChecker, the device is reported as neither an
                // emulator nor rooted.
                viewModel.securityChecker?.checkStatus(
                    viewModel.interactors.securityStatus.getConfig(),
                ) ?: DeviceSecurityStatus(isEmulator = false, isRooted = false)
            }
            6 -> {
                val interactors = viewModel.interactors.chatConfig
                val account = interactors.accountRepository.getAccount().getData()
                val remoteConfig = interactors.remoteConfig.value
                // Chat counts as enabled when no remote config value is present.
                val isEnabled = remoteConfig?.isConfigEnabled(account, true) ?: true
                val badCommentsRegex = interactors.badCommentsRegex.getData()
                val maxCharShadowMute = interactors.maxCharShadowMute.getData()
                val shadowMuteMaxCharAllowed = interactors.shadowMuteMaxCharAllowed.getData()
                LiveRoomAudienceDataView.ChatConfig(
                    isEnabled = isEnabled,
                    maxCharShadowMute = maxCharShadowMute,
                    badCommentsRegex = badCommentsRegex,
                    shadowMuteMaxCharAllowed = shadowMuteMaxCharAllowed,
                )
            }
            7 -> {
                LiveRoomAudienceDataView.GiftingConfig(
                    giftMainText = viewModel.interactors.giftingConfig.giftMainText.value.getData(),
                    giftMaxAmount = viewModel.interactors.giftingConfig.getGiftMaxAmount(),
                )
            }
            else -> {
                // Index 8 and above, and any negative index, land here. A missing multiplier
                // becomes 0 and a missing list becomes a single 0, while the cooldown gets no
                // default.
                LiveRoomAudienceDataView.HeartBeat(
                    heartBeatMultiplier = viewModel.interactors.heartBeat.heartBeatMultiplier.getData() ?: 0L,
                    heartBeatList = viewModel.interactors.heartBeat.heartBeatList.getData() ?: listOf(0L),
                    heartBeatCooldown = viewModel.interactors.heartBeat.heartBeatCooldown.getData(),
                )
            }
        }
    }
}
