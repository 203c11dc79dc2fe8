/*
 * Copies a settings-support entry's title and value into the settings page's row data.
 */
package media.idn.profile.framework.mapper

import media.idn.domain.interactor.appConfig.GetSettingsSupportConfig
import media.idn.profile.presentation.setting.SettingDataView

object SettingMapper {

    fun map(setting: GetSettingsSupportConfig.Setting): SettingDataView = SettingDataView(
        title = setting.title,
        value = setting.value,
    )
}
