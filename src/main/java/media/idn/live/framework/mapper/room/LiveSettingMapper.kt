package media.idn.live.framework.mapper.room

import media.idn.domain.model.live.LiveRoomSettingConfig
import media.idn.live.presentation.room.LiveRoomSettingDataView

/** A room's settings menu entry (remote config) as the settings sheet's row of its kind. */
object LiveSettingMapper {

    fun map(setting: LiveRoomSettingConfig, config: LiveRoomSettingDataView.Config, isEnabled: Boolean): LiveRoomSettingDataView =
        when (config.type) {
            LiveRoomSettingDataView.Config.Type.TOGGLE -> LiveRoomSettingDataView.Toggle(config, setting.label, isEnabled, isChecked = false)
            else -> LiveRoomSettingDataView.Default(config, setting.label, isEnabled)
        }
}
