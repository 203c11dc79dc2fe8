package media.idn.data.remote.mapper.editor

import media.idn.data.remote.model.editor.EditorContentResponse

/**
 * One body block as HTML: a title as a heading, an image as an image, an embedded post as its
 * link, anything else (content) as it is.
 */
class EditorContentMapper : (EditorContentResponse) -> String {
    override fun invoke(response: EditorContentResponse): String = when (response.type) {
        "title" -> "<h2>${response.value}</h2>"
        "image" -> "<img src=\"${response.value}\"/>"
        "facebook", "instagram" -> "<a href=\"${response.value}\">${response.value}</a>"
        else -> response.value
    }
}
