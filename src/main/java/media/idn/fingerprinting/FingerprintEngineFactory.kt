package media.idn.fingerprinting

import android.content.Context
import com.zalmeza.android.fpjs_pro.Configuration
import media.idn.config.SecureEnvs
import media.idn.fingerprinting.engines.IDNFingerprintEngine
import media.idn.fingerprinting.engines.ZalmeZaEngine

/**
 * The app's fingerprint engine, keyed with the fingerprint API key from the secure environment.
 * [extendedResponseFormat] asks for the longer answer (first and last time the device was seen);
 * [debug] marks the requests as debug requests.
 */
fun getFingerprintEngine(
    context: Context,
    extendedResponseFormat: Boolean,
    debug: Boolean
): IDNFingerprintEngine {
    val configuration = Configuration(
        apiKey = SecureEnvs.getFingerprintApiKey(context),
        extendedResponseFormat = extendedResponseFormat,
        debug = debug
    )
    return ZalmeZaEngine(context.applicationContext ?: context, configuration)
}
