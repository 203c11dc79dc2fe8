package media.idn.data.remote.model.virtualGift

/**
 * A sent gift: the transaction token and the gift.
 */
data class GiftTransactionResponse(
    val token: String,
    val gift: VirtualGiftResponse
)
