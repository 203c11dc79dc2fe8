/*
 * Builds the next view state after an article is selected or deselected, replacing the item list,
 * the full list and the selected slugs in a single copy.
 */
package media.idn.explore.presentation.eventcommunitydetail

import kotlin.jvm.internal.Ref
import media.idn.explore.presentation.eventcommunitydetail.view.EventCommunityDetailDataView

class ArticleSelectionStateUpdater(
    private val article: EventCommunityDetailIntent.SelectArticle,
    private val view: EventCommunityDetailDataView,
    private val articles: ArrayList<Any>,
    private val articlesRef: Ref.ObjectRef<List<Any>>,
    private val selectedSlugs: ArrayList<String>,
    private val action: Int
) : (EventCommunityDetailViewState) -> EventCommunityDetailViewState {

    /**
     * The two branches differ only in the flag passed to ArticleSelected: any nonzero action gives
     * true and zero gives false, so action 1 yields ArticleSelected(slug, true). listAll is read
     * from articlesRef when the reducer is applied.
     */
    override fun invoke(state: EventCommunityDetailViewState) = if (action != 0) {
        state.copy(
            status = EventCommunityDetailStatus.ArticleSelected(article.item.slug, true),
            dataView = view.copy(listItem = articles, listAll = articlesRef.element),
            slugArticlesSelected = selectedSlugs
        )
    } else {
        state.copy(
            status = EventCommunityDetailStatus.ArticleSelected(article.item.slug, false),
            dataView = view.copy(listItem = articles, listAll = articlesRef.element),
            slugArticlesSelected = selectedSlugs
        )
    }
}
