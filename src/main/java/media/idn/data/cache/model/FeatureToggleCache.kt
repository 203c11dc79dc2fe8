package media.idn.data.cache.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
* Feature toggle model stored with short keys:
*
* ```
* m: int [optional]  minimum version
* e: int             enabled when 1
* s: long [optional] since
* u: long [optional] until
* ```
*
*/
@JsonClass(generateAdapter = true)
data class FeatureToggleCache(
        @Json(name = "m") val minimumVersion: Int? = null,
        @Json(name = "e") val enabled: Int,
        @Json(name = "s") val since: Long? = null,
        @Json(name = "u") val until: Long? = null
) {
    /**
     * Any value other than 1, for example 0 or 2, counts as disabled.
     */
    fun isEnabled() = enabled == 1
}
