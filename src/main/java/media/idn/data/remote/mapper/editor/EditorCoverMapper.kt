package media.idn.data.remote.mapper.editor

import media.idn.data.remote.model.editor.EditorCoverResponse

/** A cover's image address; null when it has none. */
class EditorCoverMapper : (EditorCoverResponse) -> String? {
    override fun invoke(response: EditorCoverResponse): String? = response.url
}
