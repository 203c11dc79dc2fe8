/*
 * Holds the gift sheet's whole screen state as one immutable value: the announcement, whether the
 * tier tab shows, the viewer's tier and balance, the gifts of the current category and the last
 * tapped gift.
 */
package media.idn.live.presentation.gift

import media.idn.core.base.IViewState
import media.idn.domain.model.virtualGift.GiftCategoryType

data class GiftsViewState(
    val announcement: GiftsDataView.Announcement? = null,
    val showMyTierTab: Boolean = false,
    val status: Status = Status.Idle,
    val category: GiftCategoryType = GiftCategoryType.REGULAR,
    val myTier: GiftsDataView.Badge.Tier? = null,
    val balance: Int? = null,
    val gifts: List<GiftsDataView.Gift>? = null,
    /** The gift tapped last, whose state the next tap on another gift resets. */
    val highlightedIndex: Int? = null,
) : IViewState {

    /**
     * Whether the sheet is idle, loading or sending a gift.
     */
    sealed class Status {
        data object Idle : Status()
        data object Loading : Status()
        data object SendingGift : Status()
    }
}
