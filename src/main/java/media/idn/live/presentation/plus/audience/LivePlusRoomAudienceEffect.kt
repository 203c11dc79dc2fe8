/*
 * Declares the sealed set of effects for a live plus room audience, extending the shared audience
 * effect base, so a when expression over it can cover every case.
 */
package media.idn.live.presentation.plus.audience

import media.idn.live.presentation.BaseLiveRoomAudienceEffect
import media.idn.live.presentation.room.LiveRoomSettingDataView
import media.idn.live.presentation.widget.resolution.LiveResolutionDataView

sealed class LivePlusRoomAudienceEffect : BaseLiveRoomAudienceEffect() {

    /**
     * Pairs the user id to display with a duration for how long to show it.
     */
    data class ShowUserId(val userId: String, val duration: Long) : LivePlusRoomAudienceEffect()

    data object ShowSecurityWarning : LivePlusRoomAudienceEffect()

    data object PauseVideo : LivePlusRoomAudienceEffect()

    data object PlaybackTokenInvalid : LivePlusRoomAudienceEffect()

    data class ShowSettingsBottomSheet(val settings: List<LiveRoomSettingDataView>) : LivePlusRoomAudienceEffect()

    data class ShowResolutionsBottomSheet(val resolutions: List<LiveResolutionDataView>) : LivePlusRoomAudienceEffect()

    /**
     * The resolution name is nullable, so any handler must cope with a missing value.
     */
    data class UpdateStreamResolution(val resolutionName: String?) : LivePlusRoomAudienceEffect()

    data class UpdateLandscapeClearScreenIcon(val active: Boolean) : LivePlusRoomAudienceEffect()
}
