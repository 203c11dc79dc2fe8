package media.idn.data.base.source.editor

import media.idn.domain.model.Result
import media.idn.domain.model.editor.EditorArticle
import media.idn.domain.model.editor.EditorTopic
import media.idn.domain.model.preview.PreviewArticle

/** The writer's articles in the editor: drafts, their preview, and the topics to file them under. */
interface INewsEditorDataSource {
    suspend fun createArticle(body: String): Result<EditorArticle>

    suspend fun getEditorArticle(randomKey: String): Result<EditorArticle>

    suspend fun preview(randomKey: String): Result<PreviewArticle>

    suspend fun removeArticle(randomKey: String): Result<String>

    suspend fun topics(): Result<List<EditorTopic>>

    suspend fun updateArticle(randomKey: String, body: String): Result<EditorArticle>
}
