/*
 * Keeps a raw JSON string and an enabled flag, and reads label, categorySlug and version lazily
 * from one shared parse of that string.
 */
package media.idn.domain.model.live

import com.google.gson.JsonObject
import json.JsonObjectParser

data class LiveRoomExploreConfig(
    private val rawValue: String,
    val isEnabled: Boolean,
) {

    companion object {
        private const val CATEGORY_SLUG = "category_slug"
        private const val LABEL = "label"
        private const val VERSION = "version"
    }

    /**
     * Equality uses only the constructor values, so this cache is rebuilt for each new instance,
     * including copies.
     */
    private val jsonValue: JsonObject? by lazy {
        JsonObjectParser.Companion.parse(rawValue)
    }

    /**
     * Each of these is null when the parsed object is null or lacks the key.
     */
    val label: String? by lazy { jsonValue?.get(LABEL)?.asString }
    val categorySlug: String? by lazy { jsonValue?.get(CATEGORY_SLUG)?.asString }
    val version: String? by lazy { jsonValue?.get(VERSION)?.asString }
}
