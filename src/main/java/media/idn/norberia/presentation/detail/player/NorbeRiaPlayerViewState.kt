/*
 * Immutable state of the player screen, updated by copying the data class. It holds the loaded
 * detail, the visible episodes, the current episode, age-confirmation and subtitle flags, the gold
 * balance, a Status, the chosen playback settings, optional subscription packages and a quest
 * reward ad.
 */
package media.idn.norberia.presentation.detail.player

import media.idn.core.base.IViewState
import media.idn.core.presentation.widget.subscription.SubscriptionPackageDataView
import media.idn.domain.model.ResultError
import media.idn.norberia.presentation.detail.NorbeRiaDetailDataView
import media.idn.norberia.presentation.widget.setting.NorbeRiaAudioDataView
import media.idn.norberia.presentation.widget.setting.NorbeRiaSubtitleDataView
import media.idn.norberia.presentation.widget.setting.NorbeRiaVideoQualityDataView

/**
 * Only currentEpisode and status lack defaults, so every construction must supply them; the rest
 * start as null, false, zero or default settings.
 */
data class NorbeRiaPlayerViewState(
    val dataView: NorbeRiaDetailDataView? = null,
    val visibleEpisodes: List<NorbeRiaDetailDataView.Episode>? = null,
    val currentEpisode: Int,
    val isAgeConfirmationNeeded: Boolean = false,
    val status: Status,
    val goldBalance: Int= 0,
    val isSubtitleChanged: Boolean = false,

    val currentSetting: NorbeRiaDetailSettingDataView = NorbeRiaDetailSettingDataView(),
    val subscriptionPackages: List<SubscriptionPackageDataView>? = null,
    val questRewardAd: NorbeRiaDetailDataView.Quest? = null
) : IViewState {
    /**
     * A sealed class with five cases, so a when over Status can be exhaustive without an else
     * branch.
     */
    sealed class Status {
        data object Idle : Status()
        data object Loading : Status()
        data object RewardClaimLoading : Status()
        data object Success : Status()
        /**
         * The ResultError is kept so the view can tell failure kinds apart.
         */
        data class Error(val type: ResultError) : Status()
    }

    /**
     * Every setting starts at its DEFAULT, so copy with one field changed leaves the other two as
     * they were.
     */
    data class NorbeRiaDetailSettingDataView(
        val quality: NorbeRiaVideoQualityDataView = NorbeRiaVideoQualityDataView.DEFAULT,
        val subtitle: NorbeRiaSubtitleDataView = NorbeRiaSubtitleDataView.DEFAULT,
        val audio: NorbeRiaAudioDataView = NorbeRiaAudioDataView.DEFAULT,
    ): IViewState
}
