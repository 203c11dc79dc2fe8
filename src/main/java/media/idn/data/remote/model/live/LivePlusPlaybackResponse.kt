package media.idn.data.remote.model.live

import com.squareup.moshi.Json

/** The playback address of a paid room, encrypted with the app's key. */
data class LivePlusPlaybackResponse(
    @Json(name = "playback_url")
    val encryptedPlaybackUrl: String?,
)
