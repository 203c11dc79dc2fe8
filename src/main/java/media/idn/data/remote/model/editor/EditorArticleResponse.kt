package media.idn.data.remote.model.editor

import com.squareup.moshi.Json

/**
 * A writer's article as the editor saved it: its status ("draft", "pending", ...), cover and the
 * blocks of its body.
 */
data class EditorArticleResponse(
    @Json(name = "random_key") val randomKey: String? = null,
    val status: String? = null,
    val title: String? = null,
    val cover: EditorCoverResponse? = null,
    val body: EditorBodyResponse? = null,
)
