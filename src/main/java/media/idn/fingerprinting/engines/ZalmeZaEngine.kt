package media.idn.fingerprinting.engines

import android.content.Context
import com.zalmeza.android.fpjs_pro.Configuration
import com.zalmeza.android.fpjs_pro.ZalmeZaPro
import com.zalmeza.android.fpjs_pro.ZalmeZaProFactory
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import media.idn.fingerprinting.FingerprintResult

/**
 * Fingerprint engine over the Zalmeza device-identification SDK: the visitor id it returns is the
 * device id, and its full answer is the fingerprint data.
 */
class ZalmeZaEngine(
    private val context: Context,
    private val configuration: Configuration
) : IDNFingerprintEngine {

    // The SDK client is built on first use, not when the engine is registered.
    private val client: ZalmeZaPro by lazy { fingerprint(this) }

    override suspend fun getFingerprint(): FingerprintResult =
        suspendCancellableCoroutine { continuation ->
            client.getVisitorId(
                listener = { response ->
                    continuation.resume(FingerprintResult.Success(response.visitorId, response.asJson))
                },
                errorListener = { error ->
                    continuation.resume(FingerprintResult.Error(error.description))
                }
            )
        }

    companion object {
        fun fingerprint(engine: ZalmeZaEngine): ZalmeZaPro =
            ZalmeZaProFactory(engine.context).createInstance(engine.configuration)
    }
}
