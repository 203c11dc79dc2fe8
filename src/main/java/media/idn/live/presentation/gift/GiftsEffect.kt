package media.idn.live.presentation.gift

import media.idn.core.base.IEffect
import media.idn.domain.model.virtualGift.GiftTransaction
import media.idn.domain.model.virtualGift.VirtualGift

sealed class GiftsEffect : IEffect {
    data object LoginRequired : GiftsEffect()

    data object OpenTopUpBottomSheet : GiftsEffect()

    /** The gift is to be sent once its animation file is at hand (the sheet checks it). */
    data class CheckGiftAnimationFile(val gift: GiftsDataView.Gift, val index: Int) : GiftsEffect()

    data class SendGiftSuccess(val transaction: GiftTransaction?, val index: Int) : GiftsEffect()

    data object SendGiftError : GiftsEffect()

    data class SendGiftConnectionError(val gift: VirtualGift) : GiftsEffect()
}
