package media.idn.domain.model.virtualGift

data class GiftTransaction(
    val invoiceId: String? = null,
    val gift: String? = null
) {
    // positional calls with [2] args
}
