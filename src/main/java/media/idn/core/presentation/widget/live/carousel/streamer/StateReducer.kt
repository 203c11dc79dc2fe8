/*
 * Builds a function that writes one captured list into a view state chosen by an integer type,
 * covering the streamer carousel and several other screens. Each branch casts the incoming state
 * to its class and returns a copy with the list set, most also resetting the status to an idle or
 * reload value; a state of the wrong class throws ClassCastException.
 */
package media.idn.core.presentation.widget.live.carousel.streamer

import media.idn.core.presentation.widget.subscription.SubscriptionPackageViewState
import media.idn.explore.presentation.search.member.SearchMemberViewState
import media.idn.live.presentation.creatorMenu.history.LiveCreatorHistoryStateStatus
import media.idn.live.presentation.creatorMenu.history.LiveCreatorHistoryViewState
import media.idn.live.presentation.loveLetter.LoveLetterFormViewState
import media.idn.live.presentation.topGifter.TopGifterViewState
import media.idn.live.presentation.topGifter.allTime.AllTimeTopGifterViewState
import media.idn.quiz.presentation.detail.QuizDetailStatus
import media.idn.quiz.presentation.detail.QuizDetailViewState
import media.idn.shortmovie.presentation.home.NorbeRiaHomeStatus
import media.idn.shortmovie.presentation.home.NorbeRiaHomeViewState
import media.idn.shortmovie.presentation.home.view.ShortMovieHomeSectionDataView

/**
 * State update that puts the captured list into the given view state; [type] selects the state kind.
 */
class StateReducer(
    private val list: List<*>?,
    private val type: Int
) : (Any?) -> Any {

    /**
     * Types above 9 are treated as NorbeRiaHomeViewState. The list must be non-null there, and
     * elements that are not ShortMovieHomeSectionDataView are dropped.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any {
        // Unchecked cast with no element check, so the list fits any copy parameter's list type;
        // elements of the wrong type only fail later when read as that type.
        val items = list as List<Nothing>?
        return when (type) {
            0 -> (value as LiveStreamerCarouselViewState).copy(
                items = items
            )

            // Arguments are positional here, so they fill the first two constructor properties of
            // SubscriptionPackageViewState in order.
            1 -> (value as SubscriptionPackageViewState).copy(
                items,
                SubscriptionPackageViewState.Status.Idle
            )

            // Unlike types 1 and 3, the status is left as it was.
            2 -> (value as SubscriptionPackageViewState).copy(
                items
            )

            3 -> (value as SubscriptionPackageViewState).copy(
                items,
                SubscriptionPackageViewState.Status.Idle
            )

            // Clears the current keyword along with setting the results.
            4 -> (value as SearchMemberViewState).copy(
                status = SearchMemberViewState.Status.Idle,
                dataView = items,
                currentKeyword = null
            )

            5 -> (value as LiveCreatorHistoryViewState).copy(
                status = LiveCreatorHistoryStateStatus.Idle,
                items = items,
            )

            6 -> (value as LoveLetterFormViewState).copy(
                messageTemplates = items
            )

            7 -> (value as TopGifterViewState).copy(
                status = TopGifterViewState.Status.Idle,
                topGifterSection = items
            )

            8 -> (value as AllTimeTopGifterViewState).copy(
                status = AllTimeTopGifterViewState.Status.Idle,
                items = items
            )

            // A null list leaves questions null; otherwise questions get a list built from the
            // same elements.
            9 -> (value as QuizDetailViewState).copy(
                status = QuizDetailStatus.Idle,
                questions = items?.toList()
            )

            else -> (value as NorbeRiaHomeViewState).copy(
                status = NorbeRiaHomeStatus.Reload,
                sections = list!!.filterIsInstance<ShortMovieHomeSectionDataView>()
            )
        }
    }
}
