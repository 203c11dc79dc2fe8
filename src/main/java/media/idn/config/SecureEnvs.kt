/*
 * Reads configuration keys from a native library named "secrets", passing the app's package name
 * to each native getter. The object's initializer tries to load that library once and records the
 * outcome in loaded. Each public getter checks that flag first and returns an empty string if
 * loading failed. Otherwise it calls its matching private external function, and if that call
 * throws an Exception it logs the failure and returns an empty string. Callers must therefore
 * treat an empty result as "value unavailable" rather than expect an exception.
 */
package media.idn.config

import android.content.Context

import io.sentry.android.core.SentryLogcatAdapter

object SecureEnvs {
    // True only when the native "secrets" library was loaded successfully
    val loaded: Boolean

    /**
     * Runs once, on first access to SecureEnvs, so the library loads on first use rather than at
     * app start.
     */
    init {
        // Only UnsatisfiedLinkError is caught here. The failure is logged and loaded becomes
        // false, so every getter short-circuits instead of calling natives that were never bound.
        loaded = try {
            System.loadLibrary("secrets")
            true
        } catch (e: UnsatisfiedLinkError) {
            SentryLogcatAdapter.e("SecureEnvs", "Failed to load secrets library", e)
            false
        }
    }

    /**
     * External functions are bound at run time to symbols in the loaded library. Each takes the
     * caller's package name and returns the value as a String.
     */
    private external fun getAPI_KEYNative(packageName: String): String

    private external fun getAPPSFLYER_DEV_KEYNative(packageName: String): String

    private external fun getENCRYPTION_KEYNative(packageName: String): String

    private external fun getFINGERPRINT_API_KEYNative(packageName: String): String

    private external fun getFINGERPRINT_IV_KEYNative(packageName: String): String

    private external fun getFINGERPRINT_SECRET_KEYNative(packageName: String): String

    private external fun getLIFESTREAM_KEYNative(packageName: String): String

    private external fun getMOBILE_API_BASE_KEYNative(packageName: String): String

    private external fun getREVENUECAT_API_KEYNative(packageName: String): String

    private external fun getSTORE_PASSWORDNative(packageName: String): String

    private external fun getSTORE_KEY_PASSWORDNative(packageName: String): String

    private external fun getSENTRY_AUTH_TOKENNative(packageName: String): String

    private external fun getFACEBOOK_CLIENT_TOKENNative(packageName: String): String

    private external fun getDEEP_ARNative(packageName: String): String

    private external fun getCLEVERTAP_PROJECT_TOKENNative(packageName: String): String

    private external fun getCLEVERTAP_PROJECT_TOKEN_DEVNative(packageName: String): String

    private external fun getREVENUECAT_API_KEY_DEVNative(packageName: String): String

    private external fun getLIFESTREAM_KEY_DEVNative(packageName: String): String

    /**
     * Returns the API_KEY value, or an empty string when the library is missing or the native call
     * throws an Exception. The getters below follow the same steps.
     */
    fun getApiKey(context: Context): String {
        // This guard is required: calling an external function whose library never loaded throws
        // UnsatisfiedLinkError, an Error that the catch below does not handle.
        if (!loaded) {
            return ""
        }

        // Only Exception subclasses are caught, so an Error raised by the native call still
        // reaches the caller.
        return try {
            // The package name is read from the given Context on every call and nothing is cached,
            // so each call goes into native code again.
            getAPI_KEYNative(context.packageName)
        } catch (e: Exception) {
            SentryLogcatAdapter.e("SecureEnvs", "Failed to get API_KEY", e)
            ""
        }
    }

    /**
     * Same pattern for APPSFLYER_DEV_KEY: an empty string when not loaded or on an Exception.
     */
    fun getAppsflyerDevKey(context: Context): String {
        if (!loaded) {
            return ""
        }

        return try {
            getAPPSFLYER_DEV_KEYNative(context.packageName)
        } catch (e: Exception) {
            SentryLogcatAdapter.e("SecureEnvs", "Failed to get APPSFLYER_DEV_KEY", e)
            ""
        }
    }

    /**
     * Same pattern for ENCRYPTION_KEY. An empty result here means no key is available, not an
     * empty key to use.
     */
    fun getEncryptionKey(context: Context): String {
        if (!loaded) {
            return ""
        }

        return try {
            getENCRYPTION_KEYNative(context.packageName)
        } catch (e: Exception) {
            SentryLogcatAdapter.e("SecureEnvs", "Failed to get ENCRYPTION_KEY", e)
            ""
        }
    }

    /**
     * Same pattern for FINGERPRINT_API_KEY.
     */
    fun getFingerprintApiKey(context: Context): String {
        if (!loaded) {
            return ""
        }

        return try {
            getFINGERPRINT_API_KEYNative(context.packageName)
        } catch (e: Exception) {
            SentryLogcatAdapter.e("SecureEnvs", "Failed to get FINGERPRINT_API_KEY", e)
            ""
        }
    }

    /**
     * Same pattern for FINGERPRINT_IV_KEY, with an empty string on either failure path.
     */
    fun getFingerprintIvKey(context: Context): String {
        if (!loaded) {
            return ""
        }

        return try {
            getFINGERPRINT_IV_KEYNative(context.packageName)
        } catch (e: Exception) {
            SentryLogcatAdapter.e("SecureEnvs", "Failed to get FINGERPRINT_IV_KEY", e)
            ""
        }
    }

    /**
     * Same pattern for FINGERPRINT_SECRET_KEY.
     */
    fun getFingerprintSecretKey(context: Context): String {
        if (!loaded) {
            return ""
        }

        return try {
            getFINGERPRINT_SECRET_KEYNative(context.packageName)
        } catch (e: Exception) {
            SentryLogcatAdapter.e("SecureEnvs", "Failed to get FINGERPRINT_SECRET_KEY", e)
            ""
        }
    }

    /**
     * Same pattern for LIFESTREAM_KEY.
     */
    fun getLifestreamKey(context: Context): String {
        if (!loaded) {
            return ""
        }

        return try {
            getLIFESTREAM_KEYNative(context.packageName)
        } catch (e: Exception) {
            SentryLogcatAdapter.e("SecureEnvs", "Failed to get LIFESTREAM_KEY", e)
            ""
        }
    }

    /**
     * Same pattern for MOBILE_API_BASE_KEY.
     */
    fun getMobileApiBaseKey(context: Context): String {
        if (!loaded) {
            return ""
        }

        return try {
            getMOBILE_API_BASE_KEYNative(context.packageName)
        } catch (e: Exception) {
            SentryLogcatAdapter.e("SecureEnvs", "Failed to get MOBILE_API_BASE_KEY", e)
            ""
        }
    }

    /**
     * Same pattern for REVENUECAT_API_KEY. Failures are logged under the tag "SecureEnvs" with the
     * key name in the message.
     */
    fun getRevenuecatApiKey(context: Context): String {
        if (!loaded) {
            return ""
        }

        return try {
            getREVENUECAT_API_KEYNative(context.packageName)
        } catch (e: Exception) {
            SentryLogcatAdapter.e("SecureEnvs", "Failed to get REVENUECAT_API_KEY", e)
            ""
        }
    }
}
