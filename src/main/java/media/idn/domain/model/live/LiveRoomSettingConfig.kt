package media.idn.domain.model.live

data class LiveRoomSettingConfig(
    val key: String? = null,
    val label: String? = null
)
