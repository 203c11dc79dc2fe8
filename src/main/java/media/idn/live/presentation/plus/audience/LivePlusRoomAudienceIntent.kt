/*
 * Declares the sealed set of audience intents for a live plus room, extending the shared audience
 * intent base: screen cast start and end, settings, resolution choice and clear-screen toggling.
 */
package media.idn.live.presentation.plus.audience

import media.idn.live.presentation.BaseLiveRoomAudienceIntent
import media.idn.live.presentation.widget.resolution.LiveResolutionDataView

sealed class LivePlusRoomAudienceIntent : BaseLiveRoomAudienceIntent() {

    data object ScreenCastDetected : LivePlusRoomAudienceIntent()

    data object ScreenCastEnded : LivePlusRoomAudienceIntent()

    data object ClickSettings : LivePlusRoomAudienceIntent()

    /**
     * Carries resolution names as plain strings, and the list itself may be null.
     */
    data class ClickResolutionOption(val resolutions: List<String>?) : LivePlusRoomAudienceIntent()

    data class SaveSelectedResolution(val resolution: LiveResolutionDataView) : LivePlusRoomAudienceIntent()

    data object ToggleLandscapeClearScreen : LivePlusRoomAudienceIntent()
}
