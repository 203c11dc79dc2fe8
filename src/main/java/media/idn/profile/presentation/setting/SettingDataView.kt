package media.idn.profile.presentation.setting

import media.idn.core.base.IDataView

/**
 * One support contact of the settings page: its label, when it has one, and its value (a number,
 * an address, a link or a line of HTML).
 */
data class SettingDataView(
    val title: String?,
    val value: String,
) : IDataView
