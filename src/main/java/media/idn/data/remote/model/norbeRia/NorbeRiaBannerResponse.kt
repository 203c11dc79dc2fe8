package media.idn.data.remote.model.norbeRia

import com.squareup.moshi.Json

/** A short movie banner of a banner section. */
data class NorbeRiaBannerResponse(
    val name: String,
    val key: String,
    val value: String,
    val url: String,
    val position: Int,
    @Json(name = "is_external") val isExternal: Boolean = false,
)
