/*
 * Passes an article's randomKey and new body straight to the editor repository and returns
 * whatever the repository returns.
 */
package media.idn.domain.interactor.editor

import media.idn.domain.repository.editor.INewsEditorRepository

class UpdateArticle(private val editorRepository: INewsEditorRepository) {
    suspend fun execute(randomKey: String, body: String) = editorRepository.updateArticle(randomKey, body)
}
