/*
 * One-shot events the settings view model sends the screen: open the clear-history sheet or a URL,
 * and report the outcomes of clearing history and search keywords.
 */
package media.idn.profile.presentation.setting

import media.idn.core.base.IEffect

sealed class SettingsEffect : IEffect {
    data object OpenClearHistoryBottomSheet : SettingsEffect()

    data class OpenUrl(val url: String) : SettingsEffect()

    data class ClearHistoryError(val message: String?) : SettingsEffect()

    data object ClearHistorySuccess : SettingsEffect()

    data object ClearSearchKeywordError : SettingsEffect()

    data object ClearSearchKeywordSuccess : SettingsEffect()
}
