/*
 * Sends an edited article body to the API under the article's random key and returns the data
 * source's result unchanged; nothing is kept locally.
 */
package media.idn.data.repository.editor

import media.idn.data.remote.source.editor.RemoteNewsEditorDataSource
import media.idn.domain.model.Result
import media.idn.domain.model.editor.EditorArticle
import media.idn.domain.repository.editor.INewsEditorRepository

class NewsEditorRepository(
    private val remoteDataSource: RemoteNewsEditorDataSource,
) : INewsEditorRepository {

    override suspend fun updateArticle(randomKey: String, body: String): Result<EditorArticle> =
        remoteDataSource.updateArticle(randomKey, body)
}
