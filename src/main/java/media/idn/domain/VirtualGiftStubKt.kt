/*
 * Builds a public sample gift and a private transaction that wraps it. The gift's availability
 * lists a single tier requirement. The amount fills the first two fields of its value
 * positionally.
 */
package media.idn.domain

import media.idn.domain.model.virtualGift.GiftTransaction
import media.idn.domain.model.virtualGift.VirtualGift

private val requirement: VirtualGift.UnlockRequirement = VirtualGift.UnlockRequirement(
    type = "tier", referenceId = "1"
)

private val amount: Int = 1000

val virtualGift = VirtualGift(
    slug = "slug",
    name = "name",
    image = "image",
    animation = VirtualGift.Animation("small", "large", "themeColor"),
    value = VirtualGift.Value(amount, amount, 20),
    theme = VirtualGift.Theme("kuliner", "Kuliner"),
    availability = VirtualGift.Availability(false, listOf(requirement)),
    categoryType = VirtualGift.CategoryType.REGULAR,
    type = VirtualGift.Type.LOTTIE,
    attributes = listOf(
        VirtualGift.Attributes.AUDIO
    )
)

/**
 * The transaction holds the same virtualGift instance that is exposed publicly above.
 */
private val giftTransaction: GiftTransaction = GiftTransaction(
    token = "ndfsafsd",
    gift = virtualGift
)
