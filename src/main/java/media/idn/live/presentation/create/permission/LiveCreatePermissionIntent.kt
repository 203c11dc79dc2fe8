/*
 * Actions the permission screen sends to its view model. Most become the matching effect directly;
 * CheckStreamerRole is remembered for retry, and HasReadTermsCondition updates the state and
 * judges the next button again.
 */
package media.idn.live.presentation.create.permission

import media.idn.core.base.IIntent

sealed class LiveCreatePermissionIntent : IIntent {
    /** Loads the signed-in account and checks that it may go live. */
    data object CheckStreamerRole : LiveCreatePermissionIntent()
    data object RequestPermissionCamera : LiveCreatePermissionIntent()
    data object RequestPermissionAudioRecord : LiveCreatePermissionIntent()
    data class HasReadTermsCondition(val hasReadTnC: Boolean) : LiveCreatePermissionIntent()
    data object OpenGuidelineUrl : LiveCreatePermissionIntent()
    data object OpenTalkToUs : LiveCreatePermissionIntent()
    data object OpenCreateLiveStreamPage : LiveCreatePermissionIntent()
    data object Exit : LiveCreatePermissionIntent()
}
