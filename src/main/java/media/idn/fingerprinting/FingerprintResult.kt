package media.idn.fingerprinting

/**
 * Outcome of asking the fingerprint engine who this device is.
 */
sealed class FingerprintResult {
    /**
     * [deviceId] identifies the device; [data] is the engine's full answer, when it gave one.
     */
    data class Success(val deviceId: String, val data: String?) : FingerprintResult()

    data class Error(val description: String) : FingerprintResult()
}
