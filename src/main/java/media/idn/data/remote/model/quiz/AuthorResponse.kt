/*
 * Holds a quiz author's profile decoded by Moshi, mapping snake_case JSON keys such as author_url
 * and is_following onto camelCase properties.
 */
package media.idn.data.remote.model.quiz

import com.squareup.moshi.Json

/**
 * Every property is nullable and defaults to null, so a missing or null key leaves that field
 * null.
 */
data class AuthorResponse(
    @Json(name = "author_url")
    val authorUrl: String? = null,
    @Json(name = "avatar")
    val avatar: String? = null,
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "is_following")
    val isFollowing: Boolean? = null,
    @Json(name = "is_verified")
    val isVerified: Boolean? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "status")
    val status: String? = null,
    @Json(name = "username")
    val username: String? = null
)
