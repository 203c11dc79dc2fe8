package media.idn.domain.model.virtualGift

enum class GiftCategoryType {
    EXCLUSIVE,
    REGULAR
}
