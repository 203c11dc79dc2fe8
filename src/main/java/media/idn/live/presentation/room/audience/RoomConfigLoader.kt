/*
 * Builds one of the audience room's configuration values on demand, with mode choosing which: top
 * gifter, chat, gifting, heartbeat, explore or timer config, each read from the view model's
 * interactors and wrapped in a LiveRoomAudienceDataView type where one exists. Loading the top
 * gifter config also restarts the view model's shared topGifterJob, so a later load replaces any
 * countdown still pending. Failed results from the top gifter and explore interactors yield null.
 */
package media.idn.live.presentation.room.audience

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.functions.Function0
import media.idn.domain.model.Result
import media.idn.domain.model.getData

class RoomConfigLoader(
    private val viewModel: LiveRoomAudienceViewModel,
    private val mode: Int
) : Function0<Any?> {
    override fun invoke(): Any? = when (mode) {
        0 -> {
            val interactors = viewModel.interactors
            when (val result = interactors.getLiveRoomTopGifterConfig()) {
                is Result.Success -> {
                    val data = result.data
                    // The label and icon are returned whether or not auto display applies; this
                    // check only decides whether a countdown is scheduled.
                    if (viewModel.isTopGifterEnabled() &&
                        interactors.getLiveRoomTopGifterConfig.repository.isAutoDisplayEnabled()
                    ) {
                        val oneTime = data.autoDisplay?.oneTime
                        if (oneTime != null) {
                            val duration = oneTime.toLong()
                            // Restart the countdown that shows the top gifter once
                            viewModel.topGifterJob?.cancel()
                            // A oneTime of 0 or less still cancels the pending countdown but
                            // starts none; a value of 30 starts a Default-dispatcher job that
                            // passes 30 to awaitAndShowTopGifter.
                            if (duration > 0L) {
                                viewModel.topGifterJob = viewModel.viewModelScope.launch(Dispatchers.Default) {
                                    viewModel.awaitAndShowTopGifter(duration)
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
            val chatConfig = viewModel.interactors.getLiveRoomChatConfig
            val account = chatConfig.getAccount.current().getData()
            val remoteConfig = chatConfig.appRemoteConfig.value
            // With no remote config value loaded, chat counts as enabled.
            val isEnabled = remoteConfig?.isConfigEnabled(account, true) ?: true
            val rules = chatConfig.rules.getData()
            val placeholder = chatConfig.placeholder.getData()
            val cooldown = chatConfig.cooldown.getData()
            LiveRoomAudienceDataView.ChatConfig(isEnabled, placeholder, rules, cooldown)
        }
        2 -> {
            val giftingConfig = viewModel.interactors.getLiveGiftingConfig
            LiveRoomAudienceDataView.GiftingConfig(
                giftingConfig.giftAssetUrl.value.getData(),
                giftingConfig()
            )
        }
        3 -> {
            val heartBeatConfig = viewModel.interactors.getLiveHeartBeatConfig
            // A missing interval falls back to 0 and a missing interval list to a single 0, so
            // HeartBeat always gets non-null values for both.
            LiveRoomAudienceDataView.HeartBeat(
                heartBeatConfig.interval.getData() ?: 0L,
                heartBeatConfig.intervals.getData() ?: listOf(0L),
                heartBeatConfig.properties.getData()
            )
        }
        4 -> when (val result = viewModel.interactors.getLiveRoomExplore()) {
            is Result.Success -> {
                val data = result.data
                LiveRoomAudienceDataView.ExploreConfig(data.label, data.url)
            }
            is Result.Error -> null
        }
        5 -> viewModel.interactors.getLiveRoomTimerConfig.timer.value.getData()
        else -> aws.sdk.kotlin.services.cognitoidentityprovider.serde.a_2.x("room_id", viewModel.savedStateHandle)
    }
}
