package media.idn.domain.model.appConfig

data class DeviceInfo(
    val deviceId: String? = null,
    val deviceSecret: String? = null
)
