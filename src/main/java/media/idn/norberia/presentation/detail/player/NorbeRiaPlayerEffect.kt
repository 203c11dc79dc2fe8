package media.idn.norberia.presentation.detail.player

import media.idn.core.base.IEffect
import media.idn.norberia.presentation.detail.info.NorbeRiaInfoAdapter
import media.idn.norberia.presentation.widget.setting.NorbeRiaAudioDataView
import media.idn.norberia.presentation.widget.setting.NorbeRiaSubtitleDataView
import media.idn.norberia.presentation.widget.setting.NorbeRiaVideoQualityDataView

/**
 * Sealed, so an exhaustive when over these effects fails to compile until a new subtype is handled
 * there.
 */
sealed class NorbeRiaPlayerEffect : IEffect {
    data object PauseMovie: NorbeRiaPlayerEffect()

    data object PlayMovie: NorbeRiaPlayerEffect()

    data object OpenNextEpisode: NorbeRiaPlayerEffect()

    data object PurchaseSuccessful : NorbeRiaPlayerEffect()

    data object PurchaseInsufficientGold : NorbeRiaPlayerEffect()

    data object ReloadEpisode : NorbeRiaPlayerEffect()

    data class OpenInfoBottomSheet(val tabSelected: NorbeRiaInfoAdapter.Tab, val currentEpisode: Int) : NorbeRiaPlayerEffect()

    data class RenderShareBottomSheet(val title: String, val slugSeries: String, val episodePart: String) : NorbeRiaPlayerEffect()

    /**
     * The playback position is nullable and travels with the episode index, so one effect both
     * switches episode and can carry a point to resume from.
     */
    data class OpenEpisode(val index: Int, val playbackPositionMs: Long?) : NorbeRiaPlayerEffect()

    data class UpdateCookies(val cookie: String) : NorbeRiaPlayerEffect()

    data class UpdateStreamResolution(val resolution: Int?) : NorbeRiaPlayerEffect()

    data class UpdateStreamSubtitle(val codeLanguage: String?) : NorbeRiaPlayerEffect()

    data class UpdateStreamAudio(val codeLanguage: String?) : NorbeRiaPlayerEffect()

    /**
     * Carries the current selection alongside every option list, so the settings sheet can be
     * built from this effect alone.
     */
    data class ShowSettingBottomSheet(
        val currentSetting: NorbeRiaPlayerViewState.NorbeRiaDetailSettingDataView,
        val resolutions: List<NorbeRiaVideoQualityDataView>,
        val audioList: List<NorbeRiaAudioDataView>,
        val subtitleList: List<NorbeRiaSubtitleDataView>
    ) : NorbeRiaPlayerEffect()

    data class ShowRewardClaimErrorView(val message: String?) : NorbeRiaPlayerEffect()

    data object ShowRewardClaimSuccessView: NorbeRiaPlayerEffect()

    data object ShowTermsAndCondition: NorbeRiaPlayerEffect()

    data object OpenTopUpBottomSheet: NorbeRiaPlayerEffect()

    data object OpenLoginBottomSheet: NorbeRiaPlayerEffect()
}
