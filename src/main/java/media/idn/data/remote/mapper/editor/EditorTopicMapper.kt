/*
 * Maps an editor topic response to EditorTopic, passing name then slug by position.
 */
package media.idn.data.remote.mapper.editor

import media.idn.data.remote.model.editor.EditorTopicResponse
import media.idn.domain.model.editor.EditorTopic

class EditorTopicMapper : (EditorTopicResponse) -> EditorTopic {
    override fun invoke(response: EditorTopicResponse): EditorTopic = EditorTopic(response.name, response.slug)
}
