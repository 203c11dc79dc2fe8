package json

import com.google.gson.JsonObject
import media.idn.domain.util.GsonUtil

/**
 * Reads remote config text as a JSON object; text that is not one gives null.
 */
class JsonObjectParser {

    companion object {
        fun parse(json: String?): JsonObject? = GsonUtil.toJsonObject(json)
    }
}
