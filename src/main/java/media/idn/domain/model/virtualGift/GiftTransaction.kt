package media.idn.domain.model.virtualGift

/**
 * A sent gift: the token the server gave the transaction and the gift itself.
 */
data class GiftTransaction(
    val token: String,
    val gift: VirtualGift,
)
