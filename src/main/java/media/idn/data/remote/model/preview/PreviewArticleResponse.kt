/*
 * Only randomKey, title and content are required; every other field of the draft preview may be
 * null.
 */
package media.idn.data.remote.model.preview

import com.squareup.moshi.Json

/** An editor draft as it will be published. */
data class PreviewArticleResponse(
    @Json(name = "random_key") val randomKey: String,
    val title: String,
    val content: String,
    val excerpt: String? = null,
    @Json(name = "release_date") val releaseDate: Long? = null,
    val cover: Cover? = null,
    val publisher: Named? = null,
    val category: Named? = null,
    val author: Named? = null,
) {
    /**
     * Cover keeps only the image URL.
     */
    data class Cover(val url: String)

    /**
     * Named is shared by publisher, category and author, and only their name is read.
     */
    data class Named(val name: String)
}
