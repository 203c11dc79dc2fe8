/*
 * Requests the creator menu can issue: load basic info, load a page of an anchor's news or of
 * events, or remove one article.
 */
package media.idn.news.presentation.creatormenu

import media.idn.core.base.IIntent

sealed class NewsCreatorIntent : IIntent {
    data object LoadBasicInfo : NewsCreatorIntent()

    data class LoadNewsCreator(
        val anchorSlug: String,
        val page: Int,
    ) : NewsCreatorIntent()

    data class LoadEvent(val page: Int) : NewsCreatorIntent()

    data class RemoveArticle(val randomKey: String, val position: Int) : NewsCreatorIntent()
}
