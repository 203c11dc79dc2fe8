package media.idn.live.presentation.gift

import media.idn.core.base.IIntent
import media.idn.domain.model.virtualGift.GiftCategoryType

sealed class GiftsIntent : IIntent {
    /** A tap on the gift at [index]: the first selects it, a second on a selected gift sends it. */
    data class SelectGift(val index: Int) : GiftsIntent()

    data class ChangeGiftType(val category: GiftCategoryType) : GiftsIntent()

    data object ClickBalanceSection : GiftsIntent()

    data object Refresh : GiftsIntent()
}
