/*
 * Wraps the list of editor topics, which defaults to empty.
 */
package media.idn.data.remote.model.editor

data class EditorTopicsResponse(
    val topics: List<EditorTopicResponse> = emptyList(),
)
