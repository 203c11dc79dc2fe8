package media.idn.core.extension

import org.json.JSONException
import org.json.JSONObject

/** This text read as a JSON object; null when it is not one. */
fun String.parseJsonObject(): JSONObject? =
    try {
        JSONObject(this)
    } catch (e: JSONException) {
        null
    }
