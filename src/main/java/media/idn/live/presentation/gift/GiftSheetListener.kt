package media.idn.live.presentation.gift

import media.idn.domain.model.virtualGift.GiftTransaction
import media.idn.domain.model.virtualGift.VirtualGift

/**
 * What the gift sheet tells the room; every method has an empty default body.
 */
interface GiftSheetListener {
    /** The gift is about to be sent (its animation is at hand). */
    fun onGiftSelected(gift: VirtualGift) {}

    /** The backend took the gift: the room tells its chat. */
    fun onSendGiftSuccess(transaction: GiftTransaction?, position: Int) {}

    fun onLoginRequired() {}

    fun onTopUpRequested() {}
}
