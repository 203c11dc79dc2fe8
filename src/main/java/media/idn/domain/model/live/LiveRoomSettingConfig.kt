package media.idn.domain.model.live

/**
 * One entry of a live room's settings menu.
 */
data class LiveRoomSettingConfig(
    val key: String,
    val label: String,
)
