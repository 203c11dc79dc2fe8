/*
 * Editor contract with one suspend call that sends a body under a randomKey and returns the
 * updated EditorArticle.
 */
package media.idn.domain.repository.editor

import media.idn.domain.model.Result
import media.idn.domain.model.editor.EditorArticle

interface INewsEditorRepository {

    suspend fun updateArticle(randomKey: String, body: String): Result<EditorArticle>
}
