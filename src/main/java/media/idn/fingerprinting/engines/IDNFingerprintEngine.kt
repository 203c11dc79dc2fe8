/*
 * Source of a device fingerprint, asked for by suspending until it answers.
 */
package media.idn.fingerprinting.engines

import media.idn.fingerprinting.FingerprintResult

interface IDNFingerprintEngine {
    suspend fun getFingerprint(): FingerprintResult
}
