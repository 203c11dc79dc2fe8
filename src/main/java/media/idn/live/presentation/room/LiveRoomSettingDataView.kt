package media.idn.live.presentation.room

import androidx.annotation.DrawableRes
import media.idn.core.base.IDataView

/**
 * One row of a live room's settings sheet: a plain or selector row ([Default]) or a switch
 * ([Toggle]) for one [Config]; a disabled row is shown covered.
 */
sealed class LiveRoomSettingDataView : IDataView {
    abstract val config: Config
    abstract val title: String
    abstract val isEnabled: Boolean

    data class Default(
        override val config: Config,
        override val title: String,
        override val isEnabled: Boolean,
    ) : LiveRoomSettingDataView()

    data class Toggle(
        override val config: Config,
        override val title: String,
        override val isEnabled: Boolean,
        val isChecked: Boolean,
    ) : LiveRoomSettingDataView()

    /** The settings a room knows, by their remote config key. */
    enum class Config(val key: String, val type: Type, @DrawableRes val icon: Int?) {
        RESOLUTION("resolution", Type.SELECTOR, null);

        enum class Type { DEFAULT, SELECTOR, TOGGLE }
    }

    companion object {
        val availableSettings: List<Config> = Config.entries
    }
}
