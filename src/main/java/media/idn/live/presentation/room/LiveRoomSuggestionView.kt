/*
 * Extension helpers that turn a gift-campaign suggestion into the domain gift model.
 */
package media.idn.live.presentation.room

import media.idn.domain.model.virtualGift.VirtualGift

/**
 * Copies the slug, name, animation URLs, gold, points, theme and type. It sets empty image and
 * themeColor, a null exp, an unlocked gift with no requirements, the REGULAR category and no
 * attributes.
 */
fun LiveSuggestionDataView.GiftCampaign.toVirtualGift(): VirtualGift {
    return VirtualGift(
        slug = gift.slug,
        name = gift.name,
        image = "",
        animation = VirtualGift.Animation(
            small = gift.animation.small,
            large = gift.animation.large,
            themeColor = "",
        ),
        value = VirtualGift.Value(
            gold = gift.value.gold,
            points = gift.value.points,
            exp = null,
        ),
        theme = VirtualGift.Theme(
            slug = gift.theme.slug,
            name = gift.theme.name,
        ),
        availability = VirtualGift.Availability(
            isLocked = false,
            requirements = listOf(),
        ),
        categoryType = VirtualGift.CategoryType.REGULAR,
        type = gift.type,
        attributes = listOf(),
    )
}

/**
 * Returns "large" whenever a large animation is present, and otherwise "small", even when small is
 * also null.
 */
fun LiveSuggestionDataView.GiftCampaign.animationSize(): String {
    return if (gift.animation.large != null) {
        "large"
    } else {
        "small"
    }
}
