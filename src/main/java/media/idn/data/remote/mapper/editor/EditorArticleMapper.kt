/*
 * Converts an editor article response into EditorArticle, turning the body into one text and the
 * cover into a single value through the injected mappers.
 */
package media.idn.data.remote.mapper.editor

import media.idn.data.remote.model.editor.EditorArticleResponse
import media.idn.data.remote.model.editor.EditorBodyResponse
import media.idn.data.remote.model.editor.EditorCoverResponse
import media.idn.domain.model.editor.EditorArticle

class EditorArticleMapper(
    private val bodyMapper: (EditorBodyResponse) -> String,
    private val coverMapper: (EditorCoverResponse) -> String?,
) : (EditorArticleResponse) -> EditorArticle {
    /**
     * The body and cover are mapped only when present. A missing body gives null content, and the
     * cover may be null either way.
     */
    override fun invoke(response: EditorArticleResponse): EditorArticle = EditorArticle(
        randomKey = response.randomKey,
        status = response.status,
        title = response.title,
        content = response.body?.let(bodyMapper),
        cover = response.cover?.let(coverMapper),
    )
}
