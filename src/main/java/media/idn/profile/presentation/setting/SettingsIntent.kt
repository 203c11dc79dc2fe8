/*
 * Actions fed to SettingsViewModel.handleIntent; ClearHistory only opens a confirmation sheet,
 * ConfirmClearHistory does the clearing, and Idle does nothing.
 */
package media.idn.profile.presentation.setting

import media.idn.core.base.IIntent
import media.idn.domain.model.appConfig.NightMode

sealed class SettingsIntent : IIntent {
    data object Idle : SettingsIntent()

    data class SetNightMode(val value: NightMode) : SettingsIntent()

    data object GetNightMode : SettingsIntent()

    data object ClearHistory : SettingsIntent()

    data object ConfirmClearHistory : SettingsIntent()

    data object ClearSearchKeyword : SettingsIntent()

    data object ClickMyMission : SettingsIntent()
}
