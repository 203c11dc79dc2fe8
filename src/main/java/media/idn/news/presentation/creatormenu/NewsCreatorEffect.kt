/*
 * Error effects for the news list, basic info and event community loads, each holding an error
 * type and a private optional message.
 */
package media.idn.news.presentation.creatormenu

import media.idn.domain.model.ResultError

sealed class NewsCreatorEffect : INewsCreatorEffect {

    data class NewsListError(
        val type: ResultError,
        private val message: String?,
    ) : NewsCreatorEffect()

    data class BasicInfoError(
        val type: ResultError,
        private val message: String?,
    ) : NewsCreatorEffect()

    data class EventCommunityError(
        val type: ResultError,
        private val message: String?,
    ) : NewsCreatorEffect()
}
