/*
 * Describes a titled section of series items; api may be null or absent.
 */
package media.idn.data.remote.model.norbeRia

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NorbeRiaSectionResponse(
    val key: String,
    val type: String,
    val title: String,
    val items: List<NorbeRiaSeriesResponse>,
    val api: String?
)
