package media.idn.domain.model.appConfig

/**
 * The device's fingerprint id and secret, both already encrypted; the secret may be absent.
 */
data class DeviceInfo(
    val deviceId: String,
    val deviceSecret: String?,
)
