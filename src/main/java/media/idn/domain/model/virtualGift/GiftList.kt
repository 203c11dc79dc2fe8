package media.idn.domain.model.virtualGift

/**
 * The gifts of one category with the lowest gift price among them.
 */
data class GiftList(
    val virtualGifts: List<VirtualGift>,
    val lowestPrice: Int,
)
