/*
 * Keeps a raw JSON string and an enabled flag, and parses the string once, lazily, the first time
 * hint or userColors is read.
 */
package media.idn.domain.model.live

import com.google.gson.JsonObject
import json.JsonObjectParser

data class LiveRoomChatConfig(
    private val rawValue: String,
    val isEnabled: Boolean,
) {

    companion object {
        private const val HINT = "hint"
        private const val USER_COLORS = "user_colors"
    }

    private val jsonValue: JsonObject? by lazy {
        JsonObjectParser.Companion.parse(rawValue)
    }

    val hint: String? by lazy { jsonValue?.get(HINT)?.asString }

    /**
     * Each array element is read as a string, and the result is null when the parsed object is
     * null or the key is absent.
     */
    val userColors: List<String>? by lazy {
        jsonValue?.getAsJsonArray(USER_COLORS)?.map {
            it.asString
        }
    }
}
