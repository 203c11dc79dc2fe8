/*
 * A reducer that replaces only the status with the given claim-articles status and keeps every
 * other field.
 */
package media.idn.explore.presentation.eventcommunitydetail

class ClaimArticlesStateUpdater(private val articles: EventCommunityDetailStatus.ClaimArticles) : (EventCommunityDetailViewState) -> EventCommunityDetailViewState {

    override fun invoke(state: EventCommunityDetailViewState) = state.copy(
        status = articles
    )
}
