/*
 * Parses JSON text into a Gson JsonObject, answering null for null, blank, unparseable or
 * non-object input, and writes any element back to text with one shared Gson instance. parseObject
 * and parseJsonObject only delegate to toJsonObject, so all three behave identically.
 */
package media.idn.domain.util

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser

/**
 * JSON helpers that answer null instead of throwing on text that is not a JSON object.
 */
object GsonUtil {

    private val gson = Gson()

    @JvmStatic
    fun toJsonObject(json: String?): JsonObject? {
        if (json.isNullOrBlank()) return null
        return try {
            val element = JsonParser.parseString(json)
            // Valid JSON that is not an object, such as [1] or 42, parses without error but still
            // yields null.
            if (element.isJsonObject) element.asJsonObject else null
        } catch (e: JsonParseException) {
            null
        }
    }

    @JvmStatic
    fun parseObject(json: String?): JsonObject? = toJsonObject(json)

    @JvmStatic
    fun parseJsonObject(json: String?): JsonObject? = toJsonObject(json)

    @JvmStatic
    fun toJson(element: JsonElement?): String = gson.toJson(element ?: JsonNull.INSTANCE)
}
