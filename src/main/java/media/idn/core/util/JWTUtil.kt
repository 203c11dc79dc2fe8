package media.idn.core.util

import android.util.Base64
import org.json.JSONObject

/**
 * Reads the parts of a JSON web token without checking its signature: [header] and [payload] are
 * the decoded JSON objects, null when the token does not have that part or it is not JSON.
 */
class JWTUtil(token: String) {

    private val parts = token.split(".")

    val header: JSONObject? by lazy { decode(0) }

    val payload: JSONObject? by lazy { decode(1) }

    private fun decode(index: Int): JSONObject? {
        val part = parts.getOrNull(index)?.takeIf { it.isNotEmpty() } ?: return null
        return try {
            val bytes = Base64.decode(part, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
            JSONObject(String(bytes, Charsets.UTF_8))
        } catch (e: Exception) {
            null
        }
    }
}
