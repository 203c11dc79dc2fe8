/*
 * A quiz shown on home, as Moshi reads it. At the top level only view_count may be absent, so any
 * other missing key fails the parse. Cover, author, category and publisher each have their own
 * nested type.
 */
package media.idn.data.remote.model.home

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeQuizResponse(
    val title: String,
    val excerpt: String,
    val uuid: String,
    val slug: String,
    val key: String,
    val cover: HomeQuizResponse.Cover,
    @Json(name = "article_url") val articleUrl: String,
    val author: HomeQuizResponse.Author,
    val category: HomeQuizResponse.Category,
    @Json(name = "is_adult") val isAdult: Boolean,
    @Json(name = "play_count") val playCount: Int,
    @Json(name = "view_count") val viewCount: Int? = null,
    val publisher: HomeQuizResponse.Publisher,
    @Json(name = "release_date") val releaseDate: Long,
    @Json(name = "updated_at") val updatedAt: Long
) {

    /** The cover picture; there is no generated adapter for it, Moshi reads it by reflection. */
    data class Cover(
        @Json(name = "source_url") val sourceUrl: String
    )

    /**
     * The author's picture comes from image_url and is required.
     */
    @JsonClass(generateAdapter = true)
    data class Author(
        val name: String,
        val uuid: String,
        @Json(name = "image_url") val imageUrl: String
    )

    @JsonClass(generateAdapter = true)
    data class Category(
        val name: String,
        val slug: String
    )

    /**
     * A publisher in which only name, slug and uuid are required; the images, colours, type and
     * description may be missing.
     */
    @JsonClass(generateAdapter = true)
    data class Publisher(
        val description: String? = null,
        val name: String,
        val slug: String,
        val uuid: String,
        @Json(name = "alternate_image") val alternateImage: String? = null,
        @Json(name = "background_color") val backgroundColor: String? = null,
        @Json(name = "image_dark_url") val imageDarkUrl: String? = null,
        @Json(name = "image_url") val imageUrl: String? = null,
        @Json(name = "publisher_type") val publisherType: String? = null,
        @Json(name = "text_color") val textColor: String? = null
    )

    /**
     * A name and slug pair, both required.
     */
    @JsonClass(generateAdapter = true)
    data class Tag(
        val name: String,
        val slug: String
    )

    /**
     * A name and slug pair, both required.
     */
    @JsonClass(generateAdapter = true)
    data class Type(
        val name: String,
        val slug: String
    )
}
