/*
 * An explore topic with its image; is_following is false unless it is sent.
 */
package media.idn.data.remote.model.explore

import com.squareup.moshi.Json

data class TopicResponse(
    val slug: String,
    val title: String,
    @Json(name = "image_url") val imageUrl: String,
    @Json(name = "is_following") val isFollowing: Boolean = false,
)
