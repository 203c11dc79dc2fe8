/*
 * Optional callbacks, defaulting to no-ops, for a chosen gift and a failed gift.
 */
package media.idn.live.presentation.gift

import media.idn.domain.model.virtualGift.VirtualGift

interface GiftSheetErrorListener {
    fun onGiftSelected(gift: VirtualGift) {}
    fun onGiftError(gift: VirtualGift, e: Throwable?) {}
}
