package media.idn.data.extension

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * The object as a JSON request body.
 */
fun JSONObject.toJsonRequestBody(): RequestBody =
    toString().toRequestBody("application/json; charset=utf-8".toMediaType())
