package media.idn.domain.model.appConfig

/**
 * Groups a device's platform, agent, system, location and network addresses as non-null strings.
 */
data class UserDeviceInfo(
    val platform: String,
    val userAgent: String,
    val device: String,
    val operatingSystem: String,
    val location: String,
    val ipAddress: String,
    val macAddress: String,
)
