/*
 * Packs several small lambdas into one function type, with an integer code choosing the branch.
 * Codes 0, 1 and 8 are predicates that compare an identifier or username in the input with the
 * stored text. Codes 2 to 6 and any other value return a copy of a view state with the text placed
 * in one field. Code 7 configures a snack bar in place and returns Unit. Each branch casts the
 * input directly, so an input of the wrong type throws ClassCastException.
 */
package media.idn.data.cache.source.shortMovie

import media.idn.core.presentation.widget.IDNSnackBar
import media.idn.domain.model.norbeRia.NorbeRiaLastWatchSeries
import media.idn.domain.model.virtualGift.GiftTransaction
import media.idn.explore.presentation.search.news.SearchNewsViewState
import media.idn.explore.presentation.search.quiz.SearchQuizViewState
import media.idn.inappbrowser.presentation.InAppBrowserViewState
import media.idn.live.presentation.categories.LiveCategoriesViewState
import media.idn.live.presentation.create.liveTypeBottomsheet.LiveTypeViewState
import media.idn.live.presentation.room.IChatDataView
import media.idn.live.presentation.room.LiveRoomChatDataView
import media.idn.shortmovie.presentation.widget.banner.ShortMovieBannerViewState

/** Shared function object; [type] selects which body runs with [text]. */
class DispatchFunction(private val text: String?, private val type: Int) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        return when(type) {
            0 -> {
                (input as NorbeRiaLastWatchSeries).uuid == text
            }
            1 -> {
                (input as GiftTransaction).token == text
            }
            // Besides setting the keyword, the copy switches status to Loading; code 3 does the
            // same for quiz search.
            2 -> {
                (input as SearchNewsViewState).copy(
                    status = SearchNewsViewState.Status.Loading,
                    keyword = text
                )
            }
            3 -> {
                (input as SearchQuizViewState).copy(
                    status = SearchQuizViewState.Status.Loading,
                    keyword = text
                )
            }
            4 -> {
                (input as InAppBrowserViewState).copy(uri = text)
            }
            // Changing the selected slug also resets the subcategory status to Idle.
            5 -> {
                (input as LiveCategoriesViewState).copy(selectedSlug = text, subCategories = LiveCategoriesViewState.Status.Idle)
            }
            6 -> {
                (input as LiveTypeViewState).copy(title = text)
            }
            // A null text keeps the current title, but the bar is still made dismissible and its
            // bottom margin is reset.
            7 -> {
                val bar = input as IDNSnackBar
                if (text != null) bar.setTitle(text)
                bar.setDismissible(true)
                bar.resetBottomMargin()
                Unit
            }
            8 -> {
                // The input is an IndexedValue, as produced by withIndex; the index is ignored and
                // only the value is tested.
                val item = (input as IndexedValue<*>).value as IChatDataView
                // Chat items that are not LiveRoomChatDataView give false whatever their content.
                item is LiveRoomChatDataView && item.user.username == text
            }
            else -> {
                (input as ShortMovieBannerViewState).copy(title = text)
            }
        }
    }

}
