/*
 * Removal outcomes: success carries the list position, and failure carries an error type and
 * nullable message.
 */
package media.idn.news.presentation.creatormenu

import media.idn.domain.model.ResultError

sealed class RemoveArticleEffect : INewsCreatorEffect {
    data class RemoveArticleSuccess(val position: Int) : RemoveArticleEffect()
    data class RemoveArticleError(
        val type: ResultError,
        val message: String?,
    ) : RemoveArticleEffect()
}
