package media.idn.core.extension

import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject

/** Parses this text as a JSON object; null when it is not one. */
fun String.toJsonObject(): JSONObject? = try {
    JSONObject(this)
} catch (e: JSONException) {
    null
}

/** This value written as JSON with Gson; null when it cannot be written. */
fun Any?.toJson(): String? = try {
    Gson().toJson(this)
} catch (e: RuntimeException) {
    null
}

/** Same as [toJson]. */
fun Any?.toJsonString(): String? = toJson()
