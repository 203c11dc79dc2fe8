package media.idn.data.remote.mapper.editor

import media.idn.data.remote.model.editor.EditorBodyResponse
import media.idn.data.remote.model.editor.EditorContentResponse

/** An article's body as one HTML text, its blocks in order. */
class EditorBodyMapper(
    private val contentMapper: (EditorContentResponse) -> String,
) : (EditorBodyResponse) -> String {
    override fun invoke(response: EditorBodyResponse): String = response.contents.joinToString("") { contentMapper(it) }
}
