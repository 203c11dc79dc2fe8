package media.idn.core.util

/** Told by [DeviceSecurityChecker] when the screen starts or stops being cast to another display. */
interface DeviceSecurityCallback {
    fun onCastingDetected()
    fun onCastingEnded()
}
