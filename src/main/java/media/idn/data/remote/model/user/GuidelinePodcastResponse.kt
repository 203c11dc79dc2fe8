package media.idn.data.remote.model.user

import com.squareup.moshi.Json

/** A podcast episode of the writer guideline; release_date in milliseconds. */
data class GuidelinePodcastResponse(
    val title: String,
    @Json(name = "media_url") val mediaUrl: String,
    @Json(name = "podcast_url") val podcastUrl: String,
    @Json(name = "release_date") val releaseDate: Long,
)
