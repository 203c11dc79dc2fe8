package media.idn.profile.presentation.setting

import media.idn.core.base.IViewState
import media.idn.domain.model.appConfig.NightMode

/**
 * The support contacts come from remote config once, when the screen opens; nightMode is null
 * until it is read.
 */
data class SettingsViewState(
    val status: SettingsStateStatus,
    val isTalkToUsEnabled: Boolean,
    val whatsApp: SettingDataView,
    val privacyPolicy: SettingDataView,
    val email: SettingDataView,
    val contactIdn: SettingDataView,
    val contactGov: SettingDataView,
    val nightMode: NightMode? = null,
) : IViewState
