/*
 * Enumerates, as a sealed hierarchy implementing IEffect, the effects for the player screen:
 * commands without data are singleton data objects, while effects needing data carry it as data
 * class fields. Because the class is sealed, a when over it can be checked for exhaustiveness, so
 * adding a subtype forces every such when to handle it.
 */
package media.idn.norberia.presentation.detail.player

import media.idn.core.base.IEffect
import media.idn.norberia.presentation.detail.info.NorbeRiaInfoAdapter
import media.idn.norberia.presentation.widget.setting.NorbeRiaAudioDataView
import media.idn.norberia.presentation.widget.setting.NorbeRiaSubtitleDataView
import media.idn.norberia.presentation.widget.setting.NorbeRiaVideoQualityDataView

sealed class NorbeRiaPlayerEffect : IEffect {
    data object PauseMovie: NorbeRiaPlayerEffect()

    data object PlayMovie: NorbeRiaPlayerEffect()

    data object OpenNextEpisode: NorbeRiaPlayerEffect()

    data object PurchaseSuccessful : NorbeRiaPlayerEffect()

    data object PurchaseInsufficientGold : NorbeRiaPlayerEffect()

    data object ReloadEpisode : NorbeRiaPlayerEffect()

    data class OpenInfoBottomSheet(val tabSelected: NorbeRiaInfoAdapter.Tab, val currentEpisode: Int) : NorbeRiaPlayerEffect()

    data class RenderShareBottomSheet(val movieTitle: String, val movieSlug: String, val selectedEpisode: String) : NorbeRiaPlayerEffect()

    /**
     * seekPosition may be null, which is a distinct payload from any position value such as 0L.
     */
    data class OpenEpisode(val selectedEpisode: Int, val seekPosition: Long?) : NorbeRiaPlayerEffect()

    data class UpdateCookies(val cookie: String) : NorbeRiaPlayerEffect()

    /**
     * These three update effects each accept null as a payload, so a receiver must handle null
     * separately from any resolution or language value.
     */
    data class UpdateStreamResolution(val resolution: Int?) : NorbeRiaPlayerEffect()

    data class UpdateStreamSubtitle(val subtitleLanguage: String?) : NorbeRiaPlayerEffect()

    data class UpdateStreamAudio(val audioLanguage: String?) : NorbeRiaPlayerEffect()

    /**
     * Carries the current setting together with the quality, audio and subtitle option lists, so
     * all data for the sheet travels in one value.
     */
    data class ShowSettingBottomSheet(
        val setting: NorbeRiaPlayerViewState.NorbeRiaDetailSettingDataView,
        val qualities: List<NorbeRiaVideoQualityDataView>,
        val audios: List<NorbeRiaAudioDataView>,
        val subtitles: List<NorbeRiaSubtitleDataView>
    ) : NorbeRiaPlayerEffect()

    data class ShowRewardClaimErrorView(val message: String?) : NorbeRiaPlayerEffect()

    data object ShowRewardClaimSuccessView: NorbeRiaPlayerEffect()

    data object ShowTermsAndCondition: NorbeRiaPlayerEffect()

    data object OpenTopUpBottomSheet: NorbeRiaPlayerEffect()

    data object OpenLoginBottomSheet: NorbeRiaPlayerEffect()

    data object HandleUnauthorized: NorbeRiaPlayerEffect()

    data class ShowThrowable(val message: String?): NorbeRiaPlayerEffect()
}
