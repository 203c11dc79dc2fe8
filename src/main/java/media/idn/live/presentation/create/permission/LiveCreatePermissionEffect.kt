/*
 * Effects the permission view model sends for the screen to act on: permission requests and
 * checks, sign-in, navigation to guidelines or the create page, errors, and the next button's
 * state.
 */
package media.idn.live.presentation.create.permission

import media.idn.core.base.IEffect
import media.idn.domain.model.ResultError
import media.idn.domain.model.account.Account

sealed class LiveCreatePermissionEffect : IEffect {
    data object RequestCameraPermission : LiveCreatePermissionEffect()
    data object RequestAudioRecordPermission : LiveCreatePermissionEffect()
    data object HasReadPermission : LiveCreatePermissionEffect()
    data object OpenAuth : LiveCreatePermissionEffect()
    /**
     * Carries one flag that is true only when camera and microphone are both granted and the terms
     * are read.
     */
    data class EnableButtonNext(val isEnabled: Boolean) : LiveCreatePermissionEffect()
    data class Error(val error: ResultError) : LiveCreatePermissionEffect()
    data object Exit : LiveCreatePermissionEffect()
    /**
     * Sent together with CheckAudioPermission, and only when the freshly read account may create
     * lives.
     */
    data object CheckCameraPermission : LiveCreatePermissionEffect()
    data object CheckAudioPermission : LiveCreatePermissionEffect()
    data object OpenCreateLiveStreamPage : LiveCreatePermissionEffect()
    data class OpenGuidelineUrl(val url: String) : LiveCreatePermissionEffect()
    /**
     * Sent only when the state already holds a loaded account.
     */
    data class OpenTalkToUs(val account: Account) : LiveCreatePermissionEffect()
    data class ShowHasAccessLivePermission(val hasAccess: Boolean) : LiveCreatePermissionEffect()
    data object CheckPermissionCondition : LiveCreatePermissionEffect()
}
