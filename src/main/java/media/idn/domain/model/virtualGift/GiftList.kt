package media.idn.domain.model.virtualGift

data class GiftList(
    val virtualGifts: List<Any>? = null,
    val metaData: String? = null
)
