package media.idn.core.util

/** What [DeviceSecurityChecker] found: a rooted system, and/or a hooking framework in the app. */
data class DeviceSecurityStatus(
    val isOSCompromised: Boolean,
    val isApplicationHooked: Boolean,
)
