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

    /**
     * The settings a room knows, by their remote config key: the viewer's resolution, and the
     * streamer's muted sound and paused video (keyed by their video-state values).
     */
    enum class Config(val key: String, val type: Type, @DrawableRes val icon: Int?) {
        RESOLUTION("resolution", Type.SELECTOR, null),
        MUTE_AUDIO("mute-audio", Type.TOGGLE, null),
        PAUSE_VIDEO("pause-video", Type.TOGGLE, null);

        enum class Type { DEFAULT, SELECTOR, TOGGLE }
    }

    companion object {
        /** The settings of an audience room. */
        val availableSettings: List<Config> = listOf(Config.RESOLUTION)

        /** The settings of the broadcast room. */
        val streamerSettings: List<Config> = listOf(Config.MUTE_AUDIO, Config.PAUSE_VIDEO)
    }
}
