package media.idn.domain.model.virtualGift

/**
 * The gift sheet's tabs, in tab order.
 */
enum class GiftCategoryType {
    REGULAR,
    EXCLUSIVE
}
