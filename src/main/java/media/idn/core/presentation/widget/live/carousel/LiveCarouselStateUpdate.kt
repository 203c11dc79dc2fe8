/*
 * Acts as one state-transform function for several screens: a constructor stores a kind, up to
 * three values and a position, and invoke casts both the received object and those values by kind.
 * Kinds 0, 1 and 2 copy live carousel, streamer carousel and plus-horizontal states, kind 3
 * configures an IDNBottomSheet in place, kind 4 copies a NewsHomeViewState, and the fixed kind 5
 * builds a NorbeRiaHomeViewState. Each value must have the type its kind casts to, or invoke
 * throws.
 */
package media.idn.core.presentation.widget.live.carousel

import java.io.Serializable
import media.idn.core.presentation.widget.bottomsheet.IDNBottomSheet
import media.idn.core.presentation.widget.bottomsheet.SingleButtonStyle
import media.idn.core.presentation.widget.live.carousel.streamer.LiveStreamerCarouselViewState
import media.idn.core.presentation.widget.live.plusHorizontal.LivePlusHorizontalViewModel
import media.idn.core.presentation.widget.live.plusHorizontal.LivePlusHorizontalViewState
import media.idn.live.presentation.plus.PreviewStateFunction
import media.idn.news.presentation.home.NewsHomeViewModel
import media.idn.news.presentation.home.NewsHomeViewState
import media.idn.shortmovie.presentation.home.NorbeRiaHomeStatus
import media.idn.shortmovie.presentation.home.NorbeRiaHomeViewState
import media.idn.shortmovie.presentation.home.view.ShortMovieHomeSectionDataView

/**
 * State update shared by several screens; [kind] selects which update runs on the received value.
 */
class LiveCarouselStateUpdate : (Any?) -> Any? {
    val kind: Int
    val first: Any?
    val second: Any?
    val position: Int
    val third: Any?

    constructor(first: Any?, second: Any?, position: Int, third: Serializable?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.position = position
        this.third = third
    }

    /**
     * The parameters come in a different order from the first constructor; first must be a String,
     * while third is stored untyped.
     */
    constructor(third: Any?, first: String?, position: Int, kind: Int, second: List<*>?) {
        this.kind = kind
        this.first = first
        this.position = position
        this.second = second
        this.third = third
    }

    /**
     * Fixes kind to 5, so invoke takes the else branch and builds a NorbeRiaHomeViewState.
     */
    constructor(first: LinkedHashSet<*>?, second: List<*>?, third: NorbeRiaHomeStatus?, position: Int) {
        this.kind = 5
        this.first = first
        this.second = second
        this.third = third
        this.position = position
    }

    /**
     * Fixes kind to 2, so invoke copies a LivePlusHorizontalViewState and reads the see-more URL
     * from this view model.
     */
    constructor(second: LivePlusHorizontalViewModel?, first: String?, third: String?, position: Int) {
        this.kind = 2
        this.second = second
        this.first = first
        this.third = third
        this.position = position
    }

    // Lists whose element type belongs to the receiving state are cast to Nothing so they fit any list parameter.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any?): Any? = when (kind) {
        0 -> (it as LiveCarouselViewState).copy(
            title = first as String?,
            sectionPosition = position,
            items = second as List<LiveCarouselDataView.Item>,
            status = third as LiveCarouselViewState.Status
        )
        1 -> (it as LiveStreamerCarouselViewState).copy(
            title = first as String?,
            sectionPosition = position,
            items = second as List<LiveCarouselDataView.Item>,
            status = third as LiveStreamerCarouselViewState.Status
        )
        2 -> {
            val viewModel = second as LivePlusHorizontalViewModel
            (it as LivePlusHorizontalViewState).copy(
                title = first as String?,
                api = third as String?,
                sectionPosition = position,
                seeMoreUrl = viewModel.getLiveWidgetSeeMoreConfig.plusHorizontalConfig?.seeMoreUrl
            )
        }
        // Changes the sheet instead of copying a state. position goes in as the image argument,
        // and third goes to a PreviewStateFunction built with 1 and the sheet. The sheet is made
        // non-cancelable, and the branch returns Unit.
        3 -> {
            val sheet = it as IDNBottomSheet
            sheet.title(text = first as String?)
            sheet.message(text = second as String?)
            sheet.image(position)
            sheet.singleButton(SingleButtonStyle.FILL, PreviewStateFunction(1, third as String?, sheet))
            sheet.cancelable(false)
            Unit
        }
        // Here second holds the page and position holds the total page count. NextNewsSuccess gets
        // true only on page 2, and only when the tag section is eligible and enabled; for example,
        // page 3 always gives false.
        4 -> {
            val viewModel = first as NewsHomeViewModel
            val page = second as Int
            val news = third as ArrayList<Nothing>
            (it as NewsHomeViewState).copy(
                status = NewsHomeViewState.Status.NextNewsSuccess(
                    page == 2 && viewModel.isHomeTagSectionEligible() && viewModel.homeTagSection.isEnabled
                ),
                page = page,
                totalPage = position,
                news = news
            )
        }
        else -> {
            // Keeps only the ShortMovieHomeSectionDataView elements of second. These go to copy by
            // position together with status, position and the set's items in insertion order.
            val sections = (second as List<*>).filterIsInstance<ShortMovieHomeSectionDataView>()
            (it as NorbeRiaHomeViewState).copy(
                third as NorbeRiaHomeStatus,
                position,
                sections,
                (first as LinkedHashSet<Nothing>).toList()
            )
        }
    }
}
